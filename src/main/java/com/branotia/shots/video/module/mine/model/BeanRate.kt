/*
 * Holds a mutable coin_scope list of integers alongside an integer hot_rate.
 */
package com.branotia.shots.video.module.mine.model

data class BeanRate(var coin_scope: List<Int>, var hot_rate: Int)
