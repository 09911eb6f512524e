/*
 * Facade contract for app login: initialization returns LoginHelper, signIn takes a provider type
 * string, getUserInfoSync suspends for the profile or null.
 */
package com.branotia.shots.video.module.login.impl

import android.app.Activity
import android.content.Context
import com.branotia.shots.video.module.login.helper.LoginHelper
import com.quarenia.common.model.LoginSuccess

interface ILogin {
    fun initialization(activity: Activity, callback: OnLoginCallback? = null): LoginHelper
    suspend fun getUserInfoSync(): LoginSuccess?
    fun signIn(type: String)
    fun signOut(context: Context? = null)
    fun isLogin(context: Context): Boolean
}
