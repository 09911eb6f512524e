/*
 * Category entry with an id, name and icon, plus a mutable selection flag.
 */
package com.branotia.shots.video.module.mine.model

data class BeanCategory(val id: Int,
                        val name: String,
                        val icon: String,
                        var selected: Boolean = false)
