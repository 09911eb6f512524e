/*
 * Adapts a two-argument result callback to the login activity, passing the login type along with
 * the response or error.
 */
package com.branotia.shots.video.module.login.activity

import com.quarenia.common.model.BeanLogin
import com.quarenia.common.model.LoginSuccess

class SignInCallback(
    private val activity: LoginActivity,
    private val success: LoginSuccess
) : (BeanLogin?, Throwable?) -> Unit {
    override fun invoke(t: BeanLogin?, e: Throwable?) {
        activity.handleLoginResult(success.type, t, e)
    }
}
