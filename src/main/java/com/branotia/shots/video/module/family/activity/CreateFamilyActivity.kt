/*
 * Lets the user create a new family or edit an existing one, choosing the mode from whether a
 * "familyBean" parcelable arrives in the intent. initView fills the form and toggles between a
 * bottom Create panel and a toolbar Save button, and loadData fetches the coin balance and
 * creation cost only in create mode. Both buttons validate through checkEdit, which also copies
 * the edited text into familyName and introduce. They then call uploadFile, which sends a locally
 * picked cover to OSS, or passes an http URL through unchanged, before createFamily sends the
 * create or update request. On success it posts an "update_family" event and finishes, while
 * photoProfile, familyId and the coin fields carry state between these steps.
 */
package com.branotia.shots.video.module.family.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.network.api.FamilyApiService
import com.branotia.shots.video.network.api.VSHotApiService
import com.donkingliang.imageselector.utils.ImageSelector
import com.quarenia.common.activity.PayActivity
import com.quarenia.common.alioss.OSSUploadCallback
import com.quarenia.common.alioss.OssServiceManager
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.eventbus.BaseEventBus
import com.quarenia.common.model.BaseConfig
import com.quarenia.common.model.BeanRecharge
import com.quarenia.common.model.FamilyBean
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.branotia.shots.video.util.FileUtils
import com.quarenia.common.utils.JsonUtils
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils
import com.quarenia.common.widget.popup.CommonPopupWindow

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import com.branotia.shots.video.databinding.ActivityCreateFamilyBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.widget.EditText
import android.widget.ImageView

class CreateFamilyActivity : AppActivity() {
    /**
     * Binds lazily to the first child of the activity's content frame, so it can only be used
     * after the layout from getContentLayoutId has been set; before that getChildAt(0) has no
     * child to bind.
     */
    private val mLayout by lazy { ActivityCreateFamilyBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)) }

    private val TAG = "CreateFamily"
    /**
     * The same code starts ImageSelector in selectedImage and is matched in onActivityResult, so
     * both sides must keep using this field.
     */
    private var CHOOSE_PHOTO_REQUEST_CODE = 0

    /**
     * Non-null means edit mode; its original values are compared against the form to skip
     * unchanged saves and to send only changed fields in createFamily.
     */
    private var mFamilyBean: FamilyBean? = null
    /**
     * Balance and creation cost, both filled by loadData; they stay 0 if that request fails, and 0
     * > 0 is false, so the create check then lets the request through.
     */
    private var myCoins = 0
    private var useCoins = 0

    /**
     * Empty in create mode; a non-empty id selects updateFamily, makes loadData return early and
     * skips the coin check on tvCreate.
     */
    private var familyId = ""
    private var familyName = ""
    /**
     * Holds either a remote URL (from the passed bean) or a local file path returned by the
     * picker; uploadFile branches on whether it contains "http".
     */
    private var photoProfile = ""
    private var introduce = ""

    var familyBean: FamilyBean? = null
    /**
     * The OSS upload subscription created in uploadFile, disposed in onDestroy.
     */
    var disposable: Disposable? = null
    var rechargeList: List<BeanRecharge>? = null

    private var choosePicturePopupWindow: CommonPopupWindow? = null
    /**
     * One listener shared by the toolbar, the cover and camera icons, the Create button and the
     * three items of the picture popup.
     */
    val click: View.OnClickListener = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            R.id.ivBack -> finish()
            // Save in edit mode: after validation, an unchanged photo, name and introduction
            // closes the screen with no request. Otherwise it goes through uploadFile, e.g.
            // renaming only leads to createFamily sending familyId plus familyName.
            R.id.tvNext -> {
                if (checkEdit()) {
                    return@OnClickListener
                }
                if (mFamilyBean == null) {
                    return@OnClickListener
                }
                // familyName and introduce were just refreshed by checkEdit, so this compares the
                // current form against the original bean.
                if (photoProfile == mFamilyBean!!.photoProfile && familyName == mFamilyBean!!.familyName && introduce == mFamilyBean!!.introduce) {
                    finish()
                    return@OnClickListener
                } else {
                    uploadFile()
                }
            }
            // Create: the balance check applies only when familyId is empty. With openPay == 1 it
            // opens PayActivity with the current balance; otherwise it shows a dialog whose action
            // is GetMoreCallback.
            R.id.tvCreate -> {
                if (checkEdit()) {
                    return@OnClickListener
                }
                // For example myCoins 30 and useCoins 50 blocks creation, while equal values such
                // as 50 and 50 pass because the test is strictly greater.
                if (familyId.isEmpty() && useCoins > myCoins) {
                    if (BaseConfig.getInstance().openPay == 1) {
                        ToastUtils.showSmallToast("Insufficient balance")
                        val bundle = bundleOf(
                            "coins" to myCoins
                        )
                        RouteUtils.goToActivity(this, PayActivity::class.java, bundle)
                    } else {
                        CommonDialogFragment.instance(
                            "V-Coins inadequate",
                            "You can get more by doing tasks",
                            null, "GetMore", false,
                            null, GetMoreCallback(this)
                        ).show(supportFragmentManager, "")
                    }
                    return@OnClickListener
                }
                uploadFile()
            }

            R.id.ivCover, R.id.ivCamera -> {
                selectPhoto()
            }
            // Each popup item dismisses the popup first; take-picture opens the selector in camera
            // mode, and gallery opens it without.
            R.id.choose_head_image_take_picture -> {
                if (choosePicturePopupWindow != null && choosePicturePopupWindow!!.isShowing) {
                    choosePicturePopupWindow!!.dismiss()
                }
                selectedImage(true)
            }
            R.id.choose_head_image_gallery -> {
                if (choosePicturePopupWindow != null && choosePicturePopupWindow!!.isShowing) {
                    choosePicturePopupWindow!!.dismiss()
                }
                selectedImage(false)
            }
            R.id.choose_head_image_cancel -> {
                if (choosePicturePopupWindow != null && choosePicturePopupWindow!!.isShowing) {
                    choosePicturePopupWindow!!.dismiss()
                }
            }
        }
    }

    /**
     * Returns true when the form is invalid, so callers stop on true. It toasts the first failing
     * check in order name, description, photo. Only when all pass does it copy the two EditText
     * values into familyName and introduce, which createFamily later reads.
     */
    private fun checkEdit(): Boolean {
        if (findViewById<EditText>(R.id.editName)!!.text.toString().isEmpty()) {
            ToastUtils.showSmallToast("Family name cannot be empty")
            return true
        } else if (findViewById<EditText>(R.id.editDes)!!.text.toString().isEmpty()) {
            ToastUtils.showSmallToast("Introduce your family")
            return true
        }
        else if (photoProfile.isEmpty()) {
            ToastUtils.showSmallToast("Set up a picture of your family")
            return true
        } else {
            familyName = findViewById<EditText>(R.id.editName)!!.text.toString()
            introduce = findViewById<EditText>(R.id.editDes)!!.text.toString()
            return false
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_create_family
    }

    override fun getContentView(): ConstraintLayout? {
        return mLayout.layoutName
    }

    override fun initView() {
        mLayout.toolbar.ivBack.setOnClickListener(click)
        findViewById<ImageView>(R.id.ivCover)!!.setOnClickListener(click)
        findViewById<ImageView>(R.id.ivCamera)!!.setOnClickListener(click)
        findViewById<TextView>(R.id.tvCreate)!!.setOnClickListener(click)
        // The presence of this extra alone decides edit versus create mode for the whole screen.
        mFamilyBean = intent.getParcelableExtra<FamilyBean>("familyBean")
        if (mFamilyBean != null) {
            mLayout.toolbar.tvTitle.text = "Edit"
            familyBean = mFamilyBean
            familyId = familyBean!!.id
            photoProfile = familyBean!!.photoProfile
            familyName = familyBean!!.familyName
            introduce = familyBean!!.introduce
            findViewById<EditText>(R.id.editDes)!!.setText(introduce)
            findViewById<EditText>(R.id.editName)!!.setText(familyName)
            GlideUtils.loadRoundedCornersFamilyCover(
                this,
                photoProfile,
                UIUtils.dp2px(this, 5f),
                findViewById<ImageView>(R.id.ivCover)!!
            )
            // Edit mode hides the bottom panel holding the coin labels and Create button, and uses
            // the toolbar Save button instead.
            findViewById<ConstraintLayout>(R.id.layoutBottom)!!.visibility = View.GONE
            mLayout.toolbar.tvNext.visibility = View.VISIBLE
            mLayout.toolbar.tvNext.text = "Save"
            mLayout.toolbar.tvNext.setOnClickListener(click)
        } else {
            mLayout.toolbar.tvTitle.text = "Create a Family"
            GlideUtils.loadRoundedCornersImage(
                this,
                R.drawable.bg_family_default,
                UIUtils.dp2px(this, 5f),
                findViewById<ImageView>(R.id.ivCover)!!
            )
            findViewById<ConstraintLayout>(R.id.layoutBottom)!!.visibility = View.VISIBLE
            mLayout.toolbar.tvNext.visibility = View.GONE
        }
        // Character counters: the description shows length out of 100 and the name length out of
        // 30, refreshed after each edit.
        findViewById<EditText>(R.id.editDes)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                mLayout.tvDesCount.text = s.length.toString() + "/100"
            }
        })
        findViewById<EditText>(R.id.editName)!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                findViewById<TextView>(R.id.tvNameLength)!!.text = s.length.toString() + "/30"
            }
        })
        val emojiFilter = DesInputFilter()
        // The description gets only DesInputFilter, while the name gets the length filter below.
        findViewById<EditText>(R.id.editDes)!!.filters = arrayOf(emojiFilter)
        // Drop any input that would push the name past 30 characters
        findViewById<EditText>(R.id.editName)!!.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            val destLength = dest.toString().length

            // The whole inserted chunk is rejected rather than truncated, and dest length counts
            // any selected text being replaced. For example, a 28-character name accepts 2 typed
            // characters (30) but drops a 5-character paste (33) entirely.
            if (destLength >= 30) {
                ""
            } else {
                if ((destLength + source.length) > 30) {
                    ""
                } else {
                    source
                }
            }
        })
    }

    /**
     * Builds the bottom popup once on first use and reuses it afterwards; its three items route to
     * click. It is shown at the bottom of the content view only when not already showing.
     */
    private fun selectPhoto() {
        if (choosePicturePopupWindow == null) {
            val contentView =
                LayoutInflater.from(this).inflate(R.layout.choose_head_image_pop_menu_layout, null)
            val takePictureTextView =
                contentView.findViewById<TextView>(R.id.choose_head_image_take_picture)
            val selectPictureTextView =
                contentView.findViewById<TextView>(R.id.choose_head_image_gallery)
            val cancelTextView =
                contentView.findViewById<TextView>(R.id.choose_head_image_cancel)
            takePictureTextView.setOnClickListener(click)
            selectPictureTextView.setOnClickListener(click)
            cancelTextView.setOnClickListener(click)
            choosePicturePopupWindow = CommonPopupWindow.Builder(this)
                .setView(contentView)
                .setWidthAndHeight(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .create()
        }
        if (choosePicturePopupWindow != null && !choosePicturePopupWindow!!.isShowing) {
            choosePicturePopupWindow!!.showAtLocation(
                findViewById<View>(android.R.id.content),
                Gravity.BOTTOM,
                0,
                0
            )
        }
    }

    /**
     * Create mode only. zip waits for both the balance and the cost, so the loading dialog is
     * hidden once after both answer, or on the first error.
     */
    override fun loadData() {
        if (familyId.isNotEmpty()) {
            return
        }
        uiManager.showLoadingDialog()
        val getCoin = NetWorkManager.create(VSHotApiService::class.java).getCoinsCount()
            .compose(WeakObservableTransformer())
        val GetFamilyGenCost = NetWorkManager.create(FamilyApiService::class.java).getGenCost()
            .compose(WeakObservableTransformer())
        Observable.zip(getCoin, GetFamilyGenCost,
            BiFunction<BaseResponses<Int>, BaseResponses<Int>, Boolean> { t1, t2 ->
                myCoins = t1.data.toInt()
                useCoins = t2.data.toInt()
                findViewById<TextView>(R.id.tvSelectCoin)!!.text = t2.data.toString() + " V-Coins"
                findViewById<TextView>(R.id.tvMyCoins)!!.text = t1.data.toString() + " V-Coins"
                return@BiFunction true
            }).compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<Boolean>() {
                override fun doOnNext(responses: Boolean) {
                    uiManager.hideLoadingDialog()
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    uiManager.hideLoadingDialog()
                }
            }).disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * Refreshes only the balance. The field and label change only for code 200 with non-null data,
     * and the dialog is hidden on completion or error.
     */
    private fun getCoins() {
        uiManager.showLoadingDialog()
        NetWorkManager.create(VSHotApiService::class.java).getCoinsCount()
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponses<Int>>() {
                override fun doOnNext(responses: BaseResponses<Int>) {
                    if (responses.code == 200 && responses.data != null) {
                        myCoins = responses.data.toInt()
                        findViewById<TextView>(R.id.tvMyCoins).text =
                            myCoins.toString() + " V-Coins"
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    LogUtils.e("myLevelInfo", t.message.toString())
                    ToastUtils.showSmallToast(t.message)
                    uiManager.hideLoadingDialog()
                }

                override fun onComplete() {
                    uiManager.hideLoadingDialog()
                }
            }).disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * Runs on the main thread and reacts only to events whose action is "update_coin", re-reading
     * the balance so the Create check uses the new value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForbiddenLoadMoreEvent(event: BaseEventBus<Any>) {
        if (event.action == "update_coin") {
            getCoins()
        }
    }

    /**
     * Requests one cropped, non-circular image; openCamera picks camera versus gallery, and the
     * result returns through onActivityResult with CHOOSE_PHOTO_REQUEST_CODE.
     */
    private fun selectedImage(openCamera: Boolean) {
        ImageSelector.builder()
            .useCamera(true)
            .setSingle(true)
            .setCrop(true)
            .setCircle(false)
            .setMaxSelectCount(1)
            .openCamera(openCamera)
            .start(this, CHOOSE_PHOTO_REQUEST_CODE)
    }

    /**
     * Cancelled or data-less results are ignored. The "select_result" list's first entry becomes
     * the preview and the new photoProfile, and a missing or empty list shows an error toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e(TAG, "onActivityResult()---requestCode" + requestCode + ", resultCode : " + resultCode)
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }
            if (requestCode == CHOOSE_PHOTO_REQUEST_CODE) {
                val selected = data.getStringArrayListExtra("select_result")
                LogUtils.d(TAG, "selected:" + JsonUtils.encode(selected))
                if (selected == null || selected.size < 1) {
                    ToastUtils.showSmallToast("Error")
                    LogUtils.e("ahq", "-----change bg failed-----")
                } else if (selected[0].isNotEmpty()) {
                    GlideUtils.loadRoundedCornersFamilyCover(
                        this,
                        selected[0],
                        UIUtils.dp2px(this, 5f),
                        findViewById<ImageView>(R.id.ivCover)!!
                    )
                    photoProfile = selected[0]
                }
            }
        }

    }

    /**
     * In edit mode the request carries familyId plus only the fields that differ from the original
     * bean. For example, changing just the introduction sends {familyId, introduce}, and an
     * untouched URL cover equals the bean's photoProfile and is left out. Create mode always sends
     * name, photo path and introduction.
     */
    private fun createFamily(filePath: String) {
        val params: HashMap<String, Any> = HashMap()
        if (mFamilyBean != null) {
            params["familyId"] = familyId
            if (mFamilyBean!!.familyName != familyName) {
                params["familyName"] = familyName
            }
            if (mFamilyBean!!.introduce != introduce) {
                params["introduce"] = introduce
            }
            if (mFamilyBean!!.photoProfile != filePath) {
                params["photoProfile"] = filePath
            }
        } else {
            params["familyName"] = familyName
            params["photoProfile"] = filePath
            params["introduce"] = introduce
        }
        val apiObservable: Observable<BaseResponse>
        // Chooses the endpoint from familyId, matching the mode set in initView.
        apiObservable = if (familyId.isEmpty()) {
            NetWorkManager.create(FamilyApiService::class.java).createFamily(params)
                .compose(WeakObservableTransformer())
        } else {
            NetWorkManager.create(FamilyApiService::class.java).updateFamily(params)
                .compose(WeakObservableTransformer())
        }
        // On success, edit mode returns result code 9878 with update_family=true to the caller,
        // and create mode opens MyFamilyActivity with position 1. Both then toast, post the
        // "update_family" event and finish, while a failed response shows the server message and
        // keeps the screen open.
        apiObservable.subscribeWith(object : BaseObserver<BaseResponse>(this, true) {
            override fun doOnError(t: Throwable, isNull: Boolean) {
                ToastUtils.showSmallToast(t.message)
                uiManager.hideLoadingDialog()
            }

            override fun doOnNext(responses: BaseResponse) {
                uiManager.hideLoadingDialog()
                if (responses.isSuccess) {
                    if (!familyId.isNullOrEmpty()) {
                        val intent = Intent()
                        intent.putExtra("update_family", true)
                        setResult(9878, intent)
                    } else {
                        val bundle = Bundle()
                        bundle.putInt("position", 1)
                        RouteUtils.goToActivity(
                            this@CreateFamilyActivity,
                            MyFamilyActivity::class.java,
                            bundle
                        )
                    }
                    ToastUtils.showSmallToast(if (!familyId.isNullOrEmpty()) "Update successful" else "Create successful")
                    val eventBus = BaseEventBus<Any>()
                    eventBus.action = "update_family"
                    EventBus.getDefault().post(eventBus)
                    finish()
                } else {
                    ToastUtils.showSmallToast(responses.msg)
                }
            }
        }).disposable(PublicParamsHelper.getWeakDisposable())
    }

    /**
     * Shows the loading dialog, which is later hidden by createFamily's callbacks or by the
     * upload-failure branch below.
     */
    private fun uploadFile() {
        uiManager.showLoadingDialog()
        // A value containing "http" is treated as an already uploaded cover and is sent as is,
        // with no OSS upload.
        if (photoProfile.contains("http")) {
            createFamily(photoProfile)
            return
        }
        // Wraps the OSS callback API in an Observable under the "family_avatar" folder. Success
        // emits the OSS path and failure emits an empty string instead of an error, so doOnNext
        // handles both outcomes.
        disposable = Observable.create(ObservableOnSubscribe<String> { emitter ->
            OssServiceManager.getInstance().asyncUploadLocalFile(
                "family_avatar",
                photoProfile,
                object : OSSUploadCallback {

                    override fun onProgress(progress: Int, totalSize: Long) {
                        LogUtils.e("onProgress-Thread_Name", Thread.currentThread().name)
                        LogUtils.e(
                            "oss",
                            "上传当前进度和总大小：" + progress + "," + totalSize
                        )
                    }

                    override fun onSuccess(result: ResumableUploadRequest, oSSPath: String) {
                        emitter.onNext(oSSPath)
                        LogUtils.e("onSuccess-Thread_Name", Thread.currentThread().name)
                        LogUtils.e(
                            "oss",
                            "oss上传视频--> 成功 localPath=" + result.uploadFilePath + "  ossPath" + oSSPath
                        )
                    }

                    override fun onFailed(errorCode: String, message: String) {
                        emitter.onNext("")
                        LogUtils.e("oss", "oss上传视频--> 失败")
                        LogUtils.e("onFailed-Thread_Name", Thread.currentThread().name)
                    }
                })
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {}
            .doOnNext { s ->
                if (!s.isEmpty()) {
                    createFamily(s)
                    FileUtils.deleteFile(photoProfile)
                } else {
                    uiManager.hideLoadingDialog()
                    ToastUtils.showSmallToast("Avatar upload failed")
                }
            }
            .subscribe()
    }

    /**
     * Disposing stops a pending upload from reaching doOnNext after the screen is gone, and
     * cancelUploadTask stops the OSS transfer itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        OssServiceManager.getInstance().cancelUploadTask()
    }
}
