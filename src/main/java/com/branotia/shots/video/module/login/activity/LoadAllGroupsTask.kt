/*
 * Asks the chat SDK client to load all groups, then all conversations, and logs after both calls
 * return.
 */
package com.branotia.shots.video.module.login.activity

import com.hyphenate.chat.EMClient
import com.quarenia.common.utils.LogUtils

class LoadAllGroupsTask {

	suspend operator fun invoke() {
		EMClient.getInstance().groupManager().loadAllGroups()
		EMClient.getInstance().chatManager().loadAllConversations()
		LogUtils.e("环信", "--------登录环信成功, loadAllGroups")
	}
}
