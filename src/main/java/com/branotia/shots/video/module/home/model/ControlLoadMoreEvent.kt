/*
 * Event pairing a tab position with an on or off flag for loading more.
 */
package com.branotia.shots.video.module.home.model

data class ControlLoadMoreEvent(val tabPosition: Int, val isEnable: Boolean)
