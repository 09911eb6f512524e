/*
 * Shows a horizontal row of gift-count buttons that send a gift as a combo. Each click reports the
 * item through onEffect and adds to a shared counter. The first click of a run enlarges the
 * button, shows "Combo", starts its radar and dims the others. Each further click within 2000 ms
 * restarts the radar and pushes the end back. Once 2000 ms pass with no click, the scheduled
 * runnable reports the total through onPackage, resets the counter and restores every button.
 * updateNum ends any running combo before it swaps the data.
 */
package com.quarenia.common.widget.dialog.gift.view

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarenia.common.R
import com.quarenia.common.adapter.BaseSimpleAdapter
import com.quarenia.common.recyclerview.LinearLayoutManagerTry
import com.quarenia.common.recyclerview.MarginDecoration
import com.quarenia.common.utils.DisplayUtil
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.widget.dialog.gift.data.OnGiftNumEffectAndPackage
import android.widget.TextView

/**
 * Description 连击送礼
 */
class GiftNumberListView : RecyclerView {
    /**
     * Backs the adapter directly, so updateNum changes it in place and then notifies.
     */
    private val mList:MutableList<Int> by lazy{ArrayList<Int>()}
    private var mAdapter: BaseSimpleAdapter<Int>? = null
    private var mOnClickListener:OnGiftNumEffectAndPackage? = null

    private val durationAnim = 250L
    /**
     * Length of the idle window that ends a combo, and also the gap within which a click counts as
     * a repeat.
     */
    private val durationCountdown = 2000L

    /**
     * With 0, as after updateNum, the current time minus this exceeds 2000, so the next click
     * always starts a new combo.
     */
    private var clickTime = 0L
    private var giftId = -1

    /**
     * Shared by every item; only the package runnable and updateNum reset it.
     */
    private var batterNum:Int = 0
    // The package callback of the combo that is running, so updateNum can end it before rebinding.
    private var pendingPackage: Runnable? = null

    constructor(context: Context) :this(context,null)
    constructor(context: Context,attrs:AttributeSet?):this(context,attrs,0)
    constructor(context: Context,attrs:AttributeSet?,defStyleAttr:Int):super(context,attrs,defStyleAttr){
        initAdapter()
        layoutManager = LinearLayoutManagerTry(context, HORIZONTAL)
    }

    private fun initAdapter(){
        addItemDecoration(MarginDecoration(DisplayUtil.dp2px(9f)))
        mAdapter = BaseSimpleAdapter(R.layout.item_gift_number,mList,{helper, item ->
            helper.setText(R.id.tv_num,String.format("X%s",item))
            val radarView = helper.getView<SweepView>(R.id.radar)
            // Built per bind and captures this holder, so removeCallbacks only cancels the copy
            // this item scheduled.
            val packageRunnable = Runnable {
                pendingPackage = null
                mOnClickListener?.onPackage(batterNum)
                batterNum = 0

                radarView.stop()
                scaleAnim(helper,item,false)
                //启用除当前按钮的其他按钮
                itemEnable(helper.layoutPosition,true)
            }

            helper.itemView.setOnClickListener {
                StatisticHelper.viewOnClick(it)
                batterNum++
                mOnClickListener?.onEffect(item)
                val millis = System.currentTimeMillis()
                // Example: clicks at 0 ms and 1500 ms; the second is within 2000, so the end moves
                // from 2000 to 3500 and onPackage receives 2.
                if (millis - clickTime < durationCountdown) {
                    radarView.stop()
                    radarView.start()
                    // Removing first keeps only one pending end per combo.
                    removeCallbacks(packageRunnable)
                    postDelayed(packageRunnable, durationCountdown)

                } else {
                    scaleAnim(helper, item,true)
                    radarView.start()
                    //禁用除当前按钮的其他按钮
                    itemEnable(helper.layoutPosition,false)
                    postDelayed(packageRunnable, durationCountdown)
                }
                clickTime = millis
                // Kept so updateNum can cancel and run this item's end early.
                pendingPackage = packageRunnable
            }
        })
        adapter = mAdapter
    }

    /**
     * 设置是否可以点击
     */
    private fun itemEnable(position:Int,isEnable:Boolean){
        for(i in mList.indices){
            // Children are looked up by adapter position, so positions without a laid-out view are
            // skipped.
            val child = findViewHolderForAdapterPosition(i)?.itemView ?: continue
            // The clicked button keeps its own click state and full alpha.
            if(i!=position){
                child.isClickable = isEnable
                child.alpha = if (isEnable) 1F else 0.6F
            }
        }
    }

    /**
     * 点击数字控制加载数字放大缩小
     * [isZoom] true放大 false缩小
     * 恢复的默认值（1f  ->  1.1f）（1f   ->  1.2f）
     */
    private fun scaleAnim(holder: BaseViewHolder, item:Int,isZoom:Boolean){
        val view = holder.getView<TextView>(R.id.tv_num)
        // While zoomed the label reads "Combo"; restoring puts back the "X" count.
        val text = if(isZoom) "Combo" else String.format("X%s",item)
        view.text = text
        view.typeface = if (isZoom) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        //动态生成属性动画
        ObjectAnimator.ofFloat(holder.itemView, "scaleX",
            if (isZoom) 1f else 1.1f, if (!isZoom) 1f else 1.1f)
            .apply {
                duration = durationAnim
                start()
            }
        ObjectAnimator.ofFloat(holder.itemView, "scaleY",
            if (isZoom) 1f else 1.2f, if (isZoom) 1.2f else 1f)
            .apply {
                duration = durationAnim
                start()
            }

    }

    /**
     * 设置礼物送礼监听
     */
    fun setOnItemSelectListener(onClickListener:OnGiftNumEffectAndPackage?){
        mOnClickListener = onClickListener
    }

    /**
     * 更新列表是数据
     */
    fun updateNum(giftId:Int,data: List<Int>?){
        // A combo still running for the old gift ends now, with its own count, and not later in
        // the new gift's combo.
        pendingPackage?.let { removeCallbacks(it); it.run() }
        this.giftId = giftId
        // Resetting these keeps the old combo's timing and count out of the new list.
        clickTime = 0
        batterNum = 0
        mList.clear()
        // A giftId of -1, or null or empty data, leaves the list empty.
        if(giftId!=-1 && !data.isNullOrEmpty()){
            mList.addAll(data)
        }
        mAdapter?.notifyDataSetChanged()
    }
}
