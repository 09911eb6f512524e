/*
 * Receives one login outcome; StreamKarLoginImpl passes "sk" to onCancel and in LoginError.
 */
package com.branotia.shots.video.module.login.impl

import com.quarenia.common.model.LoginError
import com.quarenia.common.model.LoginSuccess

interface OnLoginCallback {
    fun onSuccess(profile: LoginSuccess)
    fun onFail(error: LoginError)
    fun onCancel(type: String)
}
