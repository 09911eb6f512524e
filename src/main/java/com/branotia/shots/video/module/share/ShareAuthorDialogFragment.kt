/*
 * Shows a share sheet for an author's home page with copy-link, Facebook, Twitter and WhatsApp
 * targets plus report and block actions. The instance factory stores the author, callback and
 * flag; initView then fills the profile fields, routes every button to one click listener and
 * creates a ShareUtils tied to this fragment's lifecycle. Each share button calls shareHomePage
 * with a platform type. Facebook results come back through callbackManager and facebookCallback,
 * and other platforms come back through onActivityResult request codes; both report to
 * ShareCallBack and close the dialog. For Twitter the avatar must already be in Glide's disk
 * cache, so a missing file is preloaded and polled for through the shared disposable, which
 * onDismiss cancels.
 */
package com.branotia.shots.video.module.share

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.branotia.shots.video.R
import com.branotia.shots.video.module.home.model.BeanBaseAuthor
import com.branotia.shots.video.module.mine.activity.ReportActivity
import com.branotia.shots.video.util.DownloadListener
import com.branotia.shots.video.util.ShareUtils
import com.branotia.shots.video.util.Util
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.model.UserModel
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils
import com.quarenia.common.utils.launchWhenCreated
import com.quarenia.common.utils.launchWhenResumed
import com.quarenia.common.utils.loading.ProgressLoadingDialog

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * Dialog fragment whose shared fields are set by instance and initView before any click handler
 * reads them.
 */
class ShareAuthorDialogFragment : BaseDialogFragment() {
    /**
     * Gets share outcomes and platform event tags; it may be null, so every use goes through a
     * safe call.
     */
    var callBack: ShareCallBack? = null
    /**
     * When null, initView shares the logged-in user's own page.
     */
    var videoInfo: BeanBaseAuthor? = null
    var isNeedAuthor: Boolean = false
    var shareUtils: ShareUtils? = null
    /**
     * These four lateinit fields are assigned only in initView; reading one before initView runs
     * throws UninitializedPropertyAccessException.
     */
    lateinit var userId: String
    lateinit var name: String
    lateinit var avatar: String
    lateinit var des: String
    /**
     * Current block state from the server lookup; it picks the Block/Unblock label and the
     * confirmation text.
     */
    var isBlock: Boolean = false

    companion object {
        /**
         * A null isNeedAuthor is stored as false, which hides the bottom row and skips the block
         * lookup.
         */
        fun instance(
            videoInfo: BeanBaseAuthor?,
            isNeedAuthor: Boolean?,
            callBack: ShareCallBack
        ): ShareAuthorDialogFragment {
            val fragment = ShareAuthorDialogFragment()
            fragment.videoInfo = videoInfo
            fragment.callBack = callBack
            fragment.isNeedAuthor = isNeedAuthor ?: false
            return fragment
        }
    }

    /**
     * The profile fields are filled first because the click handlers and the block lookup use
     * them.
     */
    override fun initView() {
        videoInfo?.let {
            userId = it.userId
            name = it.nickname
            avatar = it.avatar
            // A null description becomes an empty string, so shareHomePage always gets a non-null
            // des.
            des = it.des ?: ""
        } ?: run {
            userId = UserModel.getInstance().userUid
            name = UserModel.getInstance().userName
            avatar = UserModel.getInstance().userAvatar
            des = UserModel.getInstance().userDes ?: ""
        }
        // Reporting is hidden when the shown profile is the logged-in user's own, for example when
        // videoInfo is null.
        if (userId == UserModel.getInstance().userUid) {
            this.view?.findViewById<ConstraintLayout>(R.id.layout_report)?.visibility = View.GONE
        } else {
            this.view?.findViewById<ConstraintLayout>(R.id.layout_report)?.visibility = View.VISIBLE
        }
        // 取消
        this.view?.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener(click)
        // 复制链接
        this.view?.findViewById<ConstraintLayout>(R.id.layout_copy_url)?.setOnClickListener(click)
        // outside
        this.view?.findViewById<View>(R.id.outside)?.setOnClickListener(click)
        // facebook
        this.view?.findViewById<ConstraintLayout>(R.id.layout_facebook)?.setOnClickListener(click)
        // twitter
        this.view?.findViewById<ConstraintLayout>(R.id.layout_twitter)?.setOnClickListener(click)
        // whatsapp
        this.view?.findViewById<ConstraintLayout>(R.id.layout_whatsapp)?.setOnClickListener(click)
        // layout_report
        this.view?.findViewById<ConstraintLayout>(R.id.layout_report)?.setOnClickListener(click)
        // layout_black
        this.view?.findViewById<ConstraintLayout>(R.id.layout_black)?.setOnClickListener(click)

        if (!isNeedAuthor) {
            this.view?.findViewById<HorizontalScrollView>(R.id.bottom_layout)!!.visibility = View.GONE
        }
        // Each option gets a quarter of the screen width, so a 1080 px screen gives 270 px per
        // item and four items fill the width; one LayoutParams object is shared by all six views.
        val width = UIUtils.getScreenWidth(context) / 4
        val mParams = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT)
        this.view?.findViewById<ConstraintLayout>(R.id.layout_copy_url)?.layoutParams = mParams
        this.view?.findViewById<ConstraintLayout>(R.id.layout_facebook)?.layoutParams = mParams
        this.view?.findViewById<ConstraintLayout>(R.id.layout_twitter)?.layoutParams = mParams
        this.view?.findViewById<ConstraintLayout>(R.id.layout_whatsapp)?.layoutParams = mParams
        this.view?.findViewById<ConstraintLayout>(R.id.layout_report)?.layoutParams = mParams
        this.view?.findViewById<ConstraintLayout>(R.id.layout_black)?.layoutParams = mParams

        shareUtils = ShareUtils()
        // As a lifecycle observer, ShareUtils receives this fragment's lifecycle events.
        lifecycle.addObserver(shareUtils!!)
        if (isNeedAuthor) {
            // getUserIsBlock
            launchWhenCreated {
                com.branotia.shots.video.module.mine.model.UserModel.isBlock(userId)?.apply {
                    isBlock = this
                    this@ShareAuthorDialogFragment.view
                        ?.findViewById<TextView>(R.id.tv_black)!!.text = if (isBlock) "Unblock" else "Block"
                    this@ShareAuthorDialogFragment.view
                        ?.findViewById<ConstraintLayout>(R.id.layout_black)!!.visibility = View.VISIBLE
                } ?: run {
                    this@ShareAuthorDialogFragment.view
                        ?.findViewById<ConstraintLayout>(R.id.layout_black)!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Asks for confirmation with text chosen by isBlock, then makes the same addBlock call whether
     * blocking or unblocking.
     */
    private fun clickBlackLayout() {
        CommonDialogFragment.instance(
            null, getString(
                if (isBlock) {
                    R.string.tip_add_un_blacklist
                } else {
                    R.string.tip_add_blacklist
                }
            ), null,
            null, false, null, {
                launchWhenResumed {
                    com.branotia.shots.video.module.mine.model.UserModel.addBlock(userId)?.apply {
                        // The dialog closes only when the returned state differs from the old
                        // isBlock, meaning the toggle took effect; a null result leaves it open.
                        if (isBlock != this) {
                            dismiss()
                        }
                    }
                }
            }).showDialog(this)
    }

    /**
     * Progress dialog shown while the Twitter flow waits for the avatar file to reach the disk
     * cache.
     */
    private var dialog: ProgressLoadingDialog? = null
    /**
     * Single handler for every option; each click is recorded by StatisticHelper before the
     * dispatch on view id.
     */
    val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            R.id.tvCancel -> {
                this@ShareAuthorDialogFragment.dismiss()
            }
            R.id.layout_copy_url -> {
                shareUtils?.shareHomePage(
                    context,
                    ShareUtils.COPY_TYPE,
                    userId,
                    avatar,
                    name,
                    des, null, null, this
                )
                // This event fires right after the copy call, without waiting for any result.
                callBack?.onEvent("copy_url")
            }
            R.id.outside -> {
                this@ShareAuthorDialogFragment.dismiss()
            }
            R.id.layout_facebook -> {
                // The Facebook result reaches facebookCallback only because onActivityResult
                // passes results to the same callbackManager given here.
                shareUtils?.shareHomePage(
                    context,
                    ShareUtils.FACEBOOK_TYPE,
                    userId,
                    avatar,
                    name,
                    des,
                    callbackManager,
                    facebookCallback, this
                )
            }
            R.id.layout_twitter -> {
                // The Twitter share needs a local avatar file, so an image that is already cached
                // is shared at once.
                var cachedFile = GlideUtils.getCacheFile(avatar)
                if (null == cachedFile) {
                    // Preload the avatar into the disk cache, then poll for it below
                    Glide.with(context!!).load(avatar)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                        .listener(object : RequestListener<Drawable> {
                            // Returning false from both listener methods leaves Glide's normal
                            // handling unchanged; the preload only fills the disk cache.
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>?,
                                isFirstResource: Boolean
                            ): Boolean = false

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any?,
                                target: Target<Drawable>?,
                                dataSource: DataSource?,
                                isFirstResource: Boolean
                            ): Boolean = false
                        }).preload()
                    dialog = ProgressLoadingDialog(context)
                    dialog?.show()
                    // Emits 0, 1 and 2 at one, two and three seconds and then completes; results
                    // are observed on the main thread so the dialogs and the share can be touched.
                    disposable = Flowable.intervalRange(0, 3, 1, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            LogUtils.e("9527", "long==$it")
                            // The cache is checked again on each tick; the first hit shares and
                            // disposes, which also stops the completion toast below.
                            cachedFile = GlideUtils.getCacheFile(avatar)
                            if (null != cachedFile) {
                                shareUtils?.shareHomePage(
                                    context,
                                    ShareUtils.TWITTER_TYPE,
                                    userId,
                                    avatar,
                                    name,
                                    des, null, null, this, cachedFile
                                )
                                dialog?.dismiss()
                                disposable?.dispose()
                            }
                        }.doOnComplete {
                            // Runs only if all three ticks miss the cache, for example when the
                            // avatar download takes longer than three seconds.
                            ToastUtils.showSmallToast("retry")
                            dialog?.dismiss()
                        }.subscribe()
                } else {
                    shareUtils?.shareHomePage(
                        context,
                        ShareUtils.TWITTER_TYPE,
                        userId,
                        avatar,
                        name,
                        des, null, null, this, cachedFile
                    )
                }

            }
            R.id.layout_whatsapp -> {
                // When WhatsApp's package is not installed, a toast is shown and the listener
                // returns before sharing.
                if (!Util.checkAppInstalled(context!!, "com.whatsapp")) {
                    ToastUtils.showSmallToast("Not installed WhatsApp!")
                    return@OnClickListener
                }
                shareUtils?.shareHomePage(
                    context,
                    ShareUtils.WHATS_APP_TYPE,
                    userId,
                    avatar,
                    name,
                    des, null, null, this
                )
            }
            R.id.layout_report -> {
                RouteUtils.goToActivity(context, ReportActivity::class.java)
            }
            R.id.layout_black -> {
                clickBlackLayout()
            }
        }
    }
    /**
     * Created with the fragment so the same instance is both passed to the Facebook share and fed
     * activity results.
     */
    private val callbackManager = CallbackManager.Factory.create()
    /**
     * Only success reports to callBack with onSuccess and the "facebook" tag; cancel and error
     * just close the dialog.
     */
    private val facebookCallback = object : FacebookCallback<Sharer.Result> {
        override fun onSuccess(result: Sharer.Result) {
            LogUtils.e("9527", "share-onSuccess")
            this@ShareAuthorDialogFragment.callBack?.run {
                onSuccess()
                onEvent("facebook")
            }
            this@ShareAuthorDialogFragment.dismiss()
        }

        override fun onCancel() {
            LogUtils.e("9527", "share-onCancel")
            this@ShareAuthorDialogFragment.dismiss()
        }

        override fun onError(error: FacebookException) {
            LogUtils.e("9527", "share-onError")
            this@ShareAuthorDialogFragment.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Passed to the Facebook manager first so its share result reaches facebookCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        // twitter, whatsapp & instagram
        if ((requestCode == 9527 && resultCode == Activity.RESULT_OK)
            || requestCode == 9528 || requestCode == 9529
        ) {
            callBack?.apply {
                when (requestCode) {
                    9527 -> {
                        onEvent("twitter")
                    }
                    9528 -> {
                        onEvent("whatsapp")
                    }
                    9529 -> {
                        onEvent("instagram")
                    }
                }
                onSuccess()
            }
        }
        // All three codes close the dialog whatever their result, so 9527 with RESULT_CANCELED
        // closes it without calling callBack.
        when (requestCode) {
            9527, 9528, 9529 -> {
                dismiss()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun getLayoutId() = R.layout.dialog_fragment_share_author

    /**
     * Touching outside the dialog cancels it; the outside view's click handler also dismisses it.
     */
    override fun getCanceledOnTouchOutside(): Boolean = true

    /**
     * Zero dim amount leaves the screen behind the sheet undimmed.
     */
    override fun getDimAmount(): Float = 0.0f

    override fun onDismiss(dialog: DialogInterface) {
        // Stops any pending avatar polling so a late tick cannot start a Twitter share after the
        // dialog is gone.
        disposable?.dispose()
        super.onDismiss(dialog)
    }

    /**
     * Holds the Twitter polling subscription; it is disposed either by a cache hit or by
     * onDismiss.
     */
    private var disposable: Disposable? = null

    /**
     * Receives share results; this dialog sends onEvent the tags "copy_url", "facebook",
     * "twitter", "whatsapp" or "instagram".
     */
    interface ShareCallBack {
        fun onSuccess()

        fun onCustomButton(clickType: String, videoId: String, url: String, listener: DownloadListener)

        fun onEvent(platform: String)
    }
}
