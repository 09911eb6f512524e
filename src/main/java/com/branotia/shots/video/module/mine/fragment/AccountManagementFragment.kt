/*
 * Builds the list of bound login accounts. initData fetches them, and handleData turns each one
 * into an ArrowSwitchItemView appended to the root layout. onResume then refreshes the phone row's
 * text from stored preferences. The phone row writes its number to "user_phone" and opens
 * AccountBindFragment with it, while other types only show their nickname. That "user_phone"
 * preference is the state shared with AccountBindFragment, which reads it back on its own resume.
 */
package com.branotia.shots.video.module.mine.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.branotia.shots.video.R
import com.branotia.shots.video.databinding.FragmentAccountManagementBinding
import com.branotia.shots.video.module.mine.model.BeanAccount
import com.branotia.shots.video.network.api.LoginAccountApiService
import com.branotia.shots.video.util.Util
import com.branotia.shots.video.util.isNotEmptyOrNull
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.base.BaseResponsesAsList
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.widget.ArrowSwitchItemView

class AccountManagementFragment : BaseFragment() {
    private lateinit var mLayout: FragmentAccountManagementBinding

    override fun getContentLayoutId() = R.layout.fragment_account_management

    override fun getContentLayoutView(): LinearLayout {
        mLayout = FragmentAccountManagementBinding.inflate(layoutInflater)
        return mLayout.root
    }

    override fun initData() {
        // The request goes through WeakObservableTransformer, and the subscription is handed to
        // disposable(). getContext()!! requires the fragment to be attached when initData runs.
        NetWorkManager.create(LoginAccountApiService::class.java)
            .getBindAccountList()
            .compose(WeakObservableTransformer())
            .subscribeWith(object :
                BaseObserver<BaseResponsesAsList<BeanAccount>>(getContext()!!, true) {
                override fun doOnNext(responses: BaseResponsesAsList<BeanAccount>) {
                    // An empty list falls to the toast branch even when the response succeeds, so
                    // no rows are added, not even the phone entry.
                    if (responses.isSucceed && responses.data.isNotEmpty()) {
                        // The data is copied into a mutable list because handleData may append a
                        // placeholder phone entry.
                        responses.data.toMutableList().handleData()
                    } else {
                        ToastUtils.showSmallToast(responses.msg)
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast("error")
                }
            }).disposable()
    }



    override fun initView(view: View) {}


    /**
     * Rows are appended after whatever views the root layout already holds, in list order, with
     * the placeholder phone last.
     */
    private fun MutableList<BeanAccount>.handleData() {
        var isMobile = false
        this.forEach {
            if (it.type == "mobile") {
                isMobile = true
            }
        }
        // Always show a phone entry, even when no phone account is bound yet
        if (!isMobile) {
            // The placeholder's account is empty. So "" is stored under "user_phone" and passed as
            // the bind screen's argument, which makes that screen show its bind row.
            this.add(BeanAccount("mobile", "", ""))
        }
        this.forEach { account ->
            mLayout.root.apply {
                val item = ArrowSwitchItemView(this@AccountManagementFragment.context)
                // The raw type string becomes the title, and onResume later matches it against
                // "mobile" to find this row.
                item.setTitle(account.type)
                when (account.type) {
                    "mobile" -> {
                        // This overwrites the stored phone with the server value every time the
                        // list loads, including "" for the placeholder.
                        SpUtils.put("user_phone", account.account)
                        item.setEndTitle(account.account)
                        item.setOnClickListener {
                            StatisticHelper.viewOnClick(it)
                            Util.startFragment(
                                item.context,
                                AccountBindFragment::class.java,
                                isActionbar = true,
                                isArrow = true,
                                getString(R.string.account_phone),
                                bundle = bundleOf("account" to account.account),
                            )
                        }
                    }
                    else -> {
                        // Non-phone rows show the nickname rather than the account and get no
                        // arrow or click action.
                        item.setEndTitle(account.nickname)
                        item.hideRightArrow()
                    }
                }
                // Any type other than these three gets no left icon.
                when (account.type) {
                    "google" -> item.setLeftIcon(R.mipmap.ic_google_account)
                    "mobile" -> item.setLeftIcon(R.mipmap.ic_phone_account)
                    "facebook" -> item.setLeftIcon(R.mipmap.ic_facebook_account)
                }
                addView(item)
            }
        }
    }

    /**
     * Every child is scanned instead of keeping a reference to the phone row. Only an
     * ArrowSwitchItemView titled "mobile" is updated, and only when a non-empty phone is stored,
     * so an empty preference leaves the old text.
     */
    override fun onResume() {
        super.onResume()
        mLayout.root.let {
            var i = 0
            while (i < it.childCount){
                val view = it.getChildAt(i)
                if(view is ArrowSwitchItemView){
                    if(view.getTitleView()?.text == "mobile"){
                        val temp = SpUtils.get("user_phone", "") as String
                        if(isNotEmptyOrNull(temp)){
                            view.getTitleEndView()?.text = temp
                        }
                    }
                }
                i++
            }
        }
    }
}
