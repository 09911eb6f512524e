/*
 * Drives one gift banner showing the sender's avatar and name, the gift name and icon, and a
 * running combo count. When the gift key changes, the background slides in over 300 ms. After the
 * slide the star shows, and 200 ms later a handler message moves the background back to -214dp,
 * hides the star and pops the count with a scale animation. When the key repeats, show adds to the
 * count and pops it straight away. The presenter reads isIdle and compares against mLastGiftKey to
 * pick a slot, and hide returns the holder to its idle state.
 */
package com.quarenia.common.gift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import com.quarenia.common.R
import com.quarenia.common.base.BaseViewHolder
import com.quarenia.common.databinding.ViewHolderGiftBinding
import com.quarenia.common.gift.utils.TextRender
import com.quarenia.common.model.GiftBean
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

class GiftViewHolder(val context: Context, private val parentView: ViewGroup)
    : BaseViewHolder(context, parentView) {

    private var mHandler: Handler ? = null

    lateinit var mLayout: ViewHolderGiftBinding

    private var mAnimator: ObjectAnimator? = null

    private var mAnimation: Animation?= null

    /**
     * Combo total shown in tvGiftCount; reset by hide and whenever a different key or sender
     * arrives.
     */
    private var mLianCount = 0

    /**
     * Key of the gift on display; null while idle, and that makes isSameUser false.
     */
    private var mLastGiftKey: String? = null

    /**
     * True after init and after hide, false from the first show until hide.
     */
    var isIdle = false

    /**
     * Tracks whether the root view has been made visible since the last hide, so show sets
     * visibility only once.
     */
    var mShowed = false

    override fun getLayoutId(): Int {
        return R.layout.view_holder_gift
    }

    override fun getContentLayoutView(): RelativeLayout {
        mLayout = ViewHolderGiftBinding.inflate(LayoutInflater.from(mContext))
        return mLayout.root
    }

    override fun init() {
        // Fired 200 ms after the slide-in ends; it resets the background to the same off-screen
        // offset that hide uses and reveals the popped count.
        mHandler = object : Handler(mContext.mainLooper){
            override fun handleMessage(msg: Message) {
                mLayout.mBg.translationX = (
                        -UIUtils.dp2px(mContext, 214f).toFloat()
                        )
                if (mLayout.mStar.visibility == View.VISIBLE) mLayout.mStar.visibility = View.INVISIBLE
                if (mLayout.tvGiftCount.visibility != View.VISIBLE) mLayout.tvGiftCount.visibility = View.VISIBLE
                mLayout.tvGiftCount.text = TextRender.renderGiftCount(mLianCount)
                mLayout.tvGiftCount.clearAnimation()
                mAnimation?.let {
                    mLayout.tvGiftCount.startAnimation(it)
                }
            }
        }

        val interpolator = AccelerateDecelerateInterpolator()
        mAnimator = ObjectAnimator.ofFloat(mLayout.mBg, "translationX", 0f).apply {
            duration = 300
        }?.apply {
            this.interpolator = interpolator
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (mLayout.mStar.visibility != View.VISIBLE) mLayout.mStar.visibility = View.VISIBLE
                    mHandler?.sendEmptyMessageDelayed(0, 200)
                }
            })
        }

        // Shrinks from 1.5× to 0.7× over 200 ms, pivoting on the left edge and the bottom.
        mAnimation = ScaleAnimation(1.5f, 0.7f, 1.5f, 0.7f, Animation.RELATIVE_TO_SELF,
            0f, Animation.RELATIVE_TO_SELF, 1f).apply {
            duration = 200
        }?.apply {
            this.interpolator = interpolator
        }
        isIdle = true
    }

    fun show(giftBean : GiftBean, isSameUser : Boolean){
        LogUtils.gift("显示礼物")
        isIdle = false
        // needAnim survives only for the same sender with the same key as last time; that is the
        // only case where the count accumulates and pops.
        var needAnim = true
        if (!mShowed){
            mShowed = true
            if (mLayout.mRootView.visibility != View.VISIBLE) mLayout.mRootView.visibility = View.VISIBLE
        }
        //不同的人
        if (!isSameUser){
            GlideUtils.loadAvatar(
                giftBean.avatar,
                mLayout.ivAvatar
            )
            mLayout.tvName.text = giftBean.nickName
            needAnim = false
        }
        val giftName = "send ${giftBean.giftName}"
        mLayout.tvGiftName.text = giftName
        GlideUtils.loadGiftImage(mContext,giftBean.giftIcon,mLayout.ivGift)

        //不同的礼物
        if (mLastGiftKey == null || mLastGiftKey != giftBean.key){
            if (mLayout.tvGiftCount.visibility == View.VISIBLE) mLayout.tvGiftCount.visibility = View.VISIBLE
            mAnimator?.start()
            needAnim = false
        }

        // For example, key A count 1 shows 1 with a slide; another key A, count 2, with isSameUser
        // true shows 3 with a pop.
        if (needAnim){
            mLianCount += giftBean.giftCount
        }else {
            mLianCount = giftBean.giftCount
        }

        LogUtils.gift("礼物数量：$mLianCount 个")
        mLayout.tvGiftCount.visibility = View.VISIBLE
        mLayout.tvGiftCount.text = TextRender.renderGiftCount(mLianCount)
        mLastGiftKey = giftBean.key
        if (needAnim) mAnimation?.let { mLayout.tvGiftCount.startAnimation(it) }
    }

    /**
     * Compares gift keys only; an empty or null last key never matches.
     */
    fun isSameUser(giftBean: GiftBean):Boolean{
        return !TextUtils.isEmpty(mLastGiftKey)
                && mLastGiftKey == giftBean.key
    }

    fun hide(){
        LogUtils.gift("隐藏礼物")
        mLayout.mBg.translationX = -UIUtils.dp2px(
            mContext, 214f)
            .toFloat()
        if (mLayout.tvGiftCount.visibility == View.VISIBLE)
            mLayout.tvGiftCount.visibility = View.INVISIBLE
        if (mLayout.mRootView.visibility == View.VISIBLE)
            mLayout.mRootView.visibility = View.INVISIBLE
        mLayout.ivAvatar.setImageDrawable(null)
        mLayout.ivGift.setImageDrawable(null)
        // Returning to idle and nulling the key lets this slot take any new gift.
        isIdle = true
        mShowed = false
        mLianCount = 0
        mLastGiftKey = null
    }

    fun cancelAnimAndHide(){
        // Cancelling first drops any pending count-reveal message, so it cannot make the count
        // visible again after the hide.
        cancelAnim()
        hide()
    }

    private fun cancelAnim(){
        mHandler?.removeCallbacksAndMessages(null)
        mAnimator?.cancel()
        mAnimation?.cancel()
        mLayout.tvGiftCount.clearAnimation()
    }

    override fun release() {
        cancelAnim()
        mLastGiftKey = null
        // The animator's end listener posts through mHandler?, so once it is null no delayed
        // message is queued.
        mHandler = null
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

}
