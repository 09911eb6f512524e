/*
 * Wraps one TopicBean together with a status code and message.
 */
package com.branotia.shots.video.module.home.model

data class TopicInfoBean(val code: Int, val data: TopicBean, val message: String)
