/*
 * Describes an author by id and avatar; nickname and desc are nullable.
 */
package com.quarenia.common.model

data class PushAuthor(
    val userId: String,
    val avatar: String,
    val nickname: String?,
    val desc: String?,
)
