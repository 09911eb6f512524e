/*
 * Shows the user's phone binding: a bind-phone row appears only when no "account" argument was
 * passed, and tapping it opens the SMS code screen. On each resume, a phone number stored under
 * "user_phone" fills the phone text and hides that row again.
 */
package com.branotia.shots.video.module.mine.fragment

import android.view.View
import android.widget.LinearLayout
import com.branotia.shots.video.R
import com.branotia.shots.video.databinding.FragmentAccountBindBinding
import com.branotia.shots.video.util.Util
import com.branotia.shots.video.util.isEmptyOrNull
import com.branotia.shots.video.util.isNotEmptyOrNull
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.StatisticHelper

class AccountBindFragment : BaseFragment() {
    private lateinit var mLayout: FragmentAccountBindBinding

    override fun getContentLayoutId() = R.layout.fragment_account_management

    override fun getContentLayoutView(): LinearLayout {
        mLayout = FragmentAccountBindBinding.inflate(layoutInflater)
        return mLayout.root
    }

    override fun initData() {}

    override fun initView(view: View) {
        // AccountManagementFragment puts the bound phone here. For its placeholder entry this is
        // an empty string, so the bind row is shown.
        val accountStr = arguments?.getString("account")
        if (accountStr.isEmptyOrNull()) {
            mLayout.itemBindPhone.visibility = View.VISIBLE
            mLayout.itemBindPhone.setOnClickListener {
                StatisticHelper.viewOnClick(it)
                Util.startFragment(
                    context,
                    SmsCodeInvalidateFragment::class.java,
                    isActionbar = false
                )
            }
        } else {
            mLayout.itemBindPhone.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // This is read on every resume, not only in initView, so a phone saved while the SMS
        // screen was open shows up on return. The "" default means no phone is stored.
        val temp = SpUtils.get("user_phone", "") as String
        if(isNotEmptyOrNull(temp)){
            // For example, a stored "9876543210" is shown as "+91 9876543210".
            mLayout.tvPhone.text = String.format("+91 %s", temp)
            mLayout.itemBindPhone.visibility = View.GONE
        }
    }


}
