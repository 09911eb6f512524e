/*
 * Tracks per-phone verification-code countdowns on the login screen.
 */
package com.branotia.shots.video.module.login.activity

import com.branotia.shots.video.R
import com.branotia.shots.video.util.VerifyTime
import com.quarenia.common.utils.StringUtils

//---------------------------------验证码倒计时 创建一个监听者-------------------↓
class SmsCodeVerifyListener(
    val activity: LoginActivity,
) : VerifyTime.OnVerifyTimeListener {
    override fun onRefresh(phoneNum: String, time: Int) {
        // Ticks for other numbers are dropped, so the map and button show only the number now
        // entered; a time of 5 shows as (5).
        if (phoneNum == activity.mViewModel.phoneNum) {
            activity.mMap[activity.mViewModel.phoneNum] = time
            activity.mLayout.tvObtain.text = java.lang.String.format("(%d)", time)
        }
    }

    /**
     * Resend text is set for any finished number, while the button is re-enabled only for the
     * current one.
     */
    override fun onFinish(phoneNum: String) {
        activity.mMap.remove(phoneNum)
        if (phoneNum == activity.mViewModel.phoneNum) {
            activity.mLayout.tvObtain.isEnabled = true
        }
        activity.mLayout.tvObtain.text = StringUtils.getString(R.string.login_resend_sms)
    }
}
//---------------------------------验证码倒计时 创建一个监听者-------------------↑
