/*
 * Event carrying an integer refresh type, which is zero when none is given.
 */
package com.branotia.shots.video.module.home.model

data class StopRefreshEvent(val refreshType: Int = 0)
