/*
 * Supplies the emoji grid shown by EmojiPanelView: a fixed list of bracketed emoji codes, filled
 * once at construction, is bound into EmojiconTextView cells. Cells for real codes wrap their
 * content and report taps through OnItemClickListener with the code string. Cells for the "xxx"
 * marker become fixed-height blank rows with no click handling. The list is not changed after
 * init, so positions stay stable for the adapter's lifetime.
 */
package com.torrotor.emojiconview.view

import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrotor.emojiconview.util.DisplayUtils
import com.quarenia.common.utils.StatisticHelper

class EmojiAdapter : RecyclerView.Adapter<EmojiAdapter.ViewHolder>() {
    private val mList: MutableList<String> = ArrayList()
    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Pixel height for blank cells, converted from 40dp. It stays 0 until onCreateViewHolder runs,
     * and RecyclerView creates a holder before it binds one.
     */
    private var dp35 = 0

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Every cell is built with the same padding and emoji size, so any holder can show either kind
     * of item. Only the layout params, text and listener change per bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val dp = DisplayUtils.dp2px(parent.context, 15f)
        dp35 = DisplayUtils.dp2px(parent.context, 40f)
        val textView = EmojiconTextView(parent.context)
        textView.tag = "emoji"
        textView.gravity = Gravity.CENTER
        textView.setPadding(0, dp, 0, dp)
        textView.setEmojiconSize(DisplayUtils.sp2px(parent.context, 25f))
        return ViewHolder(textView)
    }

    /**
     * Holders are recycled between real and blank items, so each branch resets the layout params,
     * the text and the click listener. Leaving one out would carry a previous item's height or tap
     * handler into this cell.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mList[position] == "xxx") {
            holder.tv.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp35)
            holder.tv.text = ""
            holder.tv.setOnClickListener(null)
        } else {
            holder.tv.text = mList[position]
            holder.tv.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            holder.tv.setOnClickListener { v ->
                StatisticHelper.viewOnClick(v)
                // The listener field is read at tap time, so a listener set after binding still
                // receives clicks.
                onItemClickListener?.onItemClick(mList[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /** The emoji codes in grid order; the n-th code is drawn from the drawable emoji_n. */
    fun getEmojiList(): List<String> = mList

    inner class ViewHolder(val tv: EmojiconTextView) : RecyclerView.ViewHolder(tv)

    private fun setEmoji() {
        mList.add("[微笑]")
        mList.add("[撇嘴]")
        mList.add("[色]")
        mList.add("[发呆]")
        mList.add("[得意]")
        mList.add("[流泪]")
        mList.add("[害羞]")
        mList.add("[闭嘴]")
        mList.add("[睡]")
        mList.add("[大哭]")
        mList.add("[尴尬]")
        mList.add("[发怒]")
        mList.add("[调皮]")
        mList.add("[呲牙]")
        mList.add("[惊讶]")
        mList.add("[难过]")
        mList.add("[酷]")
        mList.add("[冷汗]")
        mList.add("[抓狂]")
        mList.add("[吐]")
        mList.add("[偷笑]")
        mList.add("[可爱]")
        mList.add("[白眼]")
        mList.add("[傲慢]")
        mList.add("[饥饿]")
        mList.add("[困]")
        mList.add("[惊恐]")
        mList.add("[流汗]")
        mList.add("[憨笑]")
        mList.add("[大兵]")
        mList.add("[奋斗]")
        mList.add("[咒骂]")
        mList.add("[疑问]")
        mList.add("[嘘]")
        mList.add("[晕]")
        mList.add("[折磨]")
        mList.add("[衰]")
        mList.add("[骷髅]")
        mList.add("[敲打]")
        mList.add("[再见]")
        mList.add("[擦汗]")
        mList.add("[抠鼻]")
        mList.add("[鼓掌]")
        mList.add("[糗大了]")
        mList.add("[坏笑]")
        mList.add("[左哼哼]")
        mList.add("[右哼哼]")
        mList.add("[哈欠]")
        mList.add("[鄙视]")
        mList.add("[委屈]")
        mList.add("[快哭了]")
        mList.add("[阴险]")
        mList.add("[亲亲]")
        mList.add("[吓]")
        mList.add("[可怜]")
        mList.add("[菜刀]")
        mList.add("[西瓜]")
        mList.add("[啤酒]")
        mList.add("[篮球]")
        mList.add("[乒乓]")
        mList.add("[咖啡]")
        mList.add("[饭]")
        mList.add("[猪头]")
        mList.add("[玫瑰]")
        mList.add("[凋谢]")
        mList.add("[示爱]")
        mList.add("[爱心]")
        mList.add("[心碎]")
        mList.add("[蛋糕]")
        mList.add("[闪电]")
        mList.add("[炸弹]")
        mList.add("[刀]")
        mList.add("[足球]")
        mList.add("[瓢虫]")
        mList.add("[便便]")
        mList.add("[月亮]")
        mList.add("[太阳]")
        mList.add("[礼物]")
        mList.add("[拥抱]")
        mList.add("[强]")
        mList.add("[弱]")
        mList.add("[握手]")
        mList.add("[胜利]")
        mList.add("[抱拳]")
        mList.add("[勾引]")
        mList.add("[拳头]")
        mList.add("[差劲]")
        mList.add("[爱你]")
        mList.add("[NO]")
        mList.add("[OK]")

        // 空白占位项，显示在列表末尾
        mList.add("xxx")
        /**
         * In EmojiPanelView's 7-column grid, the 90 codes fill 12 rows and put 6 codes in row 13.
         * The first blank completes row 13 and the other two start row 14.
         */
        mList.add("xxx")
        mList.add("xxx")
    }

    interface OnItemClickListener {
        fun onItemClick(emoji: String)
        fun onDeleteClick()
    }

    /**
     * The list is filled before any binding, so getItemCount returns 93 from construction on.
     */
    init {
        setEmoji()
    }
}
