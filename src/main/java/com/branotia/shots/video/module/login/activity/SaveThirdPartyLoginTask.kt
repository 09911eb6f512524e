/*
 * Saves the given third-party login result through the login helper and logs whatever result the
 * save returns.
 */
package com.branotia.shots.video.module.login.activity

import com.branotia.shots.video.module.login.helper.LoginHelper
import com.quarenia.common.model.LoginSuccess
import com.quarenia.common.utils.LogUtils

class SaveThirdPartyLoginTask(private val success: LoginSuccess) {

	suspend operator fun invoke() {
		val result = LoginHelper.saveUser(success)
		LogUtils.e("login", "存储三方登录信息结果: $result")
	}
}
