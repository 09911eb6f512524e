/*
 * Share sheet for inviting friends with the current user's uid. Copy link, Facebook, Twitter and
 * WhatsApp taps hand off to ShareUtils, which gets this fragment and, for Facebook, the callback
 * manager and a result callback. Results return either through facebookCallback or through
 * onActivityResult. onActivityResult feeds the Facebook CallbackManager first, then maps request
 * codes to platform events on ShareCallBack and dismisses. ShareUtils observes this fragment's
 * lifecycle. The scroll row is hidden, and each option is a quarter of the screen wide.
 */
package com.branotia.shots.video.module.share

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.activity.ReportActivity
import com.branotia.shots.video.util.DownloadListener
import com.branotia.shots.video.util.ShareUtils
import com.branotia.shots.video.util.Util
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.model.UserModel
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils

class ShareDownloadAppDialogFragment : BaseDialogFragment() {
    var title: String? = null
    var callBack: ShareCallBack? = null
    var shareUtils: ShareUtils? = null
    /**
     * Facebook share results reach facebookCallback only because onActivityResult forwards every
     * result to this manager.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    /**
     * Set in initView and read by the click handlers, so no click may be handled before initView
     * runs.
     */
    lateinit var userId: String

    companion object {
        fun instance(title: String?, callBack: ShareCallBack): ShareDownloadAppDialogFragment {
            return ShareDownloadAppDialogFragment().apply {
                this.title = title
                this.callBack = callBack
            }
        }
    }

    override fun initView() {
        this.userId = UserModel.getInstance().userUid
        view?.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener(click)
        view?.findViewById<ConstraintLayout>(R.id.layout_copy_url)?.setOnClickListener(click)
        view?.findViewById<View>(R.id.outside)?.setOnClickListener(click)
        view?.findViewById<ConstraintLayout>(R.id.layout_facebook)?.setOnClickListener(click)
        view?.findViewById<ConstraintLayout>(R.id.layout_twitter)?.setOnClickListener(click)
        view?.findViewById<ConstraintLayout>(R.id.layout_whatsapp)?.setOnClickListener(click)
        view?.findViewById<ConstraintLayout>(R.id.layout_report)?.setOnClickListener(click)
        // Integer division, so on a 1080-pixel-wide screen each option gets 270 pixels. The same
        // params object is then assigned to all five views.
        val width = UIUtils.getScreenWidth(context) / 4
        val params = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT)
        view?.findViewById<ConstraintLayout>(R.id.layout_copy_url)?.layoutParams = params
        view?.findViewById<ConstraintLayout>(R.id.layout_facebook)?.layoutParams = params
        view?.findViewById<ConstraintLayout>(R.id.layout_report)?.layoutParams = params
        view?.findViewById<ConstraintLayout>(R.id.layout_twitter)?.layoutParams = params
        view?.findViewById<ConstraintLayout>(R.id.layout_whatsapp)?.layoutParams = params
        shareUtils = ShareUtils()
        lifecycle.addObserver(shareUtils!!)

        view!!.findViewById<HorizontalScrollView>(R.id.bottom_layout).visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_share_author
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This is forwarded before any request-code check, so Facebook's own result codes are
        // handled whatever happens below.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        // 9527: Twitter, 9528: WhatsApp, 9529: Instagram
        if (requestCode == 9527 && resultCode == Activity.RESULT_OK
                || requestCode == 9528
                || requestCode == 9529) {
            // Twitter (9527) counts as shared only with RESULT_OK, while WhatsApp and Instagram
            // count for any result code. For example, 9527 with RESULT_CANCELED skips the callback
            // here but still dismisses below.
            if (callBack != null) {
                when (requestCode) {
                    9527 -> callBack!!.onEvent("twitter")
                    9528 -> callBack!!.onEvent("whatsapp")
                    9529 -> callBack!!.onEvent("instagram")
                    else -> {
                    }
                }
                // Here onSuccess follows onEvent. The Facebook path calls them in the opposite
                // order.
                callBack!!.onSuccess()
            }
        }
        when (requestCode) {
            // All three codes close the sheet whether or not the share counted as a success.
            9527, 9528, 9529 -> dismiss()
            else -> {
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Success, cancel and error all close the sheet, but only success notifies callBack.
     */
    private val facebookCallback = object : FacebookCallback<Sharer.Result> {
        override fun onSuccess(result: Sharer.Result) {
            callBack?.run {
                onSuccess()
                onEvent("facebook")
            }
            dismiss()
        }

        override fun onCancel() {
            dismiss()
        }

        override fun onError(error: FacebookException) {
            dismiss()
        }
    }

    val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)

        when (it.id) {
            R.id.tvCancel, R.id.outside -> dismiss()
            R.id.layout_report -> RouteUtils.goToActivity(context, ReportActivity::class.java)
            R.id.layout_copy_url -> {
                // The "copy_url" event is sent right after the call, with no success result, and
                // the sheet stays open.
                shareUtils?.shareInviteFriends(context, ShareUtils.COPY_TYPE,
                        userId, null, null, this@ShareDownloadAppDialogFragment)

                callBack?.onEvent("copy_url")
            }
            R.id.layout_facebook -> shareUtils?.shareInviteFriends(context, ShareUtils.FACEBOOK_TYPE,
                    userId, callbackManager, facebookCallback, this@ShareDownloadAppDialogFragment)
            R.id.layout_twitter -> shareUtils?.shareInviteFriends(context, ShareUtils.TWITTER_TYPE,
                    userId, null, null, this@ShareDownloadAppDialogFragment)
            R.id.layout_whatsapp -> {
                // Checks for WhatsApp by package name. If it is missing, a toast is shown and the
                // handler returns, so nothing is shared and the sheet stays open.
                if (!Util.checkAppInstalled(context!!, "com.whatsapp")) {
                    ToastUtils.showSmallToast("Not installed WhatsApp!")
                    return@OnClickListener
                }
                shareUtils?.shareInviteFriends(context, ShareUtils.WHATS_APP_TYPE,
                        userId, null, null, this@ShareDownloadAppDialogFragment)
            }
        }
    }

    /**
     * onEvent receives platform names such as "copy_url", "facebook", "twitter", "whatsapp" or
     * "instagram". onSuccess is called after a share that this class counts as completed.
     */
    interface ShareCallBack {
        fun onCustomButton(clickType: String, videoId: String, url: String, listener: DownloadListener)

        fun onEvent(platform: String)

        fun onSuccess()
    }
}
