/*
 * Drives a login screen that offers Google, Facebook, "sk" and phone/SMS sign-in over a looping
 * background video. Third-party results arrive in loginCallback, which stores the account in info
 * and calls signIn. Google results also reach loginCallback through onActivityResult and
 * handleGoogleLogin. The phone flow gets its LoginSuccess from LoginViewModel instead. signIn runs
 * SignInTask off the main thread, and handleLoginResult turns a BeanLogin or Throwable into either
 * a finished session or a restored, clickable screen. Shared state is info (the cached or latest
 * account), mMap (numbers whose SMS countdown is running), isFirstRetry and smsCodeIsError.
 */
package com.branotia.shots.video.module.login.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.branotia.dataplatform.utils.CTParamUtils
import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.databinding.ActivityLoginBinding
import com.branotia.shots.video.ijkPlayer.player.PlayerConfig
import com.branotia.shots.video.module.login.helper.LoginHelper
import com.branotia.shots.video.module.login.helper.LoginViewModel
import com.branotia.shots.video.module.login.impl.FacebookLoginImpl
import com.branotia.shots.video.module.login.impl.OnLoginCallback
import com.branotia.shots.video.module.mine.activity.SelectVideoCategoryActivity
import com.branotia.shots.video.module.mine.interceptor.action.SingleCall
import com.branotia.shots.video.util.SoftKeyBoardListener
import com.branotia.shots.video.util.Util
import com.branotia.shots.video.util.VerifyTime
import com.branotia.shots.video.util.isNotEmptyOrNull
import com.branotia.shots.video.util.launch as utilLaunch
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.gyf.immersionbar.BarHide
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.shuyu.textutillib.span.ClickableColorSpan
import com.quarenia.common.constants.StaticFinalValues
import com.quarenia.common.model.BaseConfig
import com.quarenia.common.model.BeanLogin
import com.quarenia.common.model.LoginError
import com.quarenia.common.model.LoginSuccess
import com.quarenia.common.model.SignInEvent
import com.quarenia.common.model.UserModel
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.EventAnnotation
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.preformKeyDown
import com.quarenia.common.utils.screenHeight
import com.quarenia.common.utils.setMaxLength
import com.quarenia.common.widget.LoadingView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.EasyPermissions

class LoginActivity : AppActivity() {
    companion object {
        /*手机输入框为10为*/
        const val LENGTH_PHONE = 10

        /*短信输入框为6位*/
        const val LENGTH_SMS = 6

        /**
         * A plain start with no extras, since nothing in this screen reads its Intent.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    /**
     * Assigned in getContentLayoutView; every other method reads it, so touching it before
     * inflation throws UninitializedPropertyAccessException.
     */
    lateinit var mLayout: ActivityLoginBinding

    override fun getContentLayoutView(): View {
        mLayout = ActivityLoginBinding.inflate(layoutInflater)
        return mLayout.root
    }

    /**
     * Countdown for the latest SMS send, kept so that finish can call its onFinish.
     */
    private var mVerifyTime: VerifyTime? = null
    /**
     * Maps a phone number to the starting countdown of 60. A present key means a code was sent and
     * the timer has not finished, so onSendSmsCode switches to code entry without sending again.
     * The key is removed in the timer's onFinish.
     */
    internal val mMap: HashMap<String, Int> by lazy { hashMapOf() }
    /**
     * Obtained through ViewModelProvider, so it holds the panel mode (phone or buttons), the input
     * type (number or code) and the typed phoneNum and smsNum.
     */
    internal val mViewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }
    /**
     * Allows a single automatic retry after a code 110 result; only non-mobile logins set it to
     * false.
     */
    private var isFirstRetry: Boolean = true
    private lateinit var loginHelper: LoginHelper
    /**
     * Set in loginWithFacebook and fed every activity result so the Facebook SDK can finish its
     * flow.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Filled from the local cache in createActivity and replaced on each third-party success;
     * canLocalLogin compares its type and reportLoginEvent logs it.
     */
    private var info: LoginSuccess? = null
    private var keyHeight = 0
    /**
     * Set when a login fails with code 110 on mobile or with no result at all; the next switch to
     * code entry then blanks the stored code.
     */
    private var smsCodeIsError = false

    /**
     * Lazily built; onDestroy calls into it too, which creates it if the phone panel was never
     * opened.
     */
    private val mSoftKeyBoardListener by lazy {
        SoftKeyBoardListener(this)
    }

    //监听软键盘弹起收起
    private val onGlobalLayoutListener = object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
        // Reassigning layoutParams makes the view lay out again, so the percent change takes
        // effect. Percent 1 stretches loginBg to its full constraint height, and a translucent
        // colour replaces the drawable; keyBoardHide restores 0.6 and the drawable.
        override fun keyBoardShow(height: Int) {
            mLayout.loginBg.apply {
                layoutParams = layoutParams.apply {
                    // Only ConstraintLayout params carry matchConstraintPercentHeight; any other
                    // type is reassigned unchanged.
                    if (this is ConstraintLayout.LayoutParams) {
                        this.matchConstraintPercentHeight = 1f
                    }
                }
                setBackgroundColor(StringUtils.getColor(R.color.bg_black_trans_70))
            }
            Log.e("LoginPage", "initView: 软键盘弹出")
        }

        override fun keyBoardHide(height: Int) {
            mLayout.loginBg.apply {
                layoutParams = layoutParams.apply {
                    if (this is ConstraintLayout.LayoutParams) {
                        this.matchConstraintPercentHeight = 0.6f
                    }
                }
                setBackgroundResource(R.drawable.shape_login_bg)
            }
            Log.e("LoginPage", "initView: 软键盘收起")
        }
    }

    /**
     * Shared by LoginHelper, FacebookLoginImpl and handleGoogleLogin, so every third-party outcome
     * ends in one of these three methods.
     */
    private val loginCallback = object : OnLoginCallback {
        override fun onSuccess(success: LoginSuccess) {
            LogUtils.d("login", "三方登录成功 success: $success")
            // Stored before signIn so reportLoginEvent reports this login's type rather than a
            // cached one.
            info = success
            signIn(success)
            // 保存三方登录信息
            lifecycleScope.launch {
                LoginHelper.saveUser(success)
            }
            Toast.makeText(this@LoginActivity, "Login Success", Toast.LENGTH_LONG).show()
        }

        // Re-enables the buttons that each click handler disabled before starting a flow.
        override fun onCancel(type: String) {
            isEnableButtonClick()
            ToastUtils.showSmallToast("$type ${getString(R.string.login_cancel)}")
        }

        override fun onFail(error: LoginError) {
            isEnableButtonClick()
            // Only a Google error with code 12501 is shown as a cancel; every other failure shows
            // the type and message.
            if (error.code == 12501 && error.type == "google") {
                ToastUtils.showSmallToast("${error.type} ${getString(R.string.login_cancel)}")
            } else
                ToastUtils.showSmallToast("${error.type} ${error.message}, Please try again!")
            LogUtils.e("login fail", error.toString())
        }
    }

    @EventAnnotation(code = "S0101", page = "", sb = true)
    override fun createActivity(savedInstanceState: Bundle?) {
        StatisticHelper.eventAnnotation("S0101", "", true)
        // The entry animation pairs with push_bottom_out in finish.
        overridePendingTransition(R.anim.push_bottom_in, 0)
        mImmersionBar.run {
            transparentStatusBar()
            hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
        }.init()

        //播放背景视频
        mLayout.ijkPlayer.run {
            //设置屏幕比例
            setScreenScale(5)
            // Looping keeps the background video repeating; the URL is the local video directory
            // joined with the file name resource.
            setPlayerConfig(PlayerConfig.Builder().setLooping().build())
            //设置播放url
            setUrl(
                StaticFinalValues.getLoginPageBgVideoPath(context) + StringUtils.getString(R.string.login_bg_video_name)
            )
            start()
        }

        // Must exist before the button listeners are set, since every third-party click calls
        // loginHelper.signIn.
        loginHelper = LoginHelper.initialization(this, loginCallback)

        // 本地登录
        lifecycleScope.launch {
            info = LoginHelper.getUserInfoSync()
            LogUtils.e("login", "获取本地已登录的三方账户: ${info?.toString()}")
            //回到主线程处理UI
            withContext(Dispatchers.Main) {
                loginWithGoogle()
                loginWithFacebook()
                loginWithSk()
            }
        }

    }

    /**
     * Tags clickable views with event codes under R.id.view_event_code; each click handler passes
     * its view to StatisticHelper.viewOnClick.
     */
    override fun loadData() {
        mLayout.apply {
            ivBack.setTag(R.id.view_event_code, "S0102")
            loginWithPhoneCustom.setTag(R.id.view_event_code, "S0103")
            loginWithFacebookCustom.setTag(R.id.view_event_code, "S0104")
            loginWithGoogleCustom.setTag(R.id.view_event_code, "S0105")
            tvLand.setTag(R.id.view_event_code, "S0203")
            ivFbLogin.setTag(R.id.view_event_code, "S0204")
            ivGoogleLogin.setTag(R.id.view_event_code, "S0205")
            ivClearInput.setTag(R.id.view_event_code, "S0206")
            tvObtain.setTag(R.id.view_event_code, "S020303")
        }
    }

    override fun initView() {
        // The phone entry is shown only when the config flag is exactly 1.
        mLayout.loginWithPhoneCustom.isGone =
            (BaseConfig.getInstance().enablePhoneLogin != 1)
        keyHeight = screenHeight / 3
        // The screen always opens on the third-party button panel.
        mViewModel.setCurrentUIIsPhone(false)
        setUserProtocol()
        mLayout.containerPhone.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            if (isSoftShowing())
                hideSoftKeyboard(mLayout.root)
        }
        mLayout.ivBack.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            // Simulates the back key so the step-back logic in onKeyDown also applies to the back
            // arrow.
            preformKeyDown(KeyEvent.KEYCODE_BACK)
        }
        mLayout.ivClearInput.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            if (mLayout.inputEdit.toString().trim().isNotEmptyOrNull()) {
                mLayout.inputEdit.setText("")
            }
        }

        // Phone mode shows the phone container and starts watching the keyboard; button mode hides
        // it and stops watching, so loginBg resizes only in phone mode.
        mViewModel.registerChangeByPhoneUI(this) {
            if (it) {
                mLayout.containerPhone.visibility = View.VISIBLE
                mLayout.containerLogin.visibility = View.GONE
                mSoftKeyBoardListener.setOnSoftKeyBoardChangeListener(onGlobalLayoutListener)
            } else {
                mLayout.containerLogin.visibility = View.VISIBLE
                mLayout.containerPhone.visibility = View.GONE
                mSoftKeyBoardListener.removeOnSoftKeyBoardChangeListener()
            }
        }
        // One EditText serves both fields. True switches it to phone-number entry and false to
        // code entry, each with its own length limit, hint, icon and button label.
        mViewModel.registerChangeByPhoneInput(this) {
            if (it) {
                mLayout.viewSplit.visibility = View.GONE
                mLayout.tvObtain.visibility = View.GONE
                mLayout.tvCode.visibility = View.VISIBLE
                mLayout.tvPhoneNumber.visibility = View.INVISIBLE
                mLayout.inputEdit.setMaxLength(LENGTH_PHONE)
                mLayout.inputEdit.hint = getString(R.string.hint_input_phone)
                // setText fires afterTextChanged, which feeds the restored number back through
                // onInputChanged.
                mLayout.inputEdit.setText(mViewModel.phoneNum)
                mLayout.ivPhoneTitle.setImageResource(R.mipmap.login_phone_input)
                mLayout.tvLand.text = StringUtils.getString(R.string.login_btn_next)
            } else {
                mLayout.viewSplit.visibility = View.VISIBLE
                mLayout.tvObtain.visibility = View.VISIBLE
                mLayout.tvCode.visibility = View.INVISIBLE
                mLayout.tvPhoneNumber.visibility = View.VISIBLE

                // After a failed code, the old code is dropped so it is not refilled into the
                // field.
                if(smsCodeIsError){
                    mViewModel.smsNum = ""
                }
                mLayout.inputEdit.setMaxLength(LENGTH_SMS)
                mLayout.inputEdit.setText(mViewModel.smsNum) //输入错误验证码,特殊处理
                mLayout.inputEdit.hint = getString(R.string.hint_input_sms)
                mLayout.ivPhoneTitle.setImageResource(R.mipmap.sms_send_tip)
                mLayout.tvLand.text = StringUtils.getString(R.string.login_btn_done)
            }
        }
        // Mirrors the number into its label and enables tvLand only while checkInput accepts it as
        // a phone number.
        mViewModel.registerChangeByPhoneNum(this) {
            mLayout.tvPhoneNumber.text = it
            mLayout.tvLand.isEnabled = mViewModel.checkInput(it, true)
        }
        mViewModel.registerChangeByPhoneSms(this) {
            mLayout.tvLand.isEnabled = mViewModel.checkInput(it, false)
        }
        mLayout.loginWithPhoneCustom.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            mViewModel.setCurrentUIIsPhone(true)
        }
        // In number mode, tvLand sends the SMS by clicking tvObtain when invalidPhoneNumber()
        // returns true. In code mode, a non-null result from isCanLogin starts signIn.
        mLayout.tvLand.setOnClickListener { it ->
            StatisticHelper.viewOnClick(it)
            if (mViewModel.currentInputTypeIsPhone()) {
                if (mViewModel.invalidPhoneNumber()) {
                    mLayout.tvObtain.performClick()
                }
            } else {
                val canLogin = mViewModel.isCanLogin()
                canLogin?.let {
                    // Blocks a second submission; handleLoginResult makes tvLand clickable again
                    // on its failure paths.
                    mLayout.tvLand.isClickable = false
                    signIn(it)
                }
            }
        }
        mLayout.tvObtain.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            onSendSmsCode()
        }
        mLayout.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Trimmed text goes to the view model on every edit, and the clear icon shows only
            // while that text is non-empty.
            override fun afterTextChanged(s: Editable?) {
                mViewModel.onInputChanged(s.toString().trim())
                mLayout.ivClearInput.isVisible = (s.toString().trim().isNotEmptyOrNull())
            }
        })
    }

    /**
     * Both link texts must occur inside login_protocol; otherwise indexOf returns -1 and setSpan
     * throws.
     */
    private fun setUserProtocol() {
        val spanString =
            SpannableString(getString(R.string.login_protocol))
        val spanService = getString(R.string.login_protocol_service)
        val spanPrivate = getString(R.string.login_protocol_policy)
        spanString.apply {
            setSpan(
                ClickableColorSpan(StringUtils.getColor(R.color.color_user_protocol), {
                    Util.goToUserAgreement(this@LoginActivity)
                }),
                this.indexOf(spanService),
                this.indexOf(spanService) + spanService.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ClickableColorSpan(StringUtils.getColor(R.color.color_user_protocol), {
                    Util.goToPrivacyPolicy(this@LoginActivity)
                }),
                this.indexOf(spanPrivate),
                this.indexOf(spanPrivate) + spanPrivate.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        mLayout.tvProtocol.apply {
            // LinkMovementMethod lets the clickable spans receive taps, and a highlight colour of
            // 0 removes the tap tint.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = 0
            text = spanString
        }
    }

    /**
     * An empty number returns before any state changes. Otherwise tvObtain is disabled until the
     * request answers.
     */
    private fun onSendSmsCode() {
        if (mViewModel.phoneNum.isEmpty()) {
            return
        }
        mLayout.tvObtain.isEnabled = false
        //判断是否已短信已发送
        if (mMap[mViewModel.phoneNum] == null) {
            // The callback flag re-enables tvObtain on failure and returns. On success the button
            // stays disabled, and a 60-second countdown updates its label each second until
            // onFinish re-enables it.
            LoginHelper.requestSendSmsCode(this, mViewModel.phoneNum, false) {
                //避免请求中用户点击
                mLayout.tvObtain.isEnabled = !it
                if (!it) {
                    return@requestSendSmsCode
                }
                mMap.put(mViewModel.phoneNum, 60)
                mLayout.tvObtain.text = String.format("(%d)", 60)
                mViewModel.changeInputType(false)
                mVerifyTime = VerifyTime(mViewModel.phoneNum, 60L, 1).apply {
                    setOnVerifyTimeListener(object : VerifyTime.OnVerifyTimeListener {
                        override fun onRefresh(flag: String, time: Int) {
                            mLayout.tvObtain.text = String.format("(%d)", time)
                        }

                        override fun onFinish(flag: String) {
                            mMap.remove(mViewModel.phoneNum)
                            mLayout.tvObtain.isEnabled = true
                        }
                    })
                    start()
                }
            }
        } else {
            // A countdown is still running for this number, so the screen only moves to code
            // entry. For example, going back and pressing Next within 60 seconds sends nothing
            // new, and tvObtain stays disabled.
            mViewModel.changeInputType(false)
        }

    }

    /**
     * Pauses the background video while the screen is hidden.
     */
    override fun onPause() {
        super.onPause()
        if (mLayout.ijkPlayer.isPlaying) {
            mLayout.ijkPlayer.pause()
        }
    }

    /**
     * Re-enables the buttons so a third-party flow that returned without any callback does not
     * leave them disabled.
     */
    override fun onResume() {
        super.onResume()
        isEnableButtonClick()
        if (!mLayout.ijkPlayer.isPlaying) mLayout.ijkPlayer.resume()
    }

    /**
     * Stops and releases the player after removing the keyboard listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        mSoftKeyBoardListener.removeOnSoftKeyBoardChangeListener()
        mLayout.ijkPlayer.stopPlayback()
        mLayout.ijkPlayer.release()
    }

    //google
    internal fun loginWithGoogle() {
        // One handler serves both Google buttons. It disables every button first, then reuses the
        // cached account when canLocalLogin allows it; info!! holds because that check returns
        // true only for a non-null info.
        val googleLoginClick: (View) -> Unit = it@{
            StatisticHelper.viewOnClick(it)
            isEnableButtonClick(false)
            if (canLocalLogin("google")) {
                signIn(info!!)
                return@it
            }
            loginHelper.signIn("google")
        }
        mLayout.ivGoogleLogin.setOnClickListener(googleLoginClick)
        mLayout.loginWithGoogleCustom.setOnClickListener(googleLoginClick)
    }

    //faceBook
    internal fun loginWithFacebook() {
        // The returned CallbackManager is kept so onActivityResult can hand Facebook its result.
        callbackManager = FacebookLoginImpl.registerCallback(loginCallback)
        val facebookLoginClick: (View) -> Unit = it@{
            StatisticHelper.viewOnClick(it)
            isEnableButtonClick(false)
            if (canLocalLogin("facebook")) {
                signIn(info!!)
                return@it
            }
            loginHelper.signIn("facebook")
        }

        mLayout.ivFbLogin.setOnClickListener(facebookLoginClick)
        mLayout.loginWithFacebookCustom.setOnClickListener(facebookLoginClick)
    }

    //sk
    private fun loginWithSk() {
        // Starts only when EasyPermissions reports every entry of perms granted. Otherwise it asks
        // for permissions, and the buttons stay enabled.
        mLayout.loginWithSkCustom.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            if (EasyPermissions.hasPermissions(this, *perms)) {
                isEnableButtonClick(false)
                if (canLocalLogin("sk")) {
                    signIn(info!!)
                    return@setOnClickListener
                }
                loginHelper.signIn("sk")
            } else {
                requestPermissions()
            }

        }
    }

    /**
     * After a code 110 rejection of a cached login, this restarts the stored login type as a fresh
     * flow; with no stored type it asks the user to tap again.
     */
    private fun loginWithLocalFailed() {
        LoginHelper.getLoginType().let {
            if (it.isNotEmptyOrNull()) loginHelper.signIn(it)
            else ToastUtils.showSmallToast("Local login failed, please click login again!")
        }
    }

    //当前登录方式是否与本地记录的一致
    private fun canLocalLogin(type: String): Boolean {
        info?.run {
            val localTokenValue = LoginHelper.isLogin(this@LoginActivity)
            if (localTokenValue && type == this.type) {
                return true
            }
            LogUtils.i(
                "canLocalLogin: ",
                "当前登录类型 = $type" + " ,本地缓存类型 = ${this.type}" + " ,需要重新登录,不能使用本地缓存信息" + " ---> token是否可用 = $localTokenValue"
            )
        }
        return false
    }

    //登录
    private fun signIn(success: LoginSuccess) {
        LoadingView.addView(this, "")
        lifecycleScope.launch(Dispatchers.Default) {
            SignInTask(success, this@LoginActivity).invoke()
        }
    }

    //处理登录返回结果
    internal fun handleLoginResult(type: String, loginResult: BeanLogin?, t: Throwable?) {
        loginResult?.run {
            if (code == 200) {
                data?.let {
                    val mActivity = this@LoginActivity
                    // 设置用户信息
                    UserModel.getInstance().setUserStr(this)
                    EventBus.getDefault().post(SignInEvent(true))
                    reportLoginEvent()
                    // New users are sent to the category screen before the chat login starts.
                    if (it.isNewUser) {
                        reportNewUserRegisterEvent(it)
                        RouteUtils.goToActivity(
                            mActivity,
                            SelectVideoCategoryActivity::class.java
                        )
                    }
                    val userName = it.uid
                    Log.e("环信", "登录---------uid:" + userName)
                    try {
                        // Logs in to EMClient with the uid as user name; the success, error and
                        // exception paths all end in doCall, so the screen closes whichever way
                        // the chat login goes.
                        EMClient.getInstance()
                            .login(userName, "123456", object : EMCallBack { //回调
                                override fun onSuccess() {
                                    //主线程调用下面方法
                                    utilLaunch({
                                        EMClient.getInstance().groupManager().loadAllGroups()
                                        EMClient.getInstance().chatManager().loadAllConversations()
                                    }, context = Dispatchers.Main)
                                    //获取聊天设置
                                    LoginHelper.getChatManagerList {
                                        mActivity.doCall()
                                    }
                                }

                                override fun onError(code: Int, message: String?) {
                                    Log.d(
                                        "环信",
                                        "---------登录环信聊天服务器失败----code：$code" + "-----message:" + message
                                    )
                                    //获取聊天设置
                                    LoginHelper.getChatManagerList {
                                        mActivity.doCall()
                                    }
                                }

                                override fun onProgress(progress: Int, status: String?) {}
                            })
                    } catch (e: Exception) {
                        Log.d("环信", "---------登录环信聊天服务器失败----e：" + e.message)
                        doCall()
                    }
                    // Returns early because doCall already removes the overlay and finishes.
                    return
                }
            } else if (code == 110) {
                // A later 110 returns from the run block, so the overlay removal, button restore
                // and toast below are skipped. Because run then yields Unit, the elvis branch does
                // not run either.
                if (!isFirstRetry) return@run
                LoginHelper.clearUser()
                if (type != "mobile") {
                    isFirstRetry = false
                    loginWithLocalFailed()
                    LoginHelper.clearLoginType()
                } else {
                    smsCodeIsError = true
                }
            }
            LoadingView.removeView()
            mLayout.tvLand.isClickable = true
            isEnableButtonClick()
            ToastUtils.showSmallToast(this.msg)
        } ?: run {
            LoadingView.removeView()
            mLayout.tvLand.isClickable = true
            smsCodeIsError = true
            isEnableButtonClick()
            LoginHelper.clearUser(true)
            LogUtils.e("login", "登录失败: ${t?.cause}  ${t?.message}")
            ToastUtils.showSmallToast(getString(R.string.login_fail) + ": ${t?.message}")
        }
    }

    /**
     * Removes the overlay and starts finishing before SingleCall.doCall runs.
     */
    fun doCall() {
        LoadingView.removeView()
        finish()
        SingleCall.getInstance().doCall()
    }

    // 上报注册事件
    private fun reportNewUserRegisterEvent(bean: BeanLogin.DataBean) {
        // A second user_register event is sent only when an inviteUserId is stored; the other
        // shared values default to an empty string.
        EReport.reportEvent("user_register", CTParamUtils.registerUser(bean.uid))
        val v = SpUtils.get("inviteUserId", "").toString()
        if (!TextUtils.isEmpty(v)) {
            val sourceMediaId = SpUtils.get("dynamic_sourceMediaId", "").toString()
            val familyId = SpUtils.get("dynamic_familyId", "").toString()
            val userId = SpUtils.get("dynamic_userId", "").toString()


            EReport.reportEvent(
                "user_register",
                CTParamUtils.shareInstall(v, sourceMediaId, familyId, userId, "login")
            )
        }
    }

    private fun reportLoginEvent() {
        // Skipped when no account was ever loaded or received.
        if (info != null) {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.METHOD, info!!.type)
            FirebaseAnalytics.getInstance(this).logEvent("login", params)

        }
    }

    //google登录回调处理
    private fun handleGoogleLogin(completedTask: Task<GoogleSignInAccount>) {
        try {
            LogUtils.e("login", "google->>>>>>>: isSuccessful=${completedTask.isSuccessful}")
            // Google Sign In was successful
            val account = completedTask.getResult(ApiException::class.java)
            account?.let { acc ->
                loginCallback.onSuccess(
                    LoginSuccess(
                        "google",
                        acc.displayName.orEmpty(),
                        acc.id.orEmpty(),
                        acc.idToken.orEmpty(),
                        acc.email,
                        acc.photoUrl?.path
                    )
                )
            }
        } catch (e: ApiException) {
            // Google Sign In failed, update UI appropriately
            val code = e.statusCode //12501 取消
            val mes = e.message.toString()
            val stack = e.printStackTrace()
            LogUtils.e(
                "login",
                "google登录:failed code=${code}  message=${mes} stack=${stack}"
            )
            // Forwards the status code so onFail can tell a 12501 cancel from other errors.
            loginCallback.onFail(LoginError("google", e.statusCode, e.message))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Facebook gets every result first; only request code 6666 is parsed as a Google sign-in.
        callbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 6666) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleLogin(task)
        }
    }

    /**
     * Every close path, including doCall and the back key, runs the countdown's onFinish and the
     * exit animation.
     */
    override fun finish() {
        super.finish()
        mVerifyTime?.onFinish()
        overridePendingTransition(0, R.anim.push_bottom_out)
    }

    /**
     * Called with false before each third-party attempt and with the default true whenever a flow
     * ends or the screen returns.
     */
    private fun isEnableButtonClick(isEnable: Boolean = true) {
        mLayout.apply {
            ivFbLogin.isEnabled = isEnable
            ivGoogleLogin.isEnabled = isEnable
            loginWithSkCustom.isEnabled = isEnable
            loginWithPhoneCustom.isEnabled = isEnable
            loginWithGoogleCustom.isEnabled = isEnable
            loginWithFacebookCustom.isEnabled = isEnable
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key re-enables the buttons, then steps back one level. In the phone panel
        // without a keyboard, code entry returns to number entry and number entry returns to the
        // button panel. An open keyboard is only hidden, and otherwise the screen finishes and the
        // key also reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isEnableButtonClick()
            when {
                !isSoftShowing() && mViewModel.currentUITypeIsPhone() -> {
                    if (mViewModel.currentInputTypeIsPhone()) {
                        mViewModel.setCurrentUIIsPhone(false)
                    } else {
                        mViewModel.changeInputType(true)
                    }
                    return true
                }
                isSoftShowing() -> {
                    hideSoftKeyboard()
                    return true
                }
                else -> {
                    finish()
                }
            }

        }
        return super.onKeyDown(keyCode, event)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }
}
