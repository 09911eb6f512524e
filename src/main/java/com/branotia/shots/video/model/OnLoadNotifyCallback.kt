/*
 * Callback interface with one parameterless method for load notifications.
 */
package com.branotia.shots.video.model

interface OnLoadNotifyCallback {
    fun onLoadNotify()
}
