/*
 * Pairs an integer key with a string value; equality compares both.
 */
package com.branotia.shots.video.module.mine.model

data class BeanState(val key: Int, val value: String)
