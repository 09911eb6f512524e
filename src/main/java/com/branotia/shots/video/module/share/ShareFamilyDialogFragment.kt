/*
 * Shows a share sheet for a FamilyBean with four equal-width targets: copy link, Facebook, Twitter
 * and WhatsApp, each handed to ShareUtils.shareFamily with a type constant. The host sets
 * familyBean and callBack through instance before showing it, and the share clicks do nothing
 * while familyBean is null. Results come back two ways: Facebook through callbackManager and
 * facebookCallback, the others through onActivityResult request codes, and both paths report the
 * platform to callBack and close the sheet. Twitter needs the profile photo in Glide's disk cache
 * first, so a missing file starts a preload and a short polling loop whose subscription onDismiss
 * disposes.
 */
package com.branotia.shots.video.module.share

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.branotia.shots.video.R
import com.branotia.shots.video.util.ShareUtils
import com.branotia.shots.video.util.Util
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.model.FamilyBean
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils
import com.quarenia.common.utils.loading.ProgressLoadingDialog

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import com.branotia.shots.video.databinding.DialogFragmentShareAuthorBinding

class ShareFamilyDialogFragment : BaseDialogFragment() {
    /**
     * Binds afresh from requireView() on every access, so it can only be read while the fragment's
     * view exists, as in initView and the click handlers.
     */
    private val mLayout get() = DialogFragmentShareAuthorBinding.bind(requireView())
    companion object {
        // The bean and callback are assigned as fields on the new instance, not placed in an
        // arguments Bundle.
        fun instance(familyBean: FamilyBean, callBack: ShareCallBack): ShareFamilyDialogFragment {
            val dialogFragment = ShareFamilyDialogFragment()
            dialogFragment.familyBean = familyBean
            dialogFragment.callBack = callBack
            return dialogFragment
        }
    }

    /**
     * callbackManager gets every result first so a Facebook share reaches facebookCallback; 9527
     * is reported as twitter only with RESULT_OK, while 9528 (whatsapp) and 9529 (instagram)
     * report success whatever the resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            9527 ->
                if (resultCode == Activity.RESULT_OK) {
                    callBack?.onEvent("twitter")
                    callBack?.onSuccess()
                }
            9528 -> {
                callBack?.onEvent("whatsapp")
                callBack?.onSuccess()
            }
            9529 -> {
                callBack?.onEvent("instagram")
                callBack?.onSuccess()
            }
        }
        // Dismissal sits in its own when so all three codes close the sheet, including 9527 when
        // the result was not RESULT_OK.
        when (requestCode) {
            9527,
            9528,
            9529 -> dismiss()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    var callBack: ShareCallBack? = null
    var familyBean: FamilyBean? = null
    /**
     * Created in initView and registered as a lifecycle observer, so it is null until the view is
     * set up; the click handlers call it with ?. for that reason.
     */
    var shareUtils: ShareUtils? = null
    /**
     * Holds the Twitter cache-polling subscription so both a successful poll and onDismiss can
     * stop it.
     */
    private var disposable: Disposable? = null
    private var dialog:ProgressLoadingDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_share_author
    }

    override fun getDimAmount(): Float {
        return 0f
    }

    override fun initView() {
        mLayout.tvCancel.setOnClickListener(click)
        requireView().findViewById<View>(R.id.layout_copy_url)!!.setOnClickListener(click)
        mLayout.outside.setOnClickListener(click)
        requireView().findViewById<View>(R.id.layout_facebook)!!.setOnClickListener(click)
        requireView().findViewById<View>(R.id.layout_twitter)!!.setOnClickListener(click)
        requireView().findViewById<View>(R.id.layout_whatsapp)!!.setOnClickListener(click)
        // Each tile gets a quarter of the screen width, e.g. 1080 px gives 270 px each, so the
        // four targets fill one row; one LayoutParams instance is shared by all four views.
        val layoutParams = LinearLayout.LayoutParams(
            UIUtils.getScreenWidth(context) / 4,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        requireView().findViewById<View>(R.id.layout_copy_url)!!.layoutParams = layoutParams
        requireView().findViewById<View>(R.id.layout_facebook)!!.layoutParams = layoutParams
        requireView().findViewById<View>(R.id.layout_twitter)!!.layoutParams = layoutParams
        requireView().findViewById<View>(R.id.layout_whatsapp)!!.layoutParams = layoutParams

        shareUtils = ShareUtils()
        lifecycle.addObserver(shareUtils!!)
    }

    override fun getCanceledOnTouchOutside(): Boolean {
        return true
    }

    /**
     * onActivityResult forwards every result here, which is how the Facebook SDK delivers the
     * share outcome to facebookCallback.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()
    private val facebookCallback =
        object : FacebookCallback<Sharer.Result> {
            // Success reports onSuccess before onEvent, the reverse of the onActivityResult path;
            // cancel and error close the sheet without calling callBack.
            override fun onSuccess(result: Sharer.Result) {
                LogUtils.e("9527", "share-onSuccess")
                callBack?.onSuccess()
                callBack?.onEvent("facebook")
                dismiss()
            }

            override fun onCancel() {
                LogUtils.e("9527", "share-onCancel")
                dismiss()
            }

            override fun onError(error: FacebookException) {
                LogUtils.e("9527", "share-onError")
                dismiss()
            }
        }

    /**
     * Every click is logged through StatisticHelper first; the share branches copy familyBean into
     * a local so the later calls get a non-null value.
     */
    val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            R.id.tvCancel -> dismiss()
            R.id.outside -> dismiss()
            R.id.layout_copy_url -> {
                val bean = familyBean ?: return@OnClickListener
                // Copy is reported as an event only, never through onSuccess.
                shareUtils?.shareFamily(context, ShareUtils.COPY_TYPE, bean, null, null, this, null)
                callBack?.onEvent("copy_url")
            }
            R.id.layout_facebook -> {
                val bean = familyBean ?: return@OnClickListener
                shareUtils?.shareFamily(
                    context,
                    ShareUtils.FACEBOOK_TYPE,
                    bean,
                    callbackManager,
                    facebookCallback,
                    this, null
                )
            }
            R.id.layout_twitter -> {
                val bean = familyBean ?: return@OnClickListener

                // A var because the polling loop below reassigns it once the preloaded file shows
                // up in the cache.
                var cacheFile = GlideUtils.getCacheFile(bean.photoProfile)
                if (cacheFile == null) {
                    // DATA caches the original download, which is what getCacheFile reads back;
                    // the listener only logs, and onResourceReady returns false so the preload
                    // target still clears its request.
                    Glide.with(context!!).load(bean.photoProfile)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                LogUtils.e("9527", "预加载失败" + bean.familyName)
                                return true
                            }

                            override fun onResourceReady(
                                resource: Drawable?,
                                model: Any,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                LogUtils.e("9527", "预加载成功" + bean.familyName)
                                return false
                            }

                        }).preload()
                    // Kept in a field so the poll callbacks can close it.
                    dialog = ProgressLoadingDialog(context)
                    dialog?.show()
                    // Check the cache once a second, three times, for the preloaded cover
                    disposable =
                        Flowable.intervalRange(0, 3, 1, 1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext {
                                // Ticks arrive as 0, 1 and 2 at about 1 s, 2 s and 3 s after
                                // subscribing, and run on the main thread because of observeOn.
                                LogUtils.e("9527", "long==" + it)
                                cacheFile = GlideUtils.getCacheFile(bean.photoProfile)
                                // On the first tick that finds the file, share to Twitter, close
                                // the progress dialog and dispose, which also keeps doOnComplete
                                // from firing.
                                if (cacheFile != null) {
                                    shareUtils?.shareFamily(
                                        context,
                                        ShareUtils.TWITTER_TYPE,
                                        bean,
                                        null,
                                        null,
                                        this,
                                        cacheFile
                                    )
                                    dialog?.dismiss()
                                    disposable?.dispose()
                                }
                            }
                            .doOnComplete {
                                // Reached only when all three ticks missed the file; tapping
                                // Twitter again may then find the cached file directly.
                                ToastUtils.showSmallToast("Retry")
                                dialog?.dismiss()
                            }
                            .subscribe()
                    // Returns so the direct share below runs only when the file was already cached
                    // at click time.
                    return@OnClickListener
                }
                shareUtils?.shareFamily(
                    context,
                    ShareUtils.TWITTER_TYPE,
                    bean,
                    null,
                    null,
                    this,
                    cacheFile
                )
            }
            R.id.layout_whatsapp -> {
                // The install check runs before the familyBean check, so a missing WhatsApp shows
                // the toast even without a bean.
                if (!Util.checkAppInstalled(context!!, "com.whatsapp")) {
                    ToastUtils.showSmallToast("Not installed WhatsApp!")
                    return@OnClickListener
                }
                val bean = familyBean ?: return@OnClickListener
                shareUtils?.shareFamily(context, ShareUtils.WHATS_APP_TYPE, bean, null, null, this, null)
            }

        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stops a pending Twitter poll so it cannot share or touch the progress dialog after the
        // sheet is gone.
        disposable?.dispose()
        super.onDismiss(dialog)
    }

    /**
     * onEvent receives a platform name ("twitter", "whatsapp", "instagram", "facebook" or
     * "copy_url") and onSuccess marks a completed share.
     */
    interface ShareCallBack {
        fun onEvent(platform: String)
        fun onSuccess()
    }
}
