/*
 * Wraps Google Sign-In in a singleton ILoginImpl. initialization must run first: it keeps the
 * activity and builds the options and client from it, and methods using those fields throw
 * UninitializedPropertyAccessException before then. signIn only launches the sign-in intent, so
 * the account comes back in the activity's onActivityResult under GOOGLE_SIGN_IN. isLogin and
 * signOut check the account that Google Sign-In caches.
 */
package com.branotia.shots.video.module.login.impl

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.branotia.shots.video.R
import com.branotia.shots.video.VideoShotsApp
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.quarenia.common.utils.LogUtils
import java.util.Objects

/**
 * The object keeps the last Activity given to initialization in a static field until the next
 * initialization replaces it.
 */
@SuppressLint("StaticFieldLeak")
object GoogleLoginImpl : ILoginImpl {
    private lateinit var gso: GoogleSignInOptions
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    private lateinit var mActivity: Activity
    /**
     * The caller's onActivityResult must match this request code to pick out the sign-in result.
     */
    const val GOOGLE_SIGN_IN = 6666

    override fun initialization(
        activity: Activity,
        callback: OnLoginCallback?

    ): GoogleLoginImpl {
        checkInit(activity)
        // Assigned before initOption, which reads a string resource from this activity and builds
        // the client with it.
        mActivity = activity
        initOption()
        return this
    }

    private fun checkInit(activity: Activity) {
        Objects.requireNonNull(
            activity,
            "Google登录未初始化,请先使用Init!"
        )
    }

    private fun initOption() {
        // Requests ID, profile, email and an ID token for the server client ID from resources, so
        // the returned account carries that token.
        gso =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestId()
                .requestProfile().requestEmail()
                .requestIdToken(mActivity.getString(R.string.google_server_id))
                .build()
        mGoogleSignInClient = GoogleSignIn.getClient(mActivity, gso)
    }

    fun getGoogleSignInClient(): GoogleSignInClient {
        return mGoogleSignInClient
    }

    /**
     *  登录成功后的回调在onActivityResult里
     */
    override fun signIn() {
        val signInIntent = mGoogleSignInClient.signInIntent
        mActivity.startActivityForResult(signInIntent, GOOGLE_SIGN_IN)
    }

    override fun signOut() {
        // Skips the client call when there is no cached account, expired or not.
        if (GoogleSignIn.getLastSignedInAccount(VideoShotsApp.getAppContext()) != null) {
            // Reached only with a cached account, yet it still needs initialization to have built
            // the client.
            mGoogleSignInClient.signOut().addOnCompleteListener {
                LogUtils.i("login", "Google退出登录")
            }
        }
    }

    override fun isLogin(context: Context): Boolean {
        // No cached account gives false, and a cached account whose isExpired is true also gives
        // false.
        return GoogleSignIn.getLastSignedInAccount(context)?.let {
            !it.isExpired
        } ?: false
    }

    fun revokeAccess() {
        mGoogleSignInClient.revokeAccess()
            .addOnCompleteListener(mActivity) {

            }
    }

    fun getGoogleUserInfo() {
        val account = GoogleSignIn.getLastSignedInAccount(mActivity)
        account?.let {
            val personId = it.id
            val personEmail = it.email
            val personPhoto = it.photoUrl
            val personName = it.displayName
            val personGivenName = it.givenName
            val personFamilyName = it.familyName
        }
    }
}
