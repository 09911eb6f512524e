package com.branotia.shots.video.util

/**
 * Prints the URL split on "/" and rejoined, which comes back unchanged.
 */
fun main() {
    println(">>>${"https://quarenia.oss-ap-south-1.aliyuncs.com/video/580408522_17_1589283874109.mp4".split("/").joinToString("/")}<<<")
}
