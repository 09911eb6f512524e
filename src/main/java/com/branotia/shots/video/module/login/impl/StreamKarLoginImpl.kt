/*
 * Runs the partner login through SK from a singleton that keeps the latest tokens. initialization
 * stores the callback and hands SK.instance().init a token listener; signIn calls oAuth, and token
 * results come back through that listener. A token with both open ID and access token is saved,
 * then getUserInfo fetches the profile and onSuccess receives a LoginSuccess tagged "sk". Every
 * failure path goes through loginFail.
 */
package com.branotia.shots.video.module.login.impl

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.galmeto.opensdk_global.SK
import com.galmeto.opensdk_global.bean.TokenBean
import com.galmeto.opensdk_global.bean.UserInfoBean
import com.galmeto.opensdk_global.listener.OnGetTokenListener
import com.galmeto.opensdk_global.listener.OnUserInfoListener
import com.quarenia.common.model.LoginError
import com.quarenia.common.model.LoginSuccess
import com.quarenia.common.utils.LogUtils

/**
 * The callback stored in a static field may hold an activity.
 */
@SuppressLint("StaticFieldLeak")
object StreamKarLoginImpl : ILoginImpl {

    private const val APP_ID = "YOUR_STREAMKAR_APP_ID"
    private const val APP_SECRET = "YOUR_STREAMKAR_APP_SECRET"

    /**
     * loginFail reports through this field, while the success path uses the callback captured when
     * the token listener was created.
     */
    private var callback: OnLoginCallback? = null

    /**
     * Set in onGetToken from the token data; null until a token arrives.
     */
    internal var token: String? = null
    internal var refreshToken: String? = null
    internal var openId: String? = null
    override fun initialization(
        activity: Activity,
        callback: OnLoginCallback?
    ): StreamKarLoginImpl {
        this.callback = callback
        val config = SK.Config(APP_ID, APP_SECRET, activity)
        SK.instance().init(config, object : OnGetTokenListener {
            override fun onGetToken(tokenBean: TokenBean) {
                LogUtils.i("login", "on get token")
                token = tokenBean.data.accessToken
                refreshToken = tokenBean.data.refreshToken
                openId = tokenBean.data.openId
                // Copied into locals because mutable properties cannot be smart-cast after the
                // null check.
                val id = openId
                val accessToken = token
                if (id != null && accessToken != null) {
                    // The partner user's name and portrait come with the user info.
                    getUserInfo(id, accessToken, callback)
                } else {
                    // Code 0 is not 1003, so a missing ID or token reaches onFail.
                    loginFail(0, " login failed,Please try again!")
                }
            }

            override fun onGetTokenFailed(code: Int, msg: String) {
                loginFail(code, " login failed: $msg")
            }

        })
        return this
    }

    override fun signIn() {
        SK.instance().oAuth()
    }

    /**
     * 退出登录，不需要调用此方法
     */
    override fun signOut() {

    }

    override fun isLogin(context: Context): Boolean {
        return true
    }

    /**
     * For example, code 1003 becomes onCancel("sk") with nothing logged, while code 500 becomes
     * onFail(LoginError("sk", 500, msg)) followed by an error log.
     */
    internal fun loginFail(code: Int, msg: String) {
        // 1003: the user cancelled the authorization
        if (code == 1003) {
            callback?.onCancel("sk")
        } else {
            callback?.onFail(LoginError("sk", code, msg))
            LogUtils.e("login", "code = $code msg = $msg")
        }
    }

    private fun getUserInfo(openId: String, token: String, callback: OnLoginCallback?) {
        SK.instance().getUserInfo(openId, token, object : OnUserInfoListener {
            override fun onGetUserInfo(userInfoBean: UserInfoBean) {
                // With no callback the profile is dropped, though it is still logged below.
                callback?.let {
                    it.onSuccess(
                        LoginSuccess(
                            "sk",
                            userInfoBean.data.nickname,
                            openId,
                            token,
                            null,
                            userInfoBean.data.portrait ?: ""
                        )
                    )
                }
                LogUtils.i("login", "get user info = $userInfoBean")
            }

            override fun onGetUserInfoError(code: Int, msg: String) {
                loginFail(code, "sk get userInfo error $msg")
            }
        })
    }
}
