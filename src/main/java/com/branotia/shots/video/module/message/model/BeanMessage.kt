/*
 * Turns counts into short badge text capped at "99+".
 */
package com.branotia.shots.video.module.message.model

/**
 * For example, 0 gives "0", 42 gives "42" and 150 gives "99+".
 */
fun Int.formatMessageCount(): String {
    return if (this == 0) "0" else {
        if (this in 1..99) {
            this.toString()
        } else {
            "99+"
        }
    }
}
