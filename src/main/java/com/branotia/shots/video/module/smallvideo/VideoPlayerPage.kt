/*
 * Two-method contract letting callers pause and resume a page's playback.
 */
package com.branotia.shots.video.module.smallvideo

interface VideoPlayerPage {

    fun pause()

    fun resume()
}
