/*
 * Saves each chat's mute and pin switches from a server reply into shared preferences, then
 * resumes the login activity through doCall.
 */
package com.branotia.shots.video.module.login.activity

import com.hyphenate.easeui.utils.LogUtil
import com.quarenia.common.model.BeanChatManageList
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.utils.SpUtils

class ChatSetListObserver(
	private val activity: LoginActivity
) : BaseObserver<BaseResponses<BeanChatManageList>>() {

	override fun doOnNext(responses: BaseResponses<BeanChatManageList>) {
		if (responses.isSucceed) {
			LogUtil.e("环信----聊天设置获取-------: 成功")
			// Null data or a null list saves nothing; each entry writes two keys, each a fixed
			// prefix plus the entry's target, so every target keeps its own switches.
			responses.data?.chatSetList?.forEach {
				SpUtils.put("SWITCH_CHAT_MUTE_NOTIFICATIONS" + it.target, it.disturb)
				SpUtils.put("SWITCH_CHAT_PIN_TO_TOP" + it.target, it.top)
			}
		}
		activity.doCall()
	}

	override fun doOnError(t: Throwable, isNull: Boolean) {
		LogUtil.e("环信----聊天设置获取---t: ${t.message}")
		activity.doCall()
	}
}
