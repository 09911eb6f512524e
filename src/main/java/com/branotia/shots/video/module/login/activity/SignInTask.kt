/*
 * Builds request parameters from a login result, then switches to the main dispatcher to send the
 * sign-in request.
 */
package com.branotia.shots.video.module.login.activity

import com.branotia.shots.video.module.login.helper.LoginHelper
import com.quarenia.common.model.LoginSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignInTask(
    private val success: LoginSuccess, private val activity: LoginActivity
) {

    suspend fun invoke() {
        // Parameters are built on whatever dispatcher called invoke; only the send moves to the
        // main dispatcher.
        val map = LoginHelper.requestParams(success)
        withContext(Dispatchers.Main) {
            SignInWithParamsTask(map as Map<String, Any>, activity, success).invoke()
        }
    }
}
