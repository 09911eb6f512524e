/*
 * Collects a withdrawal request (an account number, a name, an ID number, and front and back ID
 * photos) and sends it to the server through OrderModel. On start it fills the form from the last
 * request, whose photos are already remote URLs kept in imgFront and imgBack. Photos picked in
 * this session are stored as paths in imgLocationFront and imgLocationBack, and picking one clears
 * the matching URL. Submit validates the form and shows a confirmation dialog; once the user
 * confirms, it uploads a side that has no URL, and each upload's success either starts the next
 * upload or calls applyWithDraw. The submit button stays disabled and the loading view stays shown
 * from validation until the request finishes, the user declines, or an upload fails.
 */
package com.branotia.shots.video.module.mine.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.model.OrderModel
import com.branotia.shots.video.module.mine.fragment.CashOutSubmitDialogFragment
import com.branotia.shots.video.util.Util
import com.donkingliang.imageselector.utils.ImageSelector
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.quarenia.common.alioss.OSSUploadCallback
import com.quarenia.common.alioss.OssServiceManager
import com.quarenia.common.constants.H5Constants
import com.quarenia.common.eventbus.BaseEventBus
import com.quarenia.common.utils.GetCDN
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils
import com.quarenia.common.utils.loading.ProgressLoadingDialog
import org.greenrobot.eventbus.EventBus

class CashOutActivity : AppActivity() {
    private var dialog: ProgressLoadingDialog? = null
    /**
     * Read from the cash_out_count extra and only passed on to the confirmation dialog. Both this
     * field and mDiamonds default to 0 when the extra is missing.
     */
    var mCashOutCount = 0
    /**
     * Read from the cash_out_diamonds extra and sent as the amount in applyWithDraw.
     */
    var mDiamonds = 0
    /**
     * Request code given to the image selector and matched in onActivityResult. Nothing reassigns
     * it, so it stays 0.
     */
    private var CHOOSE_PHOTO_REQUEST_CODE = 0
    /**
     * A single listener serves every view wired in initView. It records the click for statistics,
     * then dispatches on the view id.
     */
    val click = View.OnClickListener {v->
        StatisticHelper.viewOnClick(v)
        when (v.id) {
            R.id.ivBack -> finish()
            R.id.ivImgFront -> {
                // Records which side the next picked photo belongs to. onActivityResult reads it
                // once the selector returns.
                this.firstImg = true
                selectedImage()
            }
            R.id.ivImgBack -> {
                this.firstImg = false
                selectedImage()
            }
            R.id.ivImgFrontDelete -> {
                // Deleting a side restores the placeholder and clears both its local path and its
                // URL, so submit will demand a new photo for that side.
                GlideUtils.loadRoundedCornersImage(this,
                        R.mipmap.bg_front_idcard_defalut,
                        UIUtils.dp2px(this, 5f),
                        findViewById<ImageView>(R.id.ivImgFront))
                imgLocationFront = ""
                imgFront = ""
                findViewById<ImageView>(R.id.ivImgFrontDelete).visibility = View.GONE
            }
            R.id.ivImgBackDelete -> {
                GlideUtils.loadRoundedCornersImage(this,
                        R.mipmap.bg_back_idcard_defalut,
                        UIUtils.dp2px(this, 5f),
                        findViewById<ImageView>(R.id.ivImgBack))
                imgLocationBack = ""
                imgBack = ""
                findViewById<ImageView>(R.id.ivImgBackDelete).visibility = View.GONE
            }
            R.id.tvSubmit -> submit()
            R.id.tvRules -> {
                Util.goToWebActivity(this, getString(R.string.user_agreement), H5Constants.getUserAgreement(), true, false)
            }
        }
    }

    /**
     * Local file paths of photos picked in this session, or empty when none has been picked.
     */
    private var imgLocationFront = ""
    private var imgLocationBack = ""
    /**
     * Remote URLs, taken from the last request or set by a finished upload. An empty URL with a
     * non-empty local path means that side still has to be uploaded.
     */
    private var imgFront = ""
    private var imgBack = ""
    private var paytmId = ""
    private var name = ""
    private var idCard = ""
    private var firstImg = true
    override fun getContentLayoutId(): Int {
        return R.layout.activity_cash_out
    }

    override fun initView() {
        // The launching screen supplies these two counts as intent extras.
        mCashOutCount = intent.getIntExtra("cash_out_count", 0)
        mDiamonds = intent.getIntExtra("cash_out_diamonds", 0)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(click)
        findViewById<TextView>(R.id.tvRules).setOnClickListener(click)
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener(click)
        findViewById<ImageView>(R.id.ivImgFront).setOnClickListener(click)
        findViewById<ImageView>(R.id.ivImgBack).setOnClickListener(click)
        findViewById<ImageView>(R.id.ivImgFrontDelete).setOnClickListener(click)
        findViewById<ImageView>(R.id.ivImgBackDelete).setOnClickListener(click)
        findViewById<TextView>(R.id.tvTitle).text = "Cash out"
        // The prefill is asynchronous. When a previous request exists, its values replace whatever
        // the fields hold at that moment.
        getLastApplyWithDraw()
    }

    override fun loadData() {}

    private fun submit() {
        // The account value is stored in the field before any check, so it is kept even when
        // validation stops early.
        paytmId = findViewById<EditText>(R.id.etPaytmId).text.toString()
        if (!findViewById<CheckBox>(R.id.cb_service).isChecked) {
            ToastUtils.showSmallToast("Please agree to Terms of Service first")
            return
        }
        if (TextUtils.isEmpty(paytmId)) {
            ToastUtils.showSmallToast("Paytm Number can’t be empty")
            return
        }
        // Ten characters that StringUtils.isNumeric accepts pass, for example 9876543210. A
        // shorter value or one with letters skips this block and reaches the toast at the end.
        if (StringUtils.isNumeric(paytmId) && paytmId.length == 10) {
            name = findViewById<EditText>(R.id.etName).text.toString()
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showSmallToast("Name can’t be empty.")
                return
            }
            idCard = findViewById<EditText>(R.id.etIDCarD).text.toString()
            if (TextUtils.isEmpty(idCard)) {
                ToastUtils.showSmallToast("ID Card can’t be empty")
                return
            }
            // Only lengths 10 and 12 pass; the characters themselves are not checked here.
            if (idCard.length != 10 && idCard.length!=12) {
                ToastUtils.showSmallToast("Please enter the correct ID Card")
                return
            }
            // A side passes when it has either a remote URL or a local path.
            if (TextUtils.isEmpty(imgFront) && TextUtils.isEmpty(imgLocationFront)) {
                ToastUtils.showSmallToast("ID photo can not be empty")
                return
            }
            if (TextUtils.isEmpty(imgBack) && TextUtils.isEmpty(imgLocationBack)) {
                ToastUtils.showSmallToast("ID photo can not be empty")
                return
            }
            // Disabling the button before the dialog opens keeps a second tap from opening another
            // dialog.
            findViewById<TextView>(R.id.tvSubmit).isEnabled = false
            showLoading()

            // The callback flag tells whether the user confirmed in the dialog. On false, submit is
            // enabled again and the loading view is hidden.
            CashOutSubmitDialogFragment.instance(mCashOutCount, paytmId, name, idCard) { b ->
                if (!b) {
                    findViewById<TextView>(R.id.tvSubmit).isEnabled = true
                    hideLoading()
                } else {
                    lifecycleScope.launchWhenCreated {
                        // When both URLs are already known, for example prefilled and left
                        // unchanged, nothing is uploaded.
                        if (!TextUtils.isEmpty(imgFront) && !TextUtils.isEmpty(imgBack)) {
                            applyWithDraw()
                            return@launchWhenCreated
                        }
                        // When only the back lacks a URL, only the back is uploaded.
                        if (!TextUtils.isEmpty(imgFront) && TextUtils.isEmpty(imgBack)) {
                            uploadImg(imgLocationBack, false)
                            return@launchWhenCreated
                        }
                        // In every other case the front is uploaded first, and its onSuccess
                        // chooses the next step.
                        uploadImg(imgLocationFront, true)
                    }
                }
            }.show(supportFragmentManager, "")
            return
        }
        ToastUtils.showSmallToast("Please enter the correct Paytm ID")
    }

    /**
     * 上次申请提现
     */
    private fun getLastApplyWithDraw() {
        lifecycleScope.launchWhenCreated {
            // A null result leaves the form empty and the delete icons hidden.
            val beanWithDraw = OrderModel.getLastApplyWithDraw(this@CashOutActivity) ?: return@launchWhenCreated
            // Prefilled photos are URLs, so a later submit can send them without uploading.
            imgFront = beanWithDraw.idFrontImg
            imgBack = beanWithDraw.idBackImg
            paytmId = beanWithDraw.account
            name = beanWithDraw.realName
            idCard = beanWithDraw.idNo
            findViewById<EditText>(R.id.etPaytmId).setText(paytmId)
            findViewById<EditText>(R.id.etName).setText(name)
            findViewById<EditText>(R.id.etIDCarD).setText(idCard)
            GlideUtils.loadRoundedCornersImage(this@CashOutActivity, imgFront, UIUtils.dp2px(this@CashOutActivity, 5f), findViewById<ImageView>(R.id.ivImgFront))
            // The delete icons are shown whenever a previous request exists, without checking that
            // its image URLs are non-empty.
            findViewById<ImageView>(R.id.ivImgFrontDelete).visibility = View.VISIBLE
            GlideUtils.loadRoundedCornersImage(this@CashOutActivity, imgBack, UIUtils.dp2px(this@CashOutActivity, 5f), findViewById<ImageView>(R.id.ivImgBack))
            findViewById<ImageView>(R.id.ivImgBackDelete).visibility = View.VISIBLE
        }

    }

    /**
     * 申请提现
     */
    private fun applyWithDraw() {
        lifecycleScope.launchWhenCreated {
            // The loading view is hidden before the network call, not after it.
            hideLoading()
            // Submit is enabled again whatever the answer. A null response ends the coroutine
            // here, and the activity stays open.
            val baseBaseResponse = OrderModel.applyWithDraw(this@CashOutActivity, mDiamonds, paytmId, name, idCard, imgFront, imgBack)
            findViewById<TextView>(R.id.tvSubmit).isEnabled = true
            baseBaseResponse ?: return@launchWhenCreated
            ToastUtils.showSmallToast("successfully")
            // Posts an update_coin event so that EventBus subscribers can refresh, then closes the
            // screen.
            EventBus.getDefault().post(BaseEventBus<Any?>().also {
                it.action = "update_coin"
            })
            finish()
        }

    }

    /**
     * 选择本地图片
     */
    private fun selectedImage() {
        // Single selection with the camera offered. The chosen path comes back in onActivityResult
        // under CHOOSE_PHOTO_REQUEST_CODE.
        ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setSingle(true) //设置是否单选
                .setCrop(false)
                .setCircle(false)
                .setMaxSelectCount(1) // 图片的最大选择数量
                .openCamera(false)
                .start(this, CHOOSE_PHOTO_REQUEST_CODE) // 打开相册
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or missing data changes nothing and shows no message.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == CHOOSE_PHOTO_REQUEST_CODE) {
                // 获取返回的图片列表
                val stringArrayListExtra = data.getStringArrayListExtra("select_result")
                if (stringArrayListExtra == null || stringArrayListExtra.isEmpty()) {
                    ToastUtils.showSmallToast("Error")
                } else {
                    // Only the first path is used, and an empty one is ignored without a message.
                    if (!TextUtils.isEmpty(stringArrayListExtra[0])) {
                        if (firstImg) {
                            // Clearing the URL marks this side for upload on the next submit, even
                            // if a prefilled URL existed.
                            imgFront = ""
                            imgLocationFront = stringArrayListExtra[0]
                            GlideUtils.loadRoundedCornersImage(this, imgLocationFront, UIUtils.dp2px(this, 5f), findViewById<ImageView>(R.id.ivImgFront))
                            findViewById<ImageView>(R.id.ivImgFrontDelete).visibility = View.VISIBLE
                        } else {
                            imgBack = ""
                            imgLocationBack = stringArrayListExtra[0]
                            GlideUtils.loadRoundedCornersImage(this, imgLocationBack, UIUtils.dp2px(this, 5f), findViewById<ImageView>(R.id.ivImgBack))
                            findViewById<ImageView>(R.id.ivImgBackDelete).visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * 上传证件照片
     */
    private fun uploadImg(filePath: String, isFront: Boolean) {
        // An empty path ends the upload chain with the same toast that validation uses.
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showSmallToast("ID photo can not be empty")
            return
        }
        LogUtils.e("Thread_Name--dialog-show", Thread.currentThread().name)
        // The upload runs asynchronously. The callback reports progress, the stored object path on
        // success, or an error code and message.
        OssServiceManager.getInstance().asyncUploadLocalFile("family_avatar", filePath, object : OSSUploadCallback {
            override fun onProgress(progress: Int, totalSize: Long) {
                LogUtils.e("Thread_Name", Thread.currentThread().name)
                LogUtils.e("oss", "上传当前进度和总大小：$progress,$totalSize")
            }

            override fun onSuccess(resumableUploadRequest: ResumableUploadRequest, ossPath: String) {
                if (isFront) {
                    imgFront = GetCDN.getUsableUrl() + "/" + ossPath
                    // After the front finishes, an empty back URL starts the back upload;
                    // otherwise the request is sent.
                    if (TextUtils.isEmpty(imgBack)) {
                        uploadImg(imgLocationBack, false)
                    } else {
                        applyWithDraw()
                    }
                } else {
                    imgBack = GetCDN.getUsableUrl() + "/" + ossPath
                    // After the back finishes, the request is sent when the front already has a
                    // URL.
                    if (TextUtils.isEmpty(imgFront)) {
                        uploadImg(imgLocationFront, false)
                    } else {
                        applyWithDraw()
                    }
                }
                LogUtils.e("oss", "oss上传视频--> 成功 localPath=" + resumableUploadRequest.uploadFilePath + "  ossPath" + ossPath)
                LogUtils.e("Thread_Name", Thread.currentThread().name)
            }

            // On failure, submit is re-enabled and the loading view hidden, on the main thread, as
            // the upload's worker thread calls this, so the user can try again.
            override fun onFailed(errorCode: String, message: String) {
                runOnUiThread {
                    findViewById<TextView>(R.id.tvSubmit).isEnabled = true
                    hideLoading()
                }
                LogUtils.e("oss", "oss上传视频--> 失败")
                LogUtils.e("Thread_Name", Thread.currentThread().name)
            }
        })
    }

    /**
     * Shown in submit before the dialog opens, and hidden again on decline, on upload failure, or
     * when the request starts.
     */
    fun showLoading(){
        findViewById<LinearLayout>(R.id.mLoadingView).visibility = View.VISIBLE
        LogUtils.me("提现页显示loading")
    }

    fun hideLoading(){
        findViewById<LinearLayout>(R.id.mLoadingView).visibility = View.GONE
    }


}
