/*
 * Runs the activity's Google login, then its Facebook login, in order.
 */
package com.branotia.shots.video.module.login.activity

class LoginWithThirdPartyTask(private val activity: LoginActivity) {

	suspend operator fun invoke() {
		activity.loginWithGoogle()
		activity.loginWithFacebook()
	}
}
