/*
 * Holds the login form's state in four LiveData values: which layout is shown, whether typed text
 * goes to the phone number or the verification code, and the two entered strings. The view sends
 * keystrokes to onInputChanged, which routes the text by the current input mode. The view
 * subscribes through the register methods so it can redraw when any value changes. isCanLogin
 * checks both strings, shows a toast for each one that fails, and builds a mobile LoginSuccess
 * only when both pass.
 */
package com.branotia.shots.video.module.login.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.branotia.shots.video.util.isNotEmptyOrNull
import com.quarenia.common.model.LoginSuccess
import com.quarenia.common.utils.ToastUtils

class LoginViewModel: ViewModel() {

    /**
     * Starts false, so currentUITypeIsPhone can unwrap it with !! before any setter has run.
     */
    private val currentUIIsPhone by lazy {
        MutableLiveData<Boolean>(false)
    }

    /**
     * 当前输入的是否是手机号
     */
    private val currentInputIsPhone by lazy {
        MutableLiveData<Boolean>(true)
    }

    /**
     * Starts as an empty string, so the smsNum getter can unwrap it with !!. numPhone follows the
     * same rule.
     */
    private val numSms by lazy {
        MutableLiveData<String>("")
    }

    private val numPhone by lazy {
        MutableLiveData<String>("")
    }

    fun setCurrentUIIsPhone(isPhone: Boolean){
        this.currentUIIsPhone.value = isPhone
    }

    /**
     * Changes which field onInputChanged writes to, and notifies observers registered through
     * registerChangeByPhoneInput.
     */
    fun changeInputType(isPhone: Boolean){
        this.currentInputIsPhone.value = isPhone
    }

    /*------------------------------------------------------------------------------------
    ┃   getter && setter
     -----------------------------------------------------------------------------------*/

    var smsNum: String
        get() = this.numSms.value!!
        set(smsNum) { this.numSms.value = smsNum }

    /**
     * The setter uses LiveData.setValue, so it must run on the main thread. It notifies
     * registerChangeByPhoneNum observers.
     */
    var phoneNum: String
        get() = this.numPhone.value!!
        set(phoneNum) { this.numPhone.value = phoneNum }

    fun currentUITypeIsPhone(): Boolean{ return this.currentUIIsPhone.value!! }

    fun currentInputTypeIsPhone(): Boolean{ return this.currentInputIsPhone.value!! }

    /**
     * 更改UI
     */
    fun registerChangeByPhoneUI(owner: LifecycleOwner, state: Observer<Boolean>){
        // LiveData calls the observer only while owner is at least STARTED, and removes it when
        // owner is destroyed.
        this.currentUIIsPhone.observe(owner, state)
    }

    /**
     * 更改位数限制
     */
    fun registerChangeByPhoneInput(owner: LifecycleOwner, state: Observer<Boolean>){
        this.currentInputIsPhone.observe(owner, state)
    }

    fun registerChangeByPhoneNum(owner: LifecycleOwner, state: Observer<String>){
        this.numPhone.observe(owner, state)
    }

    fun registerChangeByPhoneSms(owner: LifecycleOwner, state: Observer<String>){
        this.numSms.observe(owner, state)
    }

    /**
     * For example, in phone mode the text "0123456789" is stored in phoneNum. After
     * changeInputType(false), the same call stores it in smsNum.
     */
    fun onInputChanged(text: String){
        if (currentInputTypeIsPhone()){
            phoneNum = text
        }else{
            smsNum = text
        }
    }

    fun invalidPhoneNumber() = true

    /**
     * Both checks run even when the first one fails, so the user can see two toasts. On success
     * the phone number is the third argument and the code the fourth, with an empty second
     * argument.
     */
    fun isCanLogin(): LoginSuccess?{
        val phone = numPhone.value
        var canLogin = true
        if (!checkInput(phone, true)){
            canLogin = false
            ToastUtils.showSmallToast("Invalid phone number")
        }
        if (!checkInput(numSms.value, false)){
            ToastUtils.showSmallToast("Invalid verification")
            canLogin = false
        }

        return if (canLogin){
            LoginSuccess("mobile", "", numPhone.value!!, numSms.value!!)
        }else{
            null
        }
    }

    /**
     * Only the length is checked, not the digits. A phone number must be exactly 10 characters and
     * a code exactly 6, so "123456" passes as a code but fails as a phone number. A null text
     * gives a null length, which never equals 10 or 6.
     */
    fun checkInput(text: String?, isPhoneNum: Boolean): Boolean{
        return if (isPhoneNum){
            isNotEmptyOrNull(text) && text?.length == 10
        }else{
            isNotEmptyOrNull(text) && text?.length == 6
        }
    }
}
