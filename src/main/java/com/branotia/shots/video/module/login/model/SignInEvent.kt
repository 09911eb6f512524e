/*
 * Carries only whether a sign-in attempt succeeded, with no further detail.
 */
package com.branotia.shots.video.module.login.model

data class SignInEvent(val isSuccessFul: Boolean)
