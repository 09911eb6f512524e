/*
 * Routes incoming gift events either to two on-screen banner slots or to a single SVGA animation
 * view, holding back whatever cannot be shown yet. A gift with giftType 0 takes a slot chosen by
 * playGift, or waits in mQueue, with mMap merging repeats of the same key. Each slot gets a
 * 2-second timer message whose code is its index, and when it fires the handler shows the next
 * waiting gift in that slot or hides it. Other gifts play one at a time through playSVGA, with
 * mShowGif as the busy flag and mGifQueue as the backlog. The end of each animation posts
 * WHAT_SVGA, which clears the view and starts the next.
 */
package com.quarenia.common.gift

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.ViewGroup
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.utils.log.SVGALogger
import com.quarenia.common.interfaces.GiftAnimInterface
import com.quarenia.common.model.GiftBean
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.CacheImgUtils
import java.lang.ref.SoftReference
import java.util.HashMap
import java.util.concurrent.ConcurrentLinkedQueue

class GiftAnimPresenter(
    val mContext: Context,
    mGiftContainer: ViewGroup,
    private var mSVGAImageView: SVGAImageView?
) : GiftAnimInterface {

    companion object {
        /**
         * Message code for "SVGA done, play the next one"; kept apart from the slot indexes 0 and
         * 1, which the timers use as message codes.
         */
        const val WHAT_SVGA = -0x1
    }

    private var mGiftContainer: ViewGroup? = null
    private var mHandler: Handler? = null
    private var mGiftViewHolders = arrayListOf<GiftViewHolder>()
    private var mParseCompletionCallback: SVGAParser.ParseCompletion? = null
    /**
     * Waiting banner gifts indexed by key, so a repeat of a gift that is already waiting bumps its
     * count instead of being queued twice.
     */
    private val mMap = HashMap<String, GiftBean>()
    private val mSVGAMap = HashMap<String, SoftReference<SVGAVideoEntity>>()
    /**
     * One queue serves both slots: whichever slot's timer expires first takes the head.
     */
    private var mQueue: ConcurrentLinkedQueue<GiftBean>? = ConcurrentLinkedQueue()
    private var mGifQueue: ConcurrentLinkedQueue<GiftBean>? = ConcurrentLinkedQueue()
    /**
     * True from the moment an SVGA starts loading until it finishes or fails; while set, new SVGA
     * gifts are queued.
     */
    private var mShowGif = false


    init {
        mGiftContainer.let {
            this.mGiftContainer = it
        }
        SVGALogger.setLogEnabled(true)
        // Runs on the main looper, so queue polling and view updates happen on the UI thread.
        mHandler = object : Handler(mContext.mainLooper) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    0, 1 -> {
                        val idx = msg.what
                        // For example, when slot 1's timer fires with a gift waiting, that gift is
                        // shown in slot 1 as a new sender (isSameUser false) and the 2 s timer
                        // restarts; with nothing waiting the slot hides.
                        val giftBean = mQueue?.poll()
                        LogUtils.gift(if (giftBean != null) "有下一个礼物" else "没有下一个礼物")
                        giftBean?.let {
                            // Dropped from the map once shown, so a later gift with the same key
                            // is queued again rather than merged into one already on screen.
                            mMap.remove(it.key)
                            mGiftViewHolders[idx].show(it, false)
                            resetTimeCountDown(idx)
                        } ?: {
                            mGiftViewHolders[idx].hide()
                        }.invoke()
                    }
                    WHAT_SVGA -> {
                        // Cleared before showGift so the next gift starts playing instead of being
                        // queued again behind itself.
                        mShowGif = false
                        mSVGAImageView?.setImageDrawable(null)
                        val giftBean: GiftBean? = mGifQueue?.poll()
                        giftBean?.let {
                            showGift(it)
                        }
                    }
                    else -> {}
                }
            }
        }
        // The list positions 0 and 1 are the indexes that the timer message codes refer to.
        mGiftViewHolders.apply {
            GiftViewHolder(mContext, mGiftContainer).apply {
                addToParent()
                subscribeActivityLifeCycle()
                add(0, this)
            }
            GiftViewHolder(mContext, mGiftContainer).apply {
                addToParent()
                subscribeActivityLifeCycle()
                add(1, this)
            }
        }
        // onFinished posts WHAT_SVGA rather than calling showGift directly, so the next gift is
        // handled in its own main-thread message.
        mSVGAImageView?.callback = object : SVGACallback{
            override fun onFinished() {
                mHandler?.sendEmptyMessageDelayed(
                    WHAT_SVGA, 0
                )
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
    }

    /**
     * Removing the pending message first means each new show extends the slot to 2000 ms from now,
     * instead of stacking timers.
     */
    fun resetTimeCountDown(idx: Int) {
        mHandler?.removeMessages(idx)
        mHandler?.sendEmptyMessageDelayed(idx, 2000)
    }

    override fun showGift(giftBean: GiftBean?) {
        giftBean ?: return
       if(giftBean.giftType == 0){
           playGift(giftBean)
       }else{
           playSVGA(giftBean)
       }
    }

    override fun playGift(giftBean: GiftBean?) {
        giftBean ?: return
        val idx: Int
        // Order of preference: idle slot 0, then a slot already showing the same key, then idle
        // slot 1, and otherwise the waiting queue.
        if (mGiftViewHolders[0].isIdle) {
            //空闲
            idx = if (mGiftViewHolders[1].isSameUser(giftBean)) {
                //是否是同一个用户
                1
            } else {
                0
            }
            mGiftViewHolders[idx].show(giftBean, idx == 1)
            if (idx == 0) LogUtils.gift("不同的礼物")
            resetTimeCountDown(idx)
        } else if (mGiftViewHolders[0].isSameUser(giftBean)) {
            //是否是同一个用户
            idx = 0
            mGiftViewHolders[idx].show(giftBean, true)
            LogUtils.gift("同一个礼物")
            resetTimeCountDown(idx)
        } else {
            if (mGiftViewHolders[1].isIdle) {
                //空闲
                idx = 1
                mGiftViewHolders[idx].show(giftBean, false)
                resetTimeCountDown(idx)
            } else {
                when {
                    mGiftViewHolders[1].isSameUser(giftBean) -> {
                        //是否是同一个用户
                        idx = 1
                        mGiftViewHolders[idx].show(giftBean, true)
                        resetTimeCountDown(idx)
                    }
                    else -> {
                        //存入缓存
                        if (!mMap.containsKey(giftBean.key)) {
                            mMap[giftBean.key] = giftBean
                            mQueue?.offer(giftBean)
                        } else {
                            mMap[giftBean.key]?.let {
                                it.giftCount = it.giftCount + 1
                            }
                        }
                    }
                }
            }
        }
    }

    override fun playSVGA(giftBean: GiftBean?) {
        giftBean ?: return
        // Only one animation plays at a time; later ones wait in mGifQueue.
        if (mShowGif){
            mGifQueue?.offer(giftBean)
        }else{
            mShowGif = true
            try {
                // Empty or non-.svga URLs are skipped: the busy flag is reset and WHAT_SVGA is
                // posted so the backlog keeps moving.
                if (TextUtils.isEmpty(giftBean.giftUrl)){
                    mShowGif = false
                    mHandler?.sendEmptyMessageDelayed(WHAT_SVGA, 0)
                    return
                }
                if (giftBean.giftUrl?.endsWith(".svga") == false) {
                    mShowGif = false
                    mHandler?.sendEmptyMessageDelayed(WHAT_SVGA, 0)
                    return
                }

                // If an entity arrives and the view still exists, the animation plays and
                // onFinished later advances the queue; otherwise the flag is reset and the queue
                // advances now, so it never stalls.
                CacheImgUtils.cacheGiftEffect(giftBean.giftUrl){svga->
                    svga?.let { videoEntity ->
                        mSVGAImageView?.let {
                            resizeSvgaImageView(videoEntity.videoSize.width, videoEntity.videoSize.height)
                            it.setVideoItem(videoEntity)
                            it.startAnimation(null,false)
                            return@cacheGiftEffect
                        }
                    }
                    mShowGif = false
                    mHandler?.sendEmptyMessageDelayed(WHAT_SVGA, 0)
                }
            }catch (e : Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Keeps the aspect ratio at full screen width, changing only the height: a 750×1334 video on a
     * 1080 px screen gives a height of 1080·1334/750 = 1920.
     */
    private fun resizeSvgaImageView(width: Double, height: Double) {
        val layoutParams = mSVGAImageView?.layoutParams
        layoutParams?.apply {
            this.height = (UIUtils.getScreenWidth(mContext) * height / width).toInt()
            mSVGAImageView?.let {
                it.layoutParams = layoutParams
            }
        }
    }

    override fun cancelAllAnim() {

    }

    override fun cancelNormalAnim() {

    }

    /**
     * The callback is detached so an animation that is already running cannot post WHAT_SVGA after
     * release.
     */
    override fun release() {
        clearAnim()
        mGiftViewHolders.forEach {
            it.release()
        }
        mSVGAImageView?.callback = null
        mSVGAImageView = null
    }

    override fun clearAnim() {
        // Removing every message cancels both slot timers and any pending WHAT_SVGA; banners
        // already on screen stay visible.
        mHandler?.removeCallbacksAndMessages(null)
        mQueue?.clear()
        mGifQueue?.clear()
        mMap?.clear()
        mSVGAImageView?.stopAnimation(true)
        mSVGAImageView?.animation?.cancel()
    }
}
