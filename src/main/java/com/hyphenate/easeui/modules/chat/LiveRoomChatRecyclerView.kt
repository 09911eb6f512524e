/*
 * Shows live-room chat messages in a vertical list, binding each row by the message's subtype to a
 * formatter that builds styled text. Each formatter first shows plain text and then, when the
 * network icon load calls back, adds spans to the same builder and assigns it again. The
 * TextView's tag holds the bound item, so a callback that finishes after the row was recycled for
 * another message does nothing. addMessage is the entry point for new messages: a join message in
 * the last row is overwritten, and anything else is appended, with a delayed scroll.
 */
package com.hyphenate.easeui.modules.chat

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.easeui.R
import com.hyphenate.easeui.model.RoomMessage
import com.hyphenate.easeui.model.RoomMessageForChat
import com.hyphenate.easeui.model.RoomMessageForFollow
import com.hyphenate.easeui.model.RoomMessageForGift
import com.hyphenate.easeui.model.RoomMessageForJoin
import com.hyphenate.easeui.model.RoomMessageForSystem
import com.hyphenate.easeui.model.RoomMessageUserInfo
import com.quarenia.common.adapter.BaseSimpleAdapter
import com.quarenia.common.recyclerview.LinearLayoutManagerTry
import com.quarenia.common.utils.DisplayUtil
import com.quarenia.common.utils.LevelSpan
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.imageNetwork

class LiveRoomChatRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Built in init; each call to init creates a new adapter, which drops the rows already shown.
     */
    var mAdapter: BaseSimpleAdapter<RoomMessage>? = null

    init {
        setBackgroundColor(Color.TRANSPARENT)
        init()
    }
    fun init() {
        mAdapter = BaseSimpleAdapter(R.layout.item_live_room_chat) { helper: BaseViewHolder, item: RoomMessage ->
            setContent(helper, item)
        }
        mAdapter!!.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInRight)
        layoutManager = LinearLayoutManagerTry(context)
        adapter = mAdapter
    }


    private fun setContent(helper: BaseViewHolder, item: RoomMessage) {
        val messageText = helper.getView<TextView>(R.id.tv_content)
        // The tag is the identity token that the async icon callbacks compare with !== before
        // touching the row.
        messageText.tag = item

        helper.itemView.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            mOnChatRoomListener?.itemClick(item)
        }
        // mutate() lets the stroke change on this row without altering other rows that share the
        // same drawable state.
        val background = helper.itemView.background?.mutate()
        if (background is GradientDrawable) {
            if (item.event == "gift"){
                // Gift events get a 2px stroke. Every other event resets the width to 0, because
                // recycled rows may still carry a gift stroke.
                background.setStroke(2, StringUtils.getColor(R.color.live_room_chat_gift_text))
            }else {
                background.setStroke(0, 0)
            }
        }
        when (item) {
            is RoomMessageForChat -> {
                setContentForUser(messageText, item)

            }
            is RoomMessageForJoin -> {
                setContentForUser(messageText, item)
            }
            is RoomMessageForFollow -> {
                setContentForUser(messageText, item)
            }
            is RoomMessageForGift -> { // 送礼
                setContentForGift(messageText, item)
            }
            is RoomMessageForSystem -> {
                setContentForSystem(messageText, item)
            }
            else -> {
                messageText.text = SpannableStringBuilder(item.content)
            }
        }

    }

    private fun setContentForUser(tv: TextView, item: RoomMessageUserInfo) {
        val level = item.level.toString()
        val name = item.nickname
        val content = item.content
        // For level 5 and nickname "Ann", the text is "5 Ann：hi". The level occupies [0,1), and
        // the colour span below covers [1,5), the space plus the name.
        val ssb = SpannableStringBuilder("$level $name：$content")
        tv.text = ssb
       imageNetwork(
           context,
           item.levelIcon,
           R.drawable.ic_level_default,
           UIUtils.dp2px(tv.context, 12f)
       ){
           // Skips the update if this row has since been bound to a different message.
           if (tv.tag !== item) return@imageNetwork
           if (it != null){
               // Badge width is 27dp for a one-digit level and 32dp for longer levels.
               val levelSpan = LevelSpan(it, item.levelBgColor,30, UIUtils.dp2px(if (level.length == 1) 27f else 32f), DisplayUtil.sp2px(context, 10f))
               ssb.setSpan(
                   levelSpan,
                   0,
                   level.length,
                   Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
               )
           }else{
               // Fallback when no bitmap is delivered: the default level drawable, 12dp square,
               // replaces the level digits.
               val drawable = ContextCompat.getDrawable(tv.context,R.drawable.ic_level_default)
               if (drawable != null){
                   drawable.setBounds(0, 0, UIUtils.dp2px(tv.context, 12f), UIUtils.dp2px(tv.context, 12f))
                   val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
                   ssb.setSpan(
                       imageSpan,
                       0,
                       level.length,
                       Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                   )
               }
           }
           ssb.setSpan(
               ForegroundColorSpan(StringUtils.getColor(R.color.live_room_chat_accent_text)),
               level.length,
               level.length + name.length + 1,
               Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
           )
           // Assigned again so the TextView shows the spans added after the first assignment.
           tv.text = ssb
       }

    }

    private fun setContentForGift(tv: TextView, item: RoomMessageForGift) {
        val name = item.nickname
        val giftName = item.giftName + " x" + item.giftNumber
        val level = item.level.toString()
        // Leading and trailing spaces are placeholders. The trailing one is replaced by the gift
        // icon, and the leading one is covered by the level badge.
        val ssb = SpannableStringBuilder(" $level $name ${item.content} $giftName ")
        tv.text = ssb
        imageNetwork(
            context,
            item.giftIcon,
            R.drawable.meigui,
            UIUtils.dp2px(tv.context, 13f)
        ){
            if (tv.tag !== item) return@imageNetwork
            if (it != null){
                // Replaces only the final character, the trailing space.
                val imageSpan = ImageSpan(context, it)
                ssb.setSpan(
                    imageSpan,
                    ssb.length - 1,
                    ssb.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // With " 5 Ann …", level.length 1 and name length 3 give [1,6), which colours "5 Ann".
            ssb.setSpan(
                ForegroundColorSpan(StringUtils.getColor(R.color.live_room_chat_accent_text)),
                level.length,
                level.length + name.length + 2,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            //大灯 xn
            val ix = ssb.indexOf(giftName)
            // indexOf returns the first occurrence, so the colour lands on earlier text if the
            // name or content contains the same string.
            ssb.setSpan(
                ForegroundColorSpan(StringUtils.getColor(R.color.live_room_chat_gift_text)),
                ix,
                ix + giftName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The level icon load starts only inside the gift-icon callback, so both loads must
            // finish before the text is reassigned.
            imageNetwork(
                context,
                item.levelIcon,
                R.drawable.ic_level_default,
                UIUtils.dp2px(tv.context, 12f)
            ){
                if (tv.tag !== item) return@imageNetwork
                if (it != null){
                    val levelSpan = LevelSpan(it, item.levelBgColor,30, UIUtils.dp2px(if (level.length == 1) 27f else 32f), DisplayUtil.sp2px(context, 10f))
                    // Covers [0, level.length+1), the leading space plus the level digits.
                    ssb.setSpan(
                        levelSpan,
                        0,
                        level.length + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                tv.text = ssb
            }
        }
    }
    
    private fun setContentForSystem(tv: TextView, item: RoomMessageForSystem) {
        //公告  系统提示
        val ssb = SpannableStringBuilder(item.content)
        // Colours the whole content. An empty content gives an empty span range.
        ssb.setSpan(
            ForegroundColorSpan(StringUtils.getColor(R.color.live_room_chat_accent_text)),
            0,
            item.content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv.text = ssb
    }

    //region 聊天逻辑
    fun addMessage(message: RoomMessage?) {

        // A null message is ignored.
        if (message == null) {
            return
        }


        val lastMsg = getLastMsg()

        //上一条是进房消息
        if (lastMsg != null && lastMsg is RoomMessageForJoin) {
            //最后一条就是 进房消息 替换 否则新增
            if (!lastMsgIsCurrentType<RoomMessageForJoin>()) {
                addLastItem(message)
            } else {
                updateLastItem(message)
            }
        } else {
            addLastItem(message)
        }
    }

    private fun addLastItem(message: RoomMessage) {
        mAdapter?.apply {
            addData(message)

            val linearLayoutManager =
                this@LiveRoomChatRecyclerView.layoutManager
            if (linearLayoutManager is LinearLayoutManager) {
                // For example, with 10 rows and row 8 as the last fully visible one, 8 < 9
                // triggers a scroll. NO_POSITION (-1) also triggers it.
                val lastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                val count: Int = data.size
                if (lastItem < count - 1) {
                    // Delayed by 100ms, presumably to let the new row be laid out before
                    // scrolling.
                    postDelayed({ smoothScrollToPosition(data.size) }, 100)
                }
            }
        }
    }

    private fun updateLastItem(message: RoomMessage) {
        // Only reached when the list is non-empty, so lastIndex is a valid position.
        mAdapter?.apply { setData(data.lastIndex, message) }
    }
    //endregion


    private fun getLastMsg(): RoomMessage? {
        // Returns null when there is no adapter or the list is empty.
        return if (mAdapter == null || mAdapter!!.data?.isEmpty() == true) {
            null
        } else {
            mAdapter!!.data[mAdapter!!.data.lastIndex]
        }
    }

    private inline fun <reified T : RoomMessage> lastMsgIsCurrentType(): Boolean {
        return mAdapter?.data?.run {
            // Reified, so the type test runs at runtime against T. A missing adapter, missing data
            // or an empty list yields false.
            isNotEmpty() && this[lastIndex] is T
        } ?: false
    }

    /**
     * Optional callback invoked from each row's click handler, after the statistics hook.
     */
    var mOnChatRoomListener: OnChatRoomClick? = null
    interface OnChatRoomClick {
        fun itemClick(msg:RoomMessage)
    }



}
