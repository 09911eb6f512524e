/*
 * Immutable record of an account's type, account string and nickname.
 */
package com.branotia.shots.video.module.mine.model

data class BeanAccount(
    val type: String,
    val account: String,
    val nickname: String
)
