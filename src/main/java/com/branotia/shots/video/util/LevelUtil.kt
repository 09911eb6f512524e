/*
 * Maps a level index to its badge image and a pair of gradient colors, taken from two parallel
 * lists of eight entries.
 */
package com.branotia.shots.video.util

import android.graphics.Color
import com.branotia.shots.video.R

object LevelUtil {

    private val levelImg = listOf(
        R.mipmap.ic_level1,
        R.mipmap.ic_level2,
        R.mipmap.ic_level3,
        R.mipmap.ic_level4,
        R.mipmap.ic_level5,
        R.mipmap.ic_level6,
        R.mipmap.ic_level7,
        R.mipmap.ic_level8,
    )

    private val levelBg = listOf(
        listOf("#F0D27A", "#E1B14B"),
        listOf("#94CCF5", "#2C96FF"),
        listOf("#C59EF8", "#8855F1"),
        listOf("#FA9672", "#F75646"),
        listOf("#FBAF56", "#F66F2D"),
        listOf("#F388C2", "#F74097"),
        listOf("#FAC344", "#F6822E"),
        listOf("#BA96FE", "#8E40FD"),
    )

    /**
     * level is a 0-based index: 0 gives ic_level1 and 7 gives ic_level8. Any value outside 0..7
     * throws IndexOutOfBoundsException.
     */
    fun getLevelImg(level: Int) = levelImg[level]

    /**
     * Color.parseColor turns "#RRGGBB" into an opaque ARGB int. Start and end are entries 0 and 1
     * of the level's pair.
     */
    fun getLevelStartBg(level: Int) = Color.parseColor(levelBg[level][0])

    fun getLevelEndBg(level: Int) = Color.parseColor(levelBg[level][1])

}
