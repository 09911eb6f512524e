/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.branotia.shots.video.util

object CDNUtil
