/*
 * Binds gift cells for a gift picker and runs a single-selection, tap-to-send flow. A tap on a
 * gift the user is permitted to use selects it and shows a floating overlay. A second tap on the
 * selected gift sends it, disables sending through the status listener, and runs a two-second
 * sweep rotation plus the combo button until the animation ends. preSelectedItemHolder and
 * preBeanDataGift remember the current selection, so the next selection or reset can hide its
 * overlay and clear its flag. mAnim and animatorListener are shared across sends, and cancelling a
 * running animation re-enables sending through its end callback.
 */
package com.quarenia.common.widget.dialog.gift.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarenia.common.R
import com.quarenia.common.utils.DisplayUtil
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.VerticalCenterSpan
import com.quarenia.common.utils.glide.GlideUtils
import com.quarenia.common.widget.ComboPressButton
import com.quarenia.common.widget.dialog.gift.data.BeanDataGift
import com.quarenia.common.widget.dialog.gift.data.OnGiftItemListener
import com.quarenia.common.widget.dialog.gift.data.OnGiftItemStatusListener

class ItemGiftAdapter : BaseQuickAdapter<BeanDataGift, BaseViewHolder>(R.layout.item_recycler_gift), LoadMoreModule {
    /**
     * Holder of the current selection; set when a selected item is bound or tapped, and cleared by
     * reset.
     */
    private var preSelectedItemHolder: BaseViewHolder? = null
    internal var onGiftItemListener: OnGiftItemListener? = null
    private var onGiftItemStatusListener: OnGiftItemStatusListener? = null
    private var mAnim: ObjectAnimator? = null
    private var animatorListener: AnimatorListenerAdapter? = null
    private var preBeanDataGift: BeanDataGift? = null
    private var preIvSweep: View? = null
    /**
     * Adapter position of the last tapped permitted gift, or -1 when there is none; read by
     * notifyGiftData.
     */
    private var currentSelectedPosition:Int = -1

    fun setOnGiftItemListener(listener: OnGiftItemListener?) {
        onGiftItemListener = listener
    }

    fun setOnGiftItemStatusListener(listener: OnGiftItemStatusListener?) {
        onGiftItemStatusListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: BeanDataGift) {
        val hasPermission = item.isPermission()
        // INVISIBLE rather than GONE keeps the cell layout the same whether or not the lock tag is
        // shown.
        holder.getView<View>(R.id.tv_item_gift_unlock_tag).visibility = if (hasPermission) View.INVISIBLE else View.VISIBLE
        GlideUtils.loadGiftImage(context, item.skuImg, holder.getView(R.id.iv_item_gift_icon))
        holder.setText(R.id.tv_item_gift_title, item.skuName)
        updatePrice(holder.getView(R.id.tv_item_gift_price_desc), item)
        val floatView = holder.getView<ViewGroup>( R.id.float_view)
        // Binding an item that is already marked selected makes its holder the current selection
        // again, so a later tap elsewhere can still hide this overlay.
        if (item.selected) {
            preSelectedItemHolder = holder
            preBeanDataGift = item
            floatView.visibility = View.VISIBLE
            updatePrice(floatView.findViewById(R.id.tv_item_gift_price_desc_float), item)
            GlideUtils.loadGiftImage(floatView.context, item.skuImg, floatView.findViewById(R.id.iv_item_gift_icon_float))
        } else {
            floatView.visibility = View.INVISIBLE
            Glide.with(holder.itemView.context).load("").into(floatView.findViewById(R.id.iv_item_gift_icon_float))
        }
        // Taps reach updateSelected with longPress set to false.
        holder.itemView.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            updateSelected(holder, item, false)
        }
    }

    override fun convert(holder: BaseViewHolder, item: BeanDataGift, payloads: List<Any>) {
        // With no payload this falls back to the full bind. Otherwise the first payload must be a
        // Boolean; it becomes the selected flag, and only the overlay is redrawn, without touching
        // the stored selection.
        if (payloads.isEmpty()) {
            super.convert(holder, item, payloads)
        } else {
            item.selected = payloads[0] as Boolean
            val floatView = holder.getView<ViewGroup>(R.id.float_view)
            if (item.selected) {
                floatView.visibility = View.VISIBLE
                updatePrice(floatView.findViewById(R.id.tv_item_gift_price_desc_float), item)
                GlideUtils.loadGiftImage(floatView.context, item.skuImg, floatView.findViewById(R.id.iv_item_gift_icon_float))
            } else {
                floatView.visibility = View.INVISIBLE
                Glide.with(holder.itemView.context).load("").into(floatView.findViewById(R.id.iv_item_gift_icon_float))
            }
        }
    }

    /**
     * A tap on a gift without permission only shows a toast. A tap on an unselected gift makes it
     * the selection. A tap on the already selected gift sends it; on a long press it instead
     * reports the long selection again and keeps sending enabled.
     */
    private fun updateSelected(holder: BaseViewHolder, item: BeanDataGift, longPress: Boolean) {
        if (item.isPermission()) {
            currentSelectedPosition = holder.layoutPosition
            val isSelect = item.selected
            if (!isSelect) {
                val floatView = holder.getView<ViewGroup>(R.id.float_view)
                floatView.visibility = View.VISIBLE
                updatePrice(floatView.findViewById(R.id.tv_item_gift_price_desc_float), item)
                GlideUtils.loadGiftImage(floatView.context, item.skuImg, floatView.findViewById(R.id.iv_item_gift_icon_float))
                item.selected = true
                // The previous overlay is hidden and its item's flag is cleared, so at most one
                // gift shows as selected.
                if (preSelectedItemHolder != null) {
                    val preFloatView = preSelectedItemHolder!!.getView<ViewGroup>(R.id.float_view)
                    if (preFloatView != null) {
                        preFloatView.visibility = View.INVISIBLE
                        Glide.with(holder.itemView.context).load("").into(preFloatView.findViewById(R.id.iv_item_gift_icon_float))
                    }
                }
                if (preBeanDataGift != null) {
                    preBeanDataGift!!.selected = false
                }
                // Cancelling a running send animation fires its end callback, which re-enables
                // sending for that send's item. Only when nothing is running is the new item
                // enabled here, so exactly one re-enable happens either way.
                if (mAnim != null && mAnim!!.isRunning) {
                    mAnim!!.cancel()
                } else {
                    if (onGiftItemStatusListener != null) {
                        onGiftItemStatusListener!!.isEnable(item, true)
                    }
                }
                preSelectedItemHolder = holder
                preBeanDataGift = item
                if (longPress) {
                    onGiftItemListener?.onLongSelect(item)
                } else {
                    onGiftItemListener?.onSelect(item)
                }
            } else {
                if (longPress) {
                    onGiftItemListener?.onLongSelect(item)
                    if (onGiftItemStatusListener != null) {
                        onGiftItemStatusListener!!.isEnable(item, true)
                    }
                } else {
                    onGiftItemListener?.onSend(item)
                    if (onGiftItemStatusListener != null) {
                        onGiftItemStatusListener!!.isEnable(item, false)
                    }
                    // The old listener is detached before cancel, so ending the previous animation
                    // does not re-enable sending in the middle of this send.
                    if (mAnim != null) {
                        mAnim!!.removeListener(animatorListener)
                        animatorListener = null
                        mAnim!!.cancel()
                    }
                    preIvSweep = holder.getView(R.id.iv_sweep)
                    // One full turn, from 0 to 360 degrees, over 2000 ms; sending stays disabled
                    // for this span unless the animation is cancelled first.
                    mAnim = ObjectAnimator.ofFloat(preIvSweep, "rotation", 0f, 360f).setDuration(2000)
                    if (animatorListener == null) {
                        // The listener is created for each send, so item and holder are those of
                        // the current send.
                        animatorListener = object : AnimatorListenerAdapter() {
                            // Runs both on normal end and on cancel: it re-enables sending, stops
                            // this cell's combo button, and hides the sweep view held in
                            // preIvSweep at that moment.
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                if (onGiftItemStatusListener != null) {
                                    onGiftItemStatusListener!!.isEnable(item, true)
                                }
                                holder.getView<ComboPressButton>(R.id.combo_view).stop()
                                if (preIvSweep != null) {
                                    preIvSweep!!.visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
                    mAnim!!.addListener(animatorListener)
                    holder.getView<ComboPressButton>(R.id.combo_view).start()
                    holder.getView<View>(R.id.iv_sweep).visibility = View.VISIBLE
                    if (mAnim != null) {
                        mAnim!!.start()
                    }
                }
            }
        } else {
            //礼物不给拥有 进行提示
            ToastUtils.showSmallToast(StringUtils.getString(R.string.gift_not_permission))
        }
    }

    /**
     * Clears the selection and its overlay and sets currentSelectedPosition to -1, so
     * notifyGiftData reports nothing until the next tap. A running animation is cancelled so its
     * end callback re-enables sending; otherwise the previous item is re-enabled directly.
     */
    fun reset() {
        currentSelectedPosition = -1
        if (preBeanDataGift != null) {
            preBeanDataGift!!.selected = false
        }
        if (preSelectedItemHolder != null) {
            val floatView = preSelectedItemHolder!!.getView<ViewGroup>(R.id.float_view)
            if (floatView != null) {
                val img = floatView.findViewById<ImageView>(R.id.iv_item_gift_icon_float)
                img.setImageDrawable(null)
                floatView.visibility = View.INVISIBLE
            }
        }
        if (mAnim != null && mAnim!!.isRunning) {
            mAnim!!.cancel()
        } else {
            if (preBeanDataGift != null) {
                if (onGiftItemStatusListener != null) {
                    onGiftItemStatusListener!!.isEnable(preBeanDataGift!!, true)
                }
            }
        }
        preBeanDataGift = null
        preSelectedItemHolder = null
    }

    private fun updatePrice(textView: TextView?, item: BeanDataGift) {
        val m1: String
        // Currency code 1 uses the coin unit, 2 the diamond unit, and any other value the cash
        // unit.
        when (item.currency) {
            1 -> m1 = StringUtils.getString(R.string.gift_coin)
            2 -> m1 = StringUtils.getString(R.string.gift_diamond)
            else -> m1 = StringUtils.getString(R.string.gift_cash)
        }
        // The text is the price, a space, and the unit, and the span covers everything before the
        // unit. For price 50, the spanned part is "50 ", characters 0 to 3, since the end index is
        // the full length minus the unit's length.
        val spannableString = SpannableString(item.price.toString() + "" + " " + m1)
        val span = VerticalCenterSpan(DisplayUtil.sp2px(context, 11f).toFloat())
        spannableString.setSpan(span, 0, spannableString.length - m1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView?.text = spannableString
    }

    /**
     * 重新通知当前选中的礼物
     */
    fun notifyGiftData() {
        // The bounds check skips the callback when nothing is selected (-1) or when the list has
        // since shrunk below the stored position, for example position 5 with only 4 items.
        if (currentSelectedPosition< data.size&&currentSelectedPosition>=0){
            val item = data[currentSelectedPosition]
            // Gifts without permission are never reported again here.
            if (item.isPermission()) {
                onGiftItemListener?.onSelect(item)
            }
        }
    }
}
