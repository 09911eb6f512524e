/*
 * Runs a two-step flow that binds a phone number to the account on one input field: first the
 * phone number is entered, then the SMS code. The view model's boolean input-type callback
 * switches the layout between the two steps. Each edit of the field is passed to the view model,
 * whose phone and code callbacks then enable or disable the action button. A successful send
 * stores a 60-second countdown per number in mMap, and VerifyTime ticks update the obtain label.
 * While a number still has an entry, pressing again only moves to the code step without sending
 * again.
 */
package com.branotia.shots.video.module.mine.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.branotia.shots.video.R
import com.branotia.shots.video.databinding.FragmentSmsInvalidateBinding
import com.branotia.shots.video.module.login.helper.LoginHelper
import com.branotia.shots.video.module.login.helper.LoginViewModel
import com.branotia.shots.video.util.VerifyTime
import com.branotia.shots.video.util.isNotEmptyOrNull
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.setMaxLength

class SmsCodeInvalidateFragment : BaseFragment() {

    /**
     * Assigned in getContentLayoutView, so every access in initView and the callbacks depends on
     * that inflation running first.
     */
    lateinit var mLayout: FragmentSmsInvalidateBinding

    private val mViewModel: LoginViewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }
    /**
     * Remaining countdown seconds keyed by phone number; an entry exists from a successful send
     * until onFinish removes it, and its presence is what blocks a new send.
     */
    private val mMap: HashMap<String, Int> by lazy { hashMapOf() }
    /**
     * Read when switching to the code step; when true the stored code is cleared so the field
     * starts empty.
     */
    private var smsCodeIsError = false
    override fun getContentLayoutView(): ConstraintLayout =
        FragmentSmsInvalidateBinding.inflate(layoutInflater).also { mLayout = it }.root

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_account_management
    }

    override fun initData() {}

    /**
     * Timer created by the latest successful send; each new send replaces the reference.
     */
    private var mVerifyTime: VerifyTime? = null
    override fun initView(view: View) {
        mLayout.root.setOnClickListener { view -> StatisticHelper.viewOnClick(view) }

        mLayout.ivClearInput.setOnClickListener { view ->
            StatisticHelper.viewOnClick(view)

            mLayout.inputEdit.toString().apply {
                if (isNotEmptyOrNull(trim())) {
                    mLayout.inputEdit.setText("")
                }
            }
        }

        mViewModel.run {
            // true while the phone number is being entered, false while the SMS code is
            registerChangeByPhoneInput(this@SmsCodeInvalidateFragment) {
                // Phone step: the field is limited to 10 characters and refilled from phoneNum, so
                // going back shows the number typed before.
                if (it) {
                    mLayout.viewSplit.visibility = View.GONE
                    mLayout.tvObtain.visibility = View.GONE
                    mLayout.tvCode.visibility = View.VISIBLE
                    mLayout.tvPhoneNumber.visibility = View.INVISIBLE

                    mLayout.inputEdit.setMaxLength(10)
                    mLayout.inputEdit.setHint(R.string.hint_input_phone)
                    mLayout.inputEdit.setText(phoneNum)
                    mLayout.ivPhoneTitle.setImageResource(R.mipmap.login_phone_input)
                    mLayout.tvLand.text = StringUtils.getString(R.string.login_btn_next)
                } else {
                    mLayout.viewSplit.visibility = View.VISIBLE
                    mLayout.tvObtain.visibility = View.VISIBLE
                    mLayout.tvCode.visibility = View.INVISIBLE
                    mLayout.tvPhoneNumber.visibility = View.VISIBLE
                    // Clearing smsNum before setText below makes the code field appear empty.
                    if (smsCodeIsError) {
                        smsNum = ""
                    }

                    // Code step: the field is limited to 6 characters and refilled with the stored
                    // code.
                    mLayout.inputEdit.setMaxLength(6)
                    mLayout.inputEdit.setText(smsNum)
                    mLayout.inputEdit.setHint(R.string.hint_input_sms)
                    mLayout.ivPhoneTitle.setImageResource(R.mipmap.sms_send_tip)
                    mLayout.tvLand.text = StringUtils.getString(R.string.login_btn_done)
                }
            }

            registerChangeByPhoneNum(this@SmsCodeInvalidateFragment) {
                mLayout.tvPhoneNumber.text = it

                // The second argument tells checkInput whether the value is a phone number (true)
                // or a code (false).
                mLayout.tvLand.isEnabled =
                    checkInput(it, true)
            }


            registerChangeByPhoneSms(this@SmsCodeInvalidateFragment) {
                mLayout.tvLand.isEnabled = checkInput(it, false)
            }
        }

        mLayout.tvLand.setOnClickListener { view ->
            StatisticHelper.viewOnClick(view)
            // In the phone step the button acts as "next" and reuses the obtain button's click,
            // which sends a code or just switches step.
            if (mViewModel.currentInputTypeIsPhone()) {
                if (mViewModel.invalidPhoneNumber()) {
                    mLayout.tvObtain.performClick()
                }
            } else {
                if (mViewModel.isCanLogin() != null) {
                    // Clicks stay off while the bind request runs to prevent a second request, and
                    // are restored in the callback whether or not binding succeeded.
                    mLayout.tvLand.isClickable = false
                    LoginHelper.requestBindPhone(
                        requireContext(),
                        mViewModel.phoneNum,
                        mViewModel.smsNum
                    ) { bindSuccess ->
                        if (bindSuccess) {
                            // The bound number is saved under "user_phone" before the hosting
                            // activity is closed.
                            SpUtils.put("user_phone", mViewModel.phoneNum)
                            activity?.finish()
                        }
                        mLayout.tvLand.isClickable = true
                    }
                }
            }
        }


        mLayout.tvObtain.setOnClickListener { view ->
            StatisticHelper.viewOnClick(view)
            onSendSmsCode()
        }

        mLayout.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit forwards the trimmed text, so leading or trailing spaces never reach
                // the view model.
                mViewModel.onInputChanged(s.toString().trim())

                mLayout.ivClearInput.visibility = if (isNotEmptyOrNull(s.toString().trim())) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
    }

    private fun onSendSmsCode() {
        // Without a phone number there is nothing to send to.
        if (mViewModel.phoneNum.isEmpty()) return
        // Disabled while the request runs; the callback re-enables it only on failure, and on
        // success it stays off until the countdown's onFinish.
        mLayout.tvObtain.isEnabled = false
        // For example, after a send to a number stores 60, going back and pressing next within
        // that minute takes the else branch and only switches to the code step.
        if (mMap[mViewModel.phoneNum] == null) {
            LoginHelper.requestSendSmsCode(
                requireContext(),
                mViewModel.phoneNum,
                true
            ) { isSuccess ->
                mLayout.tvObtain.isEnabled = !isSuccess

                if (!isSuccess) return@requestSendSmsCode

                mMap[mViewModel.phoneNum] = 60
                mLayout.tvObtain.text = String.format("(%d)", 60)

                // The step changes only after a successful send, so a failed request leaves the
                // user on the phone step.
                mViewModel.changeInputType(false)

                mVerifyTime = VerifyTime(mViewModel.phoneNum, 60, 1)
                mVerifyTime!!.setOnVerifyTimeListener(object : VerifyTime.OnVerifyTimeListener {
                    override fun onRefresh(phoneNum: String, time: Int) {
                        // The label and map are updated only while the ticking number is still the
                        // current one, so a timer for an earlier number does not overwrite the
                        // display.
                        if (phoneNum == mViewModel.phoneNum) {
                            mMap[mViewModel.phoneNum] = time
                            mLayout.tvObtain.text = String.format("(%d)", time)
                        }
                    }

                    override fun onFinish(phoneNum: String) {
                        // Removing the entry lets the next press for this number send a new code.
                        mMap.remove(phoneNum)

                        if (phoneNum == mViewModel.phoneNum) {
                            mLayout.tvObtain.isEnabled = true
                        }

                        // The resend text is set even when the finished timer belongs to another
                        // number.
                        mLayout.tvObtain.text =
                            StringUtils.getString(R.string.login_resend_sms)
                    }
                })
                mVerifyTime!!.start()
            }
        } else {
            mViewModel.changeInputType(false)
        }
    }

}
