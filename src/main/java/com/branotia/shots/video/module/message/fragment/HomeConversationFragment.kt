package com.branotia.shots.video.module.message.fragment

import android.view.View
import com.branotia.shots.video.databinding.FragmentTabChatBinding
import com.branotia.shots.video.module.bottom_tab.TabMessagesFragment
import com.branotia.shots.video.module.message.activity.ChatActivity
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.utils.EaseCommonUtils

/**
 * 会话列表：置顶的在前，其余按最后一条消息时间排序；点击进入聊天，下拉刷新
 */
class HomeConversationFragment : TabMessagesFragment.MessagePage() {

    private lateinit var mLayout: FragmentTabChatBinding

    override fun getContentLayoutView(): View {
        mLayout = FragmentTabChatBinding.inflate(layoutInflater)
        return mLayout.root
    }

    /**
     * 0 here, because the view comes from the binding in getContentLayoutView.
     */
    override fun getContentLayoutId() = 0

    override fun initView(view: View) {
        mLayout.srlRefresh.setOnRefreshListener {
            mLayout.listConversation.loadDefaultData()
            // The spinner stops right after the reload call, not on a completion callback.
            mLayout.srlRefresh.isRefreshing = false
        }
        mLayout.listConversation.setOnItemClickListener { _, _, position, _ ->
            val conversation = mLayout.listConversation.data[position].info as EMConversation
            // The other side's name and avatar travel in the message attributes, under "_to" on
            // messages I sent and "_from" on messages I received.
            val last = conversation.lastMessage
            // Only the last message decides the side, so the name and the avatar come from the
            // same message.
            val side = if (last.direct() == EMMessage.Direct.SEND) "to" else "from"
            ChatActivity.launch(
                requireContext(),
                conversation.conversationId(),
                EaseCommonUtils.getStringAttribute(last, "nick_name_$side"),
                EaseCommonUtils.getStringAttribute(last, "avatar_$side")
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Reading a chat changes its unread count, so the list is read again on return.
        mLayout.listConversation.loadDefaultData()
    }

    override fun onPageEnd() {}
}
