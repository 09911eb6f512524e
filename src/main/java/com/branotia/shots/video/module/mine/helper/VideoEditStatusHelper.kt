/*
 * Holds one process-wide edit flag shared by every caller; reset sets it back to false.
 */
package com.branotia.shots.video.module.mine.helper

object VideoEditStatusHelper {
    var isEdit = false

    fun reset(){
        isEdit = false
    }
}
