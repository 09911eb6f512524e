/*
 * Handles third-party sign-in and the local login session for three providers named "facebook",
 * "google" and "sk". It passes sign-in to provider objects built in initialization, while isLogin
 * and signOut read the saved provider type and call the provider classes directly. A successful
 * login is kept in SpUtils as LoginSuccess JSON under "login", with its provider type under
 * "login_type"; saveUser writes both keys, and clearUser or signOut removes them. The remaining
 * functions wrap network calls for account login, the chat-server login, chat settings, SMS codes
 * and phone binding, and report results through callbacks or an EventBus SignOutEvent.
 */
package com.branotia.shots.video.module.login.helper

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.branotia.shots.video.R
import com.branotia.shots.video.module.login.impl.FacebookLoginImpl
import com.branotia.shots.video.module.login.impl.GoogleLoginImpl
import com.branotia.shots.video.module.login.impl.ILogin
import com.branotia.shots.video.module.login.impl.ILoginImpl
import com.branotia.shots.video.module.login.impl.OnLoginCallback
import com.branotia.shots.video.module.login.impl.StreamKarLoginImpl
import com.branotia.shots.video.network.api.ChatApiService
import com.branotia.shots.video.network.api.LoginAccountApiService
import com.branotia.shots.video.util.OnLineTimeUtil
import com.branotia.shots.video.util.launch
import com.google.firebase.analytics.FirebaseAnalytics
import com.hyphenate.chat.EMClient
import com.hyphenate.easeui.utils.LogUtil
import com.quarenia.common.model.BeanChatManageList
import com.quarenia.common.model.BeanLogin
import com.quarenia.common.model.LoginSuccess
import com.quarenia.common.model.SignOutEvent
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.DeviceUtils
import com.quarenia.common.utils.JsonUtils
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.NetworkUtils
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus

/**
 * 三方登录管理类
 */
object LoginHelper : ILogin {
    /**
     * SpUtils key for the LoginSuccess JSON written by saveUser; it is also used as the log tag
     * throughout this object.
     */
    private const val LOGIN_SAVE_KEY = "login"
    /**
     * Public SpUtils key for the provider type string ("facebook", "google" or "sk"); saveUser
     * writes it, and isLogin, signOut and getLoginType read it.
     */
    const val LOGIN_TYPE_SAVE_KEY = "login_type"

    /**
     * These fields are lateinit and are set only in initialization, so calling signIn before
     * initialization throws UninitializedPropertyAccessException when it reaches the field.
     */
    private lateinit var facebookLoginImpl: ILoginImpl
    private lateinit var streamKarLoginImpl: ILoginImpl
    private lateinit var googleLoginImpl: ILoginImpl

    /**
     * Creates all three provider implementations from the same activity, and only the "sk" one
     * receives the callback. Calling this again replaces all three. It returns this so calls can
     * be chained.
     */
    override fun initialization(activity: Activity, callback: OnLoginCallback?): LoginHelper {

        facebookLoginImpl = FacebookLoginImpl.initialization(activity)
        googleLoginImpl = GoogleLoginImpl.initialization(activity)
        streamKarLoginImpl = StreamKarLoginImpl.initialization(activity, callback)
        return this
    }

    /**
     * The type must match one of the three literals exactly. Any other value only logs through
     * onError: no sign-in starts and no callback fires.
     */
    override fun signIn(type: String) {
        when (type) {
            "facebook" -> {
                facebookLoginImpl.signIn()
            }
            "sk" -> {
                streamKarLoginImpl.signIn()
            }
            "google" -> {
                googleLoginImpl.signIn()
            }
            else -> {
                onError("signIn")
            }
        }
    }


    /**
     * 判断是否已经登录过
     */
    private fun hasLoginInfoWithLocal(context: Context): Boolean {
        // isLoginThird and loginType are only logged, so the result depends only on whether
        // getUserInfo can parse the stored JSON.
        val isLoginThird = isLogin(context)
        val loginType = SpUtils.get(LOGIN_TYPE_SAVE_KEY, "") as String
        LogUtils.i(LOGIN_SAVE_KEY, "本地存储第三方: type=${loginType}  isLogin=${isLoginThird}")
        val loginInfo = getUserInfo()
        if (loginInfo != null) {
            LogUtils.i(LOGIN_SAVE_KEY, "本地存储: $loginInfo")
            return true
        } else {
            LogUtils.e(LOGIN_SAVE_KEY, "本地存储: 获取失败")
            return false
        }
    }

    /**
     * Steps run in this order: start the asynchronous chat logout, sign out of the provider, log
     * analytics, clear local data, then post the event. None of the steps waits for the chat
     * logout callback.
     */
    override fun signOut(context: Context?) {

        EMClient.getInstance().logout(true, object : com.hyphenate.EMCallBack {
            override fun onSuccess() {
                LogUtils.e("环信", "--------登录退出登录成功")
            }

            // If the chat logout fails, it is tried again with false as the first argument and no
            // callback.
            override fun onError(code: Int, message: String?) {
                EMClient.getInstance().logout(false);
            }

            override fun onProgress(progress: Int, status: String?) {
            }

        })

         // The type must be read before clearUser(true) removes it. If the steps were reordered,
         // every call would take the else branch and send an empty method to analytics.
         val loginType = SpUtils[LOGIN_TYPE_SAVE_KEY, ""] as String
        when (loginType) {
            "facebook" -> {
                FacebookLoginImpl.signOut()
            }
            "sk" -> {
                StreamKarLoginImpl.signOut()
            }
            "google" -> {
                GoogleLoginImpl.signOut()
            }
            else -> {
                onError("signOut")
            }
        }
        // A null context skips only the analytics event, which is logged as "sign_up" with the
        // provider type as "method". Local clearing still happens.
        context?.let {
            val map = Bundle()
            map.putString("method", loginType)
            FirebaseAnalytics.getInstance(it).logEvent("sign_up", map)
        }

        // Passing true also removes the login type, so getLoginType returns "" afterwards.
        clearUser(true)
        // SignOutEvent(true) is posted every time, with no server sign-out call and no check of
        // the earlier steps.
        EventBus.getDefault().post(SignOutEvent(true))
    }

    /**
     * This check has two stages. Stored JSON must be non-empty, and then the saved provider
     * decides. For example, JSON present with type "" logs onError("isLogin") and returns false.
     */
    override fun isLogin(context: Context): Boolean {

        val loginInfo = SpUtils[LOGIN_SAVE_KEY, ""] as String
        if (TextUtils.isEmpty(loginInfo)) return false

        // This value is not cast to String. It is compared by equality against each literal.
        val loginType = SpUtils[LOGIN_TYPE_SAVE_KEY, ""]
        if (loginType == "facebook") {
            return FacebookLoginImpl.isLogin(context)
        } else if (loginType == "google") {
            return GoogleLoginImpl.isLogin(context)
        } else if (loginType == "sk") {
            return StreamKarLoginImpl.isLogin(context)
        }
        onError("isLogin")
        return false
    }

    /**
     * Does no suspending work of its own; it only returns the result of decode().
     */
    override suspend fun getUserInfoSync(): LoginSuccess? {
        return decode()
    }

    /**
     * The default "false" has no ':', so this returns null when nothing is stored. Any stored
     * value without ':' is treated as absent. A value with ':' goes to JsonUtils.decode, and parse
     * failures are handled by JsonUtils.
     */
    private fun getUserInfo(): LoginSuccess? {
        val loginInfo = SpUtils[LOGIN_SAVE_KEY, "false"] as String
        if (loginInfo.contains(':')) {  //存储的 JSON 含有 ':'
            return JsonUtils.decode(
                loginInfo,
                LoginSuccess::class.java
            )
        } else {
            LogUtils.e(LOGIN_SAVE_KEY, "本地无三方信息存储")
            return null
        }
    }

    /**
     * If encode returns null, nothing is written and the result is false. Otherwise the JSON is
     * written before the type, and isLogin needs both keys to be present.
     */
    suspend fun saveUser(success: LoginSuccess): Boolean {
        val encryptInfo: String? = encode(success)
        if (encryptInfo == null) {
            LogUtils.e(LOGIN_SAVE_KEY, "三方登录信息加密存储失败")
            return false
        }
        SpUtils.put(LOGIN_SAVE_KEY, encryptInfo)
        SpUtils.put(LOGIN_TYPE_SAVE_KEY, success.type)
        LogUtils.d(LOGIN_SAVE_KEY, "三方登录信息加密存储成功")
        return true
    }

    /**
     * Delegates to JsonUtils.encode. decode and getUserInfo accept the result only if it contains
     * ':', which a serialized object with fields does.
     */
    fun encode(success: LoginSuccess): String? {
        return JsonUtils.encode(success)
    }

    /**
     * Behaves like getUserInfo, but the default is "". Both return null for a missing value.
     */
    suspend fun decode(): LoginSuccess? {
        val loginInfo = SpUtils[LOGIN_SAVE_KEY, ""] as String
        return if (loginInfo.contains(':')) {  //存储的 JSON 含有 ':'
            JsonUtils.decode(
                loginInfo,
                LoginSuccess::class.java
            )
        } else {
            LogUtils.e(LOGIN_SAVE_KEY, "本地无三方信息存储")
            null
        }
    }

    /**
     * Pauses OnLineTimeUtil first. With the default false, the type key is kept, so getLoginType
     * still returns the previous provider. Both removed keys, "user_phone" and "login", are
     * cleared before UserModel signs out.
     */
    fun clearUser(isClearLoginType: Boolean = false) {
        OnLineTimeUtil.onPause()
        if (isClearLoginType) SpUtils.remove(LOGIN_TYPE_SAVE_KEY)
        SpUtils.remove("user_phone")
        SpUtils.remove(LOGIN_SAVE_KEY)
        UserModel.getInstance().signOut()
        LogUtils.i(LOGIN_SAVE_KEY, "退出登录,移除用户三方登录信息")
    }

    /**
     * Removes only the type. If JSON is still stored, isLogin now reaches onError and returns
     * false.
     */
    fun clearLoginType() {
        SpUtils.remove(LOGIN_TYPE_SAVE_KEY)
    }

    /**
     * Returns "" when no type has been saved.
     */
    fun getLoginType(): String {
        return SpUtils[LOGIN_TYPE_SAVE_KEY, ""] as String
    }

    /**
     * One shared log line for a missing or unknown type, tagged with the calling method's name
     * (signIn, signOut or isLogin).
     */
    private fun onError(methodName: String) {
        LogUtils.e(LOGIN_SAVE_KEY, "LoginImpl初始化传参异常! >>> $methodName")
    }

    /**
     * 登录,注册参数
     */
    fun requestParams(success: LoginSuccess): Map<String, Any?> {
        //获取推送Token
        val pushToken = SpUtils["push_token", ""]
        // Both values are read from SpUtils with default "" and are not cast, so the map carries
        // whatever type was stored.
        val inviteUserId = SpUtils["inviteUserId", ""]
        LogUtils.e("sss", "pushToken==$pushToken");
        // "type", "accountId" and "accessToken" come from the LoginSuccess. "platform" is always
        // "1", and the rest are device and network fields gathered when the map is built.
        return mapOf(
            "did" to DeviceUtils.getUDID(),
            "platform" to "1",
            "type" to success.type, //facebook google
            "accountId" to success.userId,
            "accessToken" to success.token,
            "pushToken" to pushToken,
            "invite_user_id" to inviteUserId,
            "build_id" to DeviceUtils.getDeviceId(),
            "build_tags" to (DeviceUtils.getDeviceTags()),
            "build_type" to (DeviceUtils.getDeviceType()),
            "build_user" to (DeviceUtils.getDeviceUser()),
            "build_host" to (DeviceUtils.getDeviceHost()),
            "device_ip" to (DeviceUtils.getLocalIpAddress()),
            "build_model" to (DeviceUtils.getDevicemModel()),
            "build_board" to (DeviceUtils.getDeviceBoand()),
            "build_brand" to (DeviceUtils.getDeviceBrand()),
            "build_cpu_abi" to (DeviceUtils.getDeviceTags()),
            "build_device" to (DeviceUtils.getDeviceCpuAbi()),
            "network_type" to (NetworkUtils.getNetworkType()),
            "build_display" to (DeviceUtils.getDeviceDisplay()),
            "system_version" to (DeviceUtils.getSystemVersion()),
            "system_language" to (DeviceUtils.getSystemLanguage()),
            "build_product" to (DeviceUtils.getDeviceProduct()),
            "is_emulator" to if (DeviceUtils.isEmulator()) 0 else 1,
            "build_manufacturer" to (DeviceUtils.getDeviceManufacturer())
        )
    }

    /**
     * 请求退出登录接口
     */
    private fun requestSignOut() {
        // Unlike signOut, the event here reflects the server result: true only when the response
        // reports success, false on failure or error.
        NetWorkManager.create(LoginAccountApiService::class.java).signOut()
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>() {
                override fun doOnNext(responses: BaseResponse) {
                    if (responses.isSuccess) {
                        EventBus.getDefault().post(SignOutEvent(true))
                    } else {
                        EventBus.getDefault().post(SignOutEvent(false))
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    EventBus.getDefault().post(SignOutEvent(false))
                }

            }).disposable()
    }

    /**
     * 请求登录接口
     */
    fun login(map: Map<String, Any>, block: (BeanLogin?, Throwable?) -> Unit) {
        // The map is copied to a mutable map for the service call. In the paths shown, each call
        // of block has exactly one non-null argument, although doOnNext may pass a null response.
        NetWorkManager.create(LoginAccountApiService::class.java).signIn(map.toMutableMap())
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BeanLogin?>() {
                override fun doOnNext(responses: BeanLogin?) {
                    block(responses, null)
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    block(null, t)
                }

            }).disposable()
    }

    /**
     * 登录环信,并获取聊天设置
     */
    fun loginEaseChat(userId: String, block: (Boolean) -> Unit) {
        // The chat login's onSuccess and onError both fetch chat settings, so block reports only
        // the settings fetch. For example, a failed chat login followed by a successful fetch
        // gives block(true). Only an exception thrown synchronously by login gives block(false)
        // without a fetch.
        Log.e("环信", "登录---------uid:${userId}")

        try {
            EMClient.getInstance().login(
                userId,
                "123456",
                object : com.hyphenate.EMCallBack {
                    override fun onSuccess() {
                        // Groups and conversations load on the Main dispatcher, independently of
                        // the settings request, so block may run before loading finishes.
                        launch({
                            EMClient.getInstance().groupManager().loadAllGroups()
                            EMClient.getInstance().chatManager().loadAllConversations()
                            LogUtils.e("环信", "--------登录环信成功, loadAllGroups")
                        }, context = Dispatchers.Main)

                        NetWorkManager.create(ChatApiService::class.java).getManageSetList()
                            .compose(WeakObservableTransformer())
                            .subscribeWith(object : BaseObserver<BaseResponses<BeanChatManageList>>() {
                                override fun doOnNext(responses: BaseResponses<BeanChatManageList>) {
                                    // block(true) is called for any response that arrives, even
                                    // when isSucceed is false. Only doOnError gives false.
                                    if (responses.isSucceed) {
                                        LogUtil.e("环信----聊天设置获取-------: 成功")
                                        // Each entry writes two keys built from target. For
                                        // example, target "42" stores disturb under
                                        // "SWITCH_CHAT_MUTE_NOTIFICATIONS42" and top under
                                        // "SWITCH_CHAT_PIN_TO_TOP42". Null data or a null list
                                        // skips all writes.
                                        responses.data?.chatSetList?.forEach {
                                            SpUtils.put(
                                                "SWITCH_CHAT_MUTE_NOTIFICATIONS" + it.target,
                                                it.disturb
                                            )
                                            SpUtils.put(
                                                "SWITCH_CHAT_PIN_TO_TOP" + it.target,
                                                it.top
                                            )
                                        }
                                    }
                                    block(true)
                                }

                                override fun doOnError(t: Throwable, isNull: Boolean) {
                                    LogUtil.e("环信----聊天设置获取---t: ${t.message}")
                                    block(false)
                                }

                            }).disposable()
                    }

                    // A failed chat login still fetches and stores the settings, with the same
                    // result rules as the success path.
                    override fun onError(code: Int, message: String?) {
                        Log.d("环信", "---------登录环信聊天服务器失败----code：$code-----message:${message}")

                        NetWorkManager.create(ChatApiService::class.java).getManageSetList()
                            .compose(WeakObservableTransformer())
                            .subscribeWith(object : BaseObserver<BaseResponses<BeanChatManageList>>() {
                                override fun doOnNext(responses: BaseResponses<BeanChatManageList>) {
                                    if (responses.isSucceed) {
                                        LogUtil.e("环信----聊天设置获取-------: 成功")
                                        responses.data?.chatSetList?.forEach {
                                            SpUtils.put(
                                                "SWITCH_CHAT_MUTE_NOTIFICATIONS" + it.target,
                                                it.disturb
                                            )
                                            SpUtils.put(
                                                "SWITCH_CHAT_PIN_TO_TOP" + it.target,
                                                it.top
                                            )
                                        }
                                    }
                                    block(true)
                                }

                                override fun doOnError(t: Throwable, isNull: Boolean) {
                                    LogUtil.e("环信----聊天设置获取---t: ${t.message}")
                                    block(false)
                                }

                            }).disposable()

                    }

                    override fun onProgress(progress: Int, status: String?) {
                    }
                })
        } catch (e: Exception) {
            // Only exceptions thrown synchronously by the login call reach here. Asynchronous
            // failures arrive through onError above.
            Log.d("环信", "---------登录环信聊天服务器失败----e：${e.message}")

            block(false)
        }
    }

    /**
     * 获取聊天设置(免打扰、置顶)并存储到本地
     */
    fun getChatManagerList(block: (Boolean) -> Unit) {
        // Fetches the same settings as the chat-login path, without logging in to chat, and writes
        // the same per-target keys.
        NetWorkManager.create(ChatApiService::class.java).getManageSetList()
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponses<BeanChatManageList>>() {
                override fun doOnNext(responses: BaseResponses<BeanChatManageList>) {
                    if (responses.isSucceed) {
                        LogUtil.e("环信----聊天设置获取-------: 成功")
                        responses.data?.chatSetList?.forEach {
                            SpUtils.put(
                                "SWITCH_CHAT_MUTE_NOTIFICATIONS" + it.target,
                                it.disturb
                            )
                            SpUtils.put(
                                "SWITCH_CHAT_PIN_TO_TOP" + it.target,
                                it.top
                            )
                        }
                    }
                    // As in loginEaseChat, any response that arrives gives true and only an error
                    // gives false.
                    block(true)
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    LogUtil.e("环信----聊天设置获取---t: ${t.message}")
                    block(false)
                }

            }).disposable()
    }

    /**
     * 发送绑定手机号,验证码
     * @param isBind 是否是绑定手机号; 注册:false
     */
    fun requestSendSmsCode(
        context: Context,
        mobile: String,
        isBind: Boolean,
        block: (Boolean) -> Unit
    ) {
        // isBind is sent as 1 for binding a phone and 0 for registration.
        NetWorkManager.create(LoginAccountApiService::class.java)
            .sendSmsCode(mobile, if (isBind) 1 else 0)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>(context, true) {
                // On success, block runs before the fixed tip_send_sms toast. On failure, the
                // server's msg is shown.
                override fun doOnNext(responses: BaseResponse) {
                    if (responses.isSuccess) {
                        block(true)
                        ToastUtils.showSmallToast(StringUtils.getString(R.string.tip_send_sms))
                    } else {
                        block(false)
                        ToastUtils.showSmallToast(responses.msg)
                    }
                }

                // Errors give false and show the fixed tip_send_sms_error text.
                override fun doOnError(t: Throwable, isNull: Boolean) {
                    block(false)
                    ToastUtils.showSmallToast(StringUtils.getString(R.string.tip_send_sms_error))
                }

            }).disposable()
    }

    /**
     * 绑定手机号
     */
    fun requestBindPhone(
        context: Context,
        phoneNum: String,
        smsCode: String,
        block: (Boolean) -> Unit
    ) {
        // The account channel is the literal "mobile", followed by the number and the SMS code.
        NetWorkManager.create(LoginAccountApiService::class.java)
            .bindAccount("mobile", phoneNum, smsCode)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>(context, true) {
                // The server message is shown whether the request succeeded or not, and block
                // receives isSuccess directly.
                override fun doOnNext(responses: BaseResponse) {
                    ToastUtils.showSmallToast(responses.msg)
                    block(responses.isSuccess)
                }

                // Errors give false and show a fixed English toast.
                override fun doOnError(t: Throwable, isNull: Boolean) {
                    block(false)
                    ToastUtils.showSmallToast("Bind failed")
                }

            }).disposable()
    }

}
