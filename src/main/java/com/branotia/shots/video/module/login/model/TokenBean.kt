/*
 * Wraps one non-null token string in a data class compared by value.
 */
package com.branotia.shots.video.module.login.model

data class TokenBean(val token:String)
