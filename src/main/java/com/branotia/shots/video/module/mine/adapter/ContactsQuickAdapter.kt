/*
 * Lists chat conversations as fixed-width cells in a send dialog. Each cell shows a name and
 * avatar taken from custom attributes on the conversation's last message. A view type of 0 instead
 * draws a "More" cell with a close icon.
 */
package com.branotia.shots.video.module.mine.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.branotia.shots.video.R
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.glide.GlideUtils

class ContactsQuickAdapter(private val width: Int):
    BaseQuickAdapter<EaseConversationInfo, BaseViewHolder>(R.layout.item_send_dialog_conversation) {

    /**
     * The try body returns 1 unless the logging call throws a NullPointerException. Only then does
     * the row get type 0, which convert draws as the "More" cell.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            LogUtils.e("环信","-ContactsQuickAdapter---------getItemViewType:1")
            1
        }catch (e: NullPointerException){
            LogUtils.e("环信","-ContactsQuickAdapter---------getItemViewType:0")
            0
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: EaseConversationInfo) {
        // Every bind overwrites the cell width with the width passed to the constructor, so all
        // cells share one width.
        val layoutParams: ViewGroup.LayoutParams = holder.itemView.layoutParams
        layoutParams.width = width
        if (holder.itemViewType == 0) {
            holder.setText(R.id.tv_name,"More")
            holder.getView<ImageView>(R.id.iv_userhead).setImageResource(R.mipmap.ic_share_dialog_close)
        }else{
            val emConversation = item.info as EMConversation

            val lastMessage = emConversation.lastMessage
            var avatar = ""
            var nickname = ""
            // For a message this side sent, the name and avatar come from the _to attributes. For
            // a received message they come from the _from attributes.
            if (lastMessage.direct() == EMMessage.Direct.SEND) {
                avatar = EaseCommonUtils.getStringAttribute(lastMessage, "avatar_to")
                nickname = EaseCommonUtils.getStringAttribute(lastMessage, "nick_name_to")
            } else {
                avatar = EaseCommonUtils.getStringAttribute(lastMessage, "avatar_from")
                nickname = EaseCommonUtils.getStringAttribute(lastMessage, "nick_name_from")
            }
            holder.setText(R.id.tv_name,nickname)

            GlideUtils.loadAvatar(avatar, holder.getView(R.id.iv_userhead))
        }
    }

}
