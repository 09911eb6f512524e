/*
 * Sends a sign-in request with prepared parameters and routes the reply to the activity through a
 * SignInCallback tied to this login result.
 */
package com.branotia.shots.video.module.login.activity

import com.branotia.shots.video.module.login.helper.LoginHelper
import com.quarenia.common.model.LoginSuccess

class SignInWithParamsTask(
    private val map: Map<String, Any>, private val activity: LoginActivity,
    private val success: LoginSuccess
) {

    suspend fun invoke() {
        LoginHelper.login(map, SignInCallback(activity,success))
    }
}
