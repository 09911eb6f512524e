/*
 * Pairs exp and coins values, both kept as strings, not numbers.
 */
package com.branotia.shots.video.module.mine.model

data class BeanReward(val exp: String, val coins: String)
