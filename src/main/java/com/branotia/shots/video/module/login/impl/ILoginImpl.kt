/*
 * Per-provider contract; initialization returns the implementation itself, as both shown objects
 * do.
 */
package com.branotia.shots.video.module.login.impl

import android.app.Activity
import android.content.Context

interface ILoginImpl {
    fun initialization(activity: Activity, callback: OnLoginCallback? = null): ILoginImpl
    fun signIn()
    fun signOut()

    fun isLogin(context: Context): Boolean
}
