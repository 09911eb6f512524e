/*
 * Immutable holder for one integer count, compared by value as a data class.
 */
package com.branotia.shots.video.module.login.model

data class FlowersEvent(val count:Int)
