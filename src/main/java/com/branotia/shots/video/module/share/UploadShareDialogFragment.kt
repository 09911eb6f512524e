/*
 * Shows the result of a video upload in a full-width dialog pinned to the top of the screen. On
 * success it shows the cover with share buttons and dismisses itself after six seconds; on failure
 * it shows close and retry buttons instead. The factories set plain fields before the dialog is
 * shown. initView then runs setUI, which reads status, wires the single click listener, creates a
 * lifecycle-bound ShareUtils and may auto-click a preselected platform. The listener sends each
 * tap to ShareUtils.shareVideo, the video player, the order screen, the retry callback or
 * dismissal, and onDismiss cancels the auto-close timer.
 */
package com.branotia.shots.video.module.share

import android.content.DialogInterface
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.activity.SubmitOrderActivity
import com.branotia.shots.video.util.ShareUtils
import com.branotia.shots.video.util.Util
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.share.Sharer
import com.video.clip.whole.record.beans.WBVideoBeenModel
import com.quarenia.common.base.BaseDialogFragment
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.model.UserPageType
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit

class UploadShareDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * Sets mPreSharePlatforms to -1, so setUI auto-clicks no platform. status defaults to 1,
         * which selects the success layout; any other value selects the failure layout.
         */
        fun instance(
            videoInfo: UserVideoInfo?, status: Int = 1,
            retryClick: () -> Unit = {}, cover: String = "",
            callbackManager: CallbackManager, facebookCallback: FacebookCallback<Sharer.Result>,
            fragment: Fragment
        ): UploadShareDialogFragment {
            val dialogFragment = UploadShareDialogFragment()
            dialogFragment.videoInfo = videoInfo
            dialogFragment.status = status
            dialogFragment.retryClick = retryClick
            dialogFragment.cover = cover
            dialogFragment.callbackManager = callbackManager
            dialogFragment.facebookCallback = facebookCallback
            dialogFragment.fragment = fragment
            dialogFragment.mPreSharePlatforms = -1
            return dialogFragment
        }

        /**
         * Like the other factory, except that preSharePlatforms is checked in setUI against the
         * ShareUtils type constants to open one share target at once.
         */
        fun instance(
            videoInfo: UserVideoInfo?, status: Int = 1,
            retryClick: () -> Unit = {}, cover: String = "",
            callbackManager: CallbackManager, facebookCallback: FacebookCallback<Sharer.Result>,
            fragment: Fragment, preSharePlatforms: Int
        ): UploadShareDialogFragment {
            val dialogFragment = UploadShareDialogFragment()
            dialogFragment.videoInfo = videoInfo
            dialogFragment.status = status
            dialogFragment.retryClick = retryClick
            dialogFragment.cover = cover
            dialogFragment.callbackManager = callbackManager
            dialogFragment.facebookCallback = facebookCallback
            dialogFragment.fragment = fragment
            dialogFragment.mPreSharePlatforms = preSharePlatforms
            return dialogFragment
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_fragment_upload_share

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * The dialog is sized to full width and content height and anchored to the top edge.
     */
    override fun getGravity(): Int = Gravity.TOP

    override fun addNoTouchFlag(): Boolean {
        return true
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return false
    }

    /**
     * A dim amount of 0 leaves the screen behind the dialog undimmed.
     */
    override fun getDimAmount(): Float {
        return 0f
    }

    var shareUtils: ShareUtils? = null
    var videoInfo: UserVideoInfo? = null
    /**
     * 1 means the upload succeeded; any other value shows the failure state.
     */
    var status: Int = 1
    var retryClick: () -> Unit = {}
    /**
     * File path of the cover image. The Twitter share wraps it in File(cover).
     */
    var cover = ""
    private var callbackManager: CallbackManager? = null
    private var facebookCallback: FacebookCallback<Sharer.Result>? = null
    var fragment: Fragment? = null
    /**
     * -1 means no platform is preselected.
     */
    var mPreSharePlatforms = -1

    override fun initView() {
        setUI()
    }

    private fun setUI() {
        // Cover data comes from the WBVideoBeenModel singleton, not from videoInfo. If the bean is
        // null, no cover image is loaded.
        val bean = WBVideoBeenModel.getInstance().wbMediaBean
        bean?.let {
            // A bitmap already in memory is preferred over coverImage. Both branches round the
            // corners by 3dp, converted to pixels for this device.
            if (bean.coverBitmap != null) {
                val radius = UIUtils.dp2px(context!!, 3f)
                GlideUtils.loadRoundedCornersImage(
                    context,
                    bean.coverBitmap,
                    radius, requireView().findViewById(R.id.ivCover)
                )
            } else {
                val radius = UIUtils.dp2px(context!!, 3f)
                GlideUtils.loadRoundedCornersImage(
                    context, bean.coverImage, radius,
                    requireView().findViewById(R.id.ivCover)
                )
            }
        }
        if (status == 1) {
            requireView().findViewById<ImageView>(R.id.ivSuccess).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvFail).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.layoutStatus)
                .setBackgroundResource(R.drawable.bg_upload_success)
            requireView().findViewById<TextView>(R.id.tvStatus).text = "Uploaded！Share to："
            requireView().findViewById<ImageView>(R.id.ivClose).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvRetry).visibility = View.GONE

            requireView().findViewById<ImageView>(R.id.ivWhatsapp).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivFacebook).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivTwitter).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivInstagram).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivVHot).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivWhatsapp).setOnClickListener(click)
            requireView().findViewById<ImageView>(R.id.ivFacebook).setOnClickListener(click)
            requireView().findViewById<ImageView>(R.id.ivTwitter).setOnClickListener(click)
            requireView().findViewById<ImageView>(R.id.ivInstagram).setOnClickListener(click)
            requireView().findViewById<ImageView>(R.id.ivVHot).setOnClickListener(click)
            // Tapping the cover opens the player only when videoInfo carries a non-null id.
            requireView().findViewById<ImageView>(R.id.ivCover).setOnClickListener(click)
            // auto-close the success dialog after 6 seconds
            disposable = Flowable.timer(6, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // observeOn runs this on the main thread, which dialog dismissal needs. The
                    // dismissal then reaches onDismiss, which disposes this same timer.
                    dialog?.dismiss()
                }.subscribe()
        } else {
            // The failure branch starts no timer, so the dialog stays until close or retry is
            // tapped, since outside touches do not cancel it. The share icons are hidden and get
            // no listeners.
            requireView().findViewById<ImageView>(R.id.ivSuccess).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvFail).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.layoutStatus)
                .setBackgroundResource(R.drawable.bg_upload_fail)
            requireView().findViewById<TextView>(R.id.tvStatus)
                .text = "Video uploading failed. Please try again."
            requireView().findViewById<ImageView>(R.id.ivClose).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener(click)
            requireView().findViewById<TextView>(R.id.tvRetry).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvRetry).setOnClickListener(click)

            requireView().findViewById<ImageView>(R.id.ivWhatsapp).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivFacebook).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivTwitter).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivInstagram).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivVHot).visibility = View.GONE
        }
        // A new ShareUtils is created on each setUI run and added as a lifecycle observer, so it
        // follows this fragment's lifecycle.
        shareUtils = ShareUtils()
        lifecycle.addObserver(shareUtils!!)
        // Runs after the click listeners and shareUtils are set up, so performClick reaches the
        // share handlers. FACEBOOK_TYPE has no branch, so a Facebook pre-selection opens nothing.
        if (mPreSharePlatforms != -1) {
            // Only WhatsApp, Instagram, Twitter and VHot are matched. Any other non-negative value
            // does nothing.
            if (mPreSharePlatforms == ShareUtils.WHATS_APP_TYPE) {
                requireView().findViewById<ImageView>(R.id.ivWhatsapp).performClick()
            } else if (mPreSharePlatforms == ShareUtils.INSTAGRAM_TYPE) {
                requireView().findViewById<ImageView>(R.id.ivInstagram).performClick()
            } else if (mPreSharePlatforms == ShareUtils.TWITTER_TYPE) {
                requireView().findViewById<ImageView>(R.id.ivTwitter).performClick()
            } else if (mPreSharePlatforms == ShareUtils.V_HOT_TYPE) {
                requireView().findViewById<ImageView>(R.id.ivVHot).performClick()
            }
        }
    }

    /**
     * Set only on the success path. It stays null after a failure, so the dispose call in
     * onDismiss is skipped.
     */
    var disposable: Disposable? = null
    override fun onDismiss(dialog: DialogInterface) {
        Log.e("8848", "90909999999909")
        // Disposing before super stops a pending timer from calling dismiss again on a dialog that
        // is already closing.
        disposable?.dispose()
        super.onDismiss(dialog)
    }

    /**
     * One listener serves every clickable view and branches on the view id. Each click is first
     * passed to StatisticHelper, including taps that are later rejected.
     */
    val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            R.id.ivCover -> {
                videoInfo?.id?.let {
                    Util.startVideoPlayerPageToSingle(it, UserPageType.Empty, null)
                }
            }
            R.id.ivWhatsapp -> {//WhatsApp
                //Not installed WhatsApp
                val isInstalled = Util.checkAppInstalled(context!!, "com.whatsapp")
                if (!isInstalled) {
                    ToastUtils.showSmallToast("Not installed WhatsApp!")
                    return@OnClickListener
                }
                // If videoInfo or its downloadUrl is null, an empty string is passed as the path.
                val path = videoInfo?.downloadUrl
                    ?: ""
                shareUtils?.shareVideo(
                    activity,
                    videoInfo,
                    ShareUtils.WHATS_APP_TYPE,
                    path,
                    fragment = fragment
                )
            }
            R.id.ivFacebook -> {//FaceBook
                //1:share video to facebook
                shareUtils?.shareVideo(
                    activity, videoInfo, ShareUtils.FACEBOOK_TYPE, "path",
                    callbackManager = callbackManager, facebookCallback = facebookCallback
                )
            }
            R.id.ivTwitter -> {//Twitter
                LogUtils.me("cover----$cover")
                // Twitter gets an empty path and the cover file. When cover was never set, this is
                // File(""), built from an empty string.
                shareUtils?.shareVideo(
                    activity, videoInfo,
                    ShareUtils.TWITTER_TYPE, "", File(cover)
                )
            }
            R.id.ivInstagram -> {
                // Same guard as for WhatsApp: if the Instagram package is missing, a toast is
                // shown and the share is skipped.
                val isInstalled = Util.checkAppInstalled(context!!, "com.instagram.android")
                if (!isInstalled) {
                    ToastUtils.showSmallToast("Not installed Instagram!")
                    return@OnClickListener
                }
                val path = videoInfo?.downloadUrl
                    ?: ""
                shareUtils?.shareVideo(
                    activity, videoInfo,
                    ShareUtils.INSTAGRAM_TYPE, path, fragment = fragment
                )
            }
            R.id.tvRetry -> {
                // Retry is disabled before the callback runs, so a second tap during dismissal
                // cannot invoke retryClick twice.
                requireView().findViewById<TextView>(R.id.tvRetry).isEnabled = false
                retryClick.invoke()
                dismiss()
            }
            R.id.ivVHot -> {
                // Opens the order screen only when videoInfo is non-null. The dialog stays open,
                // and on success its six-second timer keeps running.
                videoInfo?.let { SubmitOrderActivity.startActivity(context!!, it) }
            }
            R.id.ivClose -> {//关闭
                // The close button is shown only in the failure state.
                dismiss()
            }
        }
    }
}
