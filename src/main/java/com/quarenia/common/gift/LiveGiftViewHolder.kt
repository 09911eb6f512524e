/*
 * Wraps the gift layout and drives its animations through a GiftAnimPresenter that init builds
 * from the layout's container and SVGA view. showGift and release only forward to that presenter,
 * so they do nothing while it is null. clear releases the animation first, then detaches the view
 * and drops the activity lifecycle subscription.
 */
package com.quarenia.common.gift

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.opensource.svgaplayer.SVGAImageView
import com.quarenia.common.R
import com.quarenia.common.base.BaseViewHolder
import com.quarenia.common.model.GiftBean

class LiveGiftViewHolder(context: Context, parentView: ViewGroup) :
    BaseViewHolder(context, parentView) {
    var mSVGAImageView: SVGAImageView? = null
    var mLayoutGift: ViewGroup? = null

    override fun getContentLayoutView(): View? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_gift
    }

    override fun init() {
        mSVGAImageView = findViewById(R.id.mSVGAImageView) as SVGAImageView
        mLayoutGift = findViewById(R.id.mLayoutGift) as ViewGroup
        if (mLayoutGift != null && mSVGAImageView != null) {
            mGiftAnimPresenter = GiftAnimPresenter(mContext, mLayoutGift!!, mSVGAImageView)
        }
    }

    var mGiftAnimPresenter: GiftAnimPresenter? = null


    /**
     * Swaps in another presenter; the one built in init is not released here, so it keeps whatever
     * it was playing.
     */
    fun setGiftAnimPresenter(presenter: GiftAnimPresenter) {
        this.mGiftAnimPresenter = presenter
    }

    /**
     * 清除界面 以及礼物动画
     */
    fun clear() {
        release()
        removeFromParent()
        unSubscribeActivityLifeCycle()
    }

    override fun release() {
        mGiftAnimPresenter?.release()
    }

    fun showGift(bean: GiftBean) {
        mGiftAnimPresenter?.showGift(bean)
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }


}
