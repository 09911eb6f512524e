/*
 * Each call returns a new, empty map from phone number to countdown value.
 */
package com.branotia.shots.video.module.login.activity

//用户获取验证码时手机号与倒计时间一一对应，当用户切换账号时，无需再次获取验证码
object PhoneCountdownMapFactory : () -> HashMap<String, Int> {
	override fun invoke(): HashMap<String, Int> = HashMap()
}
