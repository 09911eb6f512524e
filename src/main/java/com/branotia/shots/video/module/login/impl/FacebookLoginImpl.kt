/*
 * Wraps the Facebook SDK login flow in a process-wide singleton that implements ILoginImpl.
 * initialization must store the Activity before signIn runs, and registerCallback must attach the
 * OnLoginCallback before a result arrives. Results reach facebookCallback only through the shared
 * CallbackManager that registerCallback returns. On success, getUserFacebookProfile reads the
 * current profile, or waits for one with a ProfileTracker, and then reports the name, id and
 * access token. Cancel and error are passed straight on, and isLogin looks only at the cached
 * access token.
 */
package com.branotia.shots.video.module.login.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.ProfileTracker
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.quarenia.common.model.LoginError
import com.quarenia.common.model.LoginSuccess
import com.quarenia.common.utils.LogUtils

object FacebookLoginImpl: ILoginImpl {

    /**
     * Set only in getUserFacebookProfile, and kept on the singleton between logins.
     */
    var fbId : String? = null
    var fbName : String? = null

    private val mCallbackManager by lazy { CallbackManager.Factory.create() }
    /**
     * These are lateinit, so signIn throws UninitializedPropertyAccessException if initialization
     * has not run, and the result handlers throw the same way if registerCallback has not run.
     */
    private lateinit var mActivity: Activity
    private lateinit var mLoginCallback: OnLoginCallback
    /**
     * A successful login is not reported here. The caller's onSuccess comes later, from
     * getUserFacebookProfile.
     */
    private val facebookCallback: FacebookCallback<LoginResult> = object : FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult) {
            LogUtils.e("login", "facebook登录成功,获取信息...")
            //登录成功后获取用户信息
            getUserFacebookProfile()
        }

        override fun onCancel() {
            mLoginCallback.onCancel(type = "facebook")
        }

        override fun onError(exception: FacebookException) {
            // Reports error code 0 together with the SDK exception message.
            mLoginCallback.onFail(LoginError("facebook", 0, exception.message))
            LogUtils.e("login", "facebook登录异常: ${exception.message} ${exception.cause}")
        }
    }

    /**
     * The callback argument is not stored. Results go to the callback given to registerCallback,
     * and this method returns this so calls can be chained.
     */
    override fun initialization(activity: Activity, callback: OnLoginCallback?): FacebookLoginImpl {
        mActivity = activity
        return this
    }


    override fun signIn() {
        // Asks only for the public_profile permission, and the outcome arrives at
        // facebookCallback.
        LoginManager.getInstance().logInWithReadPermissions(mActivity, listOf("public_profile"))
    }

    override fun signOut() {
        LoginManager.getInstance().logOut()
    }

    fun getCallbackManager(): CallbackManager = mCallbackManager

    /**
     * Calling this again replaces mLoginCallback. It returns the same lazily created manager as
     * getCallbackManager.
     */
    fun registerCallback(loginCallback: OnLoginCallback): CallbackManager{
        mLoginCallback = loginCallback
        LoginManager.getInstance().registerCallback(mCallbackManager, facebookCallback)
        return mCallbackManager
    }

    /**
     * 获取用户账号
     */
    private fun getUserFacebookProfile(){
        // The token is read once here and captured by the tracker below, so the deferred branch
        // uses this value.
        val currentAccessToken = AccessToken.getCurrentAccessToken()
        val currentProfile = Profile.getCurrentProfile()
        // The profile may not be loaded yet right after login. The tracker waits for the next
        // profile change, reports once, and then stops itself so later changes do not report
        // again.
        if (null == currentProfile){    //Profile变化回调
            object : ProfileTracker(){
                override fun onCurrentProfileChanged(oldProfile: Profile?, newProfile: Profile?) {
                    if (null != newProfile && null != newProfile.name){
                        fbId = newProfile.id
                        fbName= newProfile.name
                        newProfile.getProfilePictureUri(50, 50)
                        LogUtils.i("login", "新建profile用户信息=====$currentProfile")
                        mLoginCallback.onSuccess(
                            LoginSuccess(
                                "facebook", fbName!!, fbId!!, currentAccessToken!!.token, ""
                            )
                        )
                    }else{
                        mLoginCallback.onFail(LoginError("facebook", 0, "getLoginInfo error"))
                    }
                    stopTracking()
                }
            }.startTracking()
        }else{
            fbId = currentProfile.id
            fbName = currentProfile.name
            LogUtils.d("login", "已存在profile用户信息=====$fbName $fbId ${currentAccessToken!!.token}")
            // fbName and fbId can be null, and success is reported only when they and the token
            // are all present.
            if (fbId != null && fbName != null && currentAccessToken!!.token != null){
                mLoginCallback.onSuccess(
                    LoginSuccess("facebook", fbName!!, fbId!!, currentAccessToken!!.token, "")
                )
            }else{
                mLoginCallback.onFail(LoginError("facebook", 0, "getLoginInfo error"))
            }
        }
    }

    suspend fun getFacebookUserInfo(){
        // Builds a Graph "me" request for the fields set below. Its callback only logs when no
        // JSON comes back, and the response is not kept.
        val graphRequest = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken()){
            jsonObject, _ ->
            if (null == jsonObject){
                LogUtils.e("login", "facebook用户信息获取失败!!!")
            }
        }
        val param = Bundle().apply {
            putString("fields", "id,name,link,gender,email,picture,locale,age_range,last_name")
        }
        graphRequest.parameters = param
        // Returns without waiting, and the response arrives in the callback above.
        graphRequest.executeAsync()
    }

    override fun isLogin(context: Context): Boolean {
        val currentAccessToken = AccessToken.getCurrentAccessToken()
        // Checks only the locally cached token, with no network call, and counts an expired token
        // as logged out.
        return null != currentAccessToken && !currentAccessToken.isExpired
    }
}
