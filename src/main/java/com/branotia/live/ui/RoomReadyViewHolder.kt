/*
 * Drives the pre-broadcast setup screen, where the host picks a cover image, enters a title, and
 * then creates a live room. It restores the last title and cover from SpUtils when the view is
 * initialised. Tapping start checks that both fields are filled, then calls uploadFile, which
 * uploads a newly picked local image to OSS or skips the upload for a cover that is already
 * remote. Both paths end in startLive, which creates the room, caches the values for next time and
 * hands the room data to the LiveRoomListener. The loading overlay opened in uploadFile is closed
 * on every outcome of startLive and on upload failure.
 */
package com.branotia.live.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.branotia.live.R
import com.branotia.live.databinding.ViewLiveReadyBinding
import com.branotia.live.interfaces.LiveRoomListener
import com.branotia.live.model.LiveModel
import com.donkingliang.imageselector.utils.ImageSelector
import com.quarenia.common.alioss.OSSUploadCallback
import com.quarenia.common.alioss.OssServiceManager
import com.quarenia.common.base.BaseActivity
import com.quarenia.common.base.BaseViewHolder
import com.branotia.shots.video.util.FileUtils
import com.quarenia.common.utils.GetCDN
import com.quarenia.common.utils.JsonUtils
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils
import com.quarenia.common.widget.LoadingView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RoomReadyViewHolder(context: Context, parentView: ViewGroup) : BaseViewHolder(context, parentView) {

    private val TAG = "RoomReadyViewHolder"

    lateinit var mLayout: ViewLiveReadyBinding

    /**
     * True when photoProfile already names an uploaded cover, either restored from the cache or
     * returned by OSS. A fresh pick in onActivityResult resets it to false so uploadFile knows the
     * file must be sent.
     */
    private var selectedCover = false
    /**
     * Holds a local file path after picking, an OSS path after upload, or the cached URL restored
     * in init.
     */
    private var photoProfile: String = ""
    private var liveTitle: String = ""

    /**
     * Keeps the subscription of the upload chain built in uploadFile.
     */
    var disposable: Disposable? = null

    private var readyRoomListener: LiveRoomListener? = null

    fun setReadyRoomListener(readyRoomListener: LiveRoomListener) {
        this.readyRoomListener = readyRoomListener
    }

    override fun getContentLayoutView(): ConstraintLayout {
        // This is the only place mLayout is assigned, so touching it before this call throws
        // UninitializedPropertyAccessException.
        mLayout = ViewLiveReadyBinding.inflate(LayoutInflater.from(mContext))
        return mLayout.getRoot()
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun init() {
        mLayout.ivClose.setOnClickListener(click)
        mLayout.ivLiveCover.setOnClickListener(click)
        mLayout.tvStartLive.setOnClickListener(click)
        mLayout.ivSwitchCamera.setOnClickListener(click)
        mLayout.ivBeauty.setOnClickListener(click)

        // These keys are written by startLive after a room is created successfully, so a repeat
        // session starts with the previous title and cover.
        val cacheTitle = SpUtils.getString("live_title")
        val cacheCover = SpUtils.getString("live_cover")
        if (!TextUtils.isEmpty(cacheTitle)) {
            liveTitle = cacheTitle
            mLayout!!.evLiveName.setText(liveTitle)
        }
        if (!TextUtils.isEmpty(cacheCover)) {
            photoProfile = cacheCover
            GlideUtils.loadRoundedCornersFamilyCover(mContext, cacheCover, UIUtils.dp2px(mContext, 10F), mLayout!!.ivLiveCover)
            // A cached cover counts as already uploaded, so starting live reuses it without
            // uploading again.
            selectedCover = true

            mLayout.ivAddImg.visibility = View.GONE
            mLayout.tvChangeCover.visibility = View.VISIBLE
        }
    }

    /**
     * Runs LiveModel.createRoom inside the lifecycle scope; a null result means creation failed,
     * and then only the loading overlay is removed.
     */
    fun startLive() {
        getLifeCycle()?.launchWhenCreated {
            val data = LiveModel.createRoom(
                mContext, liveTitle, photoProfile
            )
            if (data != null) {
                SpUtils.put("live_title", liveTitle)
                // A value without an http prefix is stored with the CDN base joined by a slash:
                // "x.jpg" becomes getUsableUrl() + "/x.jpg". The cache therefore always holds a
                // full URL.
                if (!photoProfile.startsWith("http")) {
                    SpUtils.put("live_cover", GetCDN.getUsableUrl() + "/" + photoProfile)
                } else {
                    SpUtils.put("live_cover", photoProfile)
                }
                LoadingView.removeView()
                readyRoomListener?.startLive(data)
                // The listener receives the room data first; after that this setup view is
                // detached and stops following the activity lifecycle.
                removeFromParent()
                unSubscribeActivityLifeCycle()
            } else {
                LoadingView.removeView()
            }
        }
    }

    private val click = View.OnClickListener { v ->
        StatisticHelper.viewOnClick(v)
        when (v.id) {
            R.id.iv_close -> {
                (context as BaseActivity).onBackPressed()
            }
            R.id.iv_live_cover -> {
                selectedImage();
            }
            R.id.tv_start_live -> {
                // The title is read from the text field only at tap time, so edits made before
                // this point are not tracked.
                liveTitle = mLayout!!.evLiveName.text.toString()

                // The cover is checked before the title, so when both are empty only the cover
                // message appears.
                if (TextUtils.isEmpty(photoProfile)) {
                    ToastUtils.showSmallToast("Cover can’t be blank");
                    return@OnClickListener
                }
                if (TextUtils.isEmpty(liveTitle)) {
                    ToastUtils.showSmallToast("Title can’t be blank");
                    return@OnClickListener
                }

                uploadFile();

            }
            R.id.iv_switch_camera -> {
                readyRoomListener?.switchCarmen()
            }
            R.id.iv_beauty -> {
                readyRoomListener?.openBeauty()
            }
        }
    }


    private fun selectedImage() {
        // The request code 0 passed to start is the value onActivityResult checks for.
        ImageSelector.builder()
            .openCamera(false)
            .useCamera(false)
            .setSingle(true)
            .setCrop(true)
            .setCircle(false)
            .setMaxSelectCount(1)
            .start(mContext as BaseActivity, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e(TAG, "onActivityResult()---requestCode$requestCode, resultCode : $resultCode")
        // A cancelled picker or a missing Intent leaves the current cover unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 0) {
            val filePaths = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT)
            LogUtils.d(TAG, "selected:" + JsonUtils.encode(filePaths))
            if (filePaths == null || filePaths.isEmpty()) {
                ToastUtils.showSmallToast("Error")
                LogUtils.e("ahq", "-----change bg failed-----")
            } else if (!TextUtils.isEmpty(filePaths[0])) {
                GlideUtils.loadRoundedCornersFamilyCover(mContext, filePaths[0], UIUtils.dp2px(mContext, 10F), mLayout!!.ivLiveCover)
                photoProfile = filePaths[0]
                selectedCover = false

                mLayout.ivAddImg.visibility = View.GONE
                mLayout.tvChangeCover.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Opens the loading overlay that startLive or the failure branch below closes.
     */
    private fun uploadFile() {
        LoadingView.addView(mContext as BaseActivity, "");
        // A cover restored from the cache is already uploaded
        if (selectedCover) {
            startLive()
        } else {
            // The OSS callback is wrapped in an Observable. A failure emits an empty string
            // instead of an error, so the doOnNext branch can handle it on the main thread.
            disposable = Observable.create<String> { emitter ->
                OssServiceManager.getInstance()
                    .asyncUploadLocalFile(
                        "family_avatar",
                        photoProfile,
                        object : OSSUploadCallback {
                            override fun onProgress(progress: Int, totalSize: Long) {
                                LogUtils.e("onProgress-Thread_Name", Thread.currentThread().name)
                                LogUtils.e("oss", "上传当前进度和总大小：$progress,$totalSize")
                            }

                            override fun onSuccess(result: ResumableUploadRequest, oSSPath: String) {
                                emitter.onNext(oSSPath)
                                LogUtils.e("onSuccess-Thread_Name", Thread.currentThread().name)
                                LogUtils.e(
                                    "oss",
                                    "oss上传视频--> 成功 localPath=${result.uploadFilePath}  ossPath$oSSPath"
                                )
                            }

                            override fun onFailed(errorCode: String, message: String) {
                                emitter.onNext("")
                                LogUtils.e("oss", "oss上传视频--> 失败")
                                LogUtils.e("onFailed-Thread_Name", Thread.currentThread().name)
                            }

                        })
            }.subscribeOn(Schedulers.io())
                .doOnError { t -> t?.printStackTrace() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // A non-empty value is the OSS path. Storing it and setting selectedCover
                    // means a retry after a failed createRoom does not upload the file again.
                    if (!TextUtils.isEmpty(it)) {
                        photoProfile = it
                        selectedCover = true
                        startLive()
                        FileUtils.deleteFile(photoProfile)
                    } else {
                        LoadingView.removeView()
                        ToastUtils.showSmallToast("Avatar upload failed")
                    }
                }
                .subscribe()
        }
    }


}
