/*
 * Immutable event whose single isPause flag selects pausing versus resuming video.
 */
package com.branotia.shots.video.event

data class PauseOrResumeVideoEvent(val isPause:Boolean)
