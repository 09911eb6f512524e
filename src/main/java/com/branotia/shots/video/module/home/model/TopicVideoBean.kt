/*
 * Holds a topic video's cover image, id and url as non-null strings.
 */
package com.branotia.shots.video.module.home.model

data class TopicVideoBean(
    val coverImage: String,
    val id: String,
    val url: String
)
