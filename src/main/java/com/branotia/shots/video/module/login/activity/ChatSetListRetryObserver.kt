/*
 * Stores mute and pin flags per chat target from a chat-settings reply, then calls the activity's
 * doCall so login continues.
 */
package com.branotia.shots.video.module.login.activity

import com.hyphenate.easeui.utils.LogUtil
import com.quarenia.common.model.BeanChatManageList
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.utils.SpUtils

class ChatSetListRetryObserver(
	private val activity: LoginActivity
) : BaseObserver<BaseResponses<BeanChatManageList>>() {

	override fun doOnNext(responses: BaseResponses<BeanChatManageList>) {
		// An unsuccessful reply writes nothing but still reaches doCall below.
		if (responses.isSucceed) {
			LogUtil.e("环信----聊天设置获取-------: 成功")
			responses.data?.chatSetList?.forEach {
				SpUtils.put("SWITCH_CHAT_MUTE_NOTIFICATIONS" + it.target, it.disturb)
				SpUtils.put("SWITCH_CHAT_PIN_TO_TOP" + it.target, it.top)
			}
		}
		activity.doCall()
	}

	/**
	 * Errors log the message and continue login rather than stopping it.
	 */
	override fun doOnError(t: Throwable, isNull: Boolean) {
		LogUtil.e("环信----聊天设置获取---t: ${t.message}")
		activity.doCall()
	}
}
