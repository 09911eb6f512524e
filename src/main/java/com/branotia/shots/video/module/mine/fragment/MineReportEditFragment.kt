/*
 * Shows the chosen report category as a title and, on submit, sends a report request built from
 * the category id and the typed text. The submit click trims the input into categoryName, hides
 * the keyboard, shows a loading view and then calls reportNetwork. The observer in reportNetwork
 * removes that loading view on both its success and error paths. A successful response shows a
 * success toast and finishes the host activity, while a failed response or an error shows a
 * failure toast instead.
 */
package com.branotia.shots.video.module.mine.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.branotia.shots.video.R
import com.branotia.shots.video.network.model.NetworkModel
import com.branotia.shots.video.util.Util
import com.google.android.material.textfield.TextInputEditText
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.widget.LoadingView

class MineReportEditFragment : BaseFragment() {
    private var categoryId = 0
    private var categoryName: String? = null
    private var userId: String? = null
    private var videoId: String? = null

    override fun initView(view: View) {
        // When arguments exist but have no categoryId, getInt yields 0, so the fallback 1 applies
        // only when arguments themselves are null.
        categoryId = arguments?.getInt("categoryId") ?: 1
        categoryName = arguments?.getString("categoryName", "")
        userId = arguments?.getString("authorId", "")
        videoId = arguments?.getString("videoId", "")
        requireView().findViewById<TextView>(R.id.tv_report_title)!!.text = categoryName
        requireView().findViewById<TextView>(R.id.tv_submit_report)!!.setOnClickListener { v ->
            StatisticHelper.viewOnClick(v)
            // When the field's text is non-null, the trimmed input replaces the category name and
            // becomes the report content; otherwise the category name received in arguments is
            // what gets sent.
            requireView().findViewById<TextInputEditText>(R.id.tie_edit_report)!!.text?.let {
                categoryName = it.toString().trim()
                Util.hideKeyBoard(requireView().findViewById<EditText>(R.id.tie_edit_report))
            }
            LoadingView.addView(activity, "")
            reportNetwork(categoryName ?: "")
        }
    }

    /**
     * The category id goes to the request as a string, with the content as the report text.
     */
    private fun reportNetwork(content: String) {
        // 发起网络请求
        NetworkModel.report(categoryId.toString(), content)
            .subscribeWith(object : BaseObserver<BaseResponse>() {
                override fun doOnNext(bean: BaseResponse) {
                    // Removing the loading view first pairs it with the addView in the submit
                    // click, whichever callback arrives.
                    LoadingView.removeView()
                    if (bean.isSuccess) {
                        ToastUtils.showSuccessWithImg(getString(R.string.report_success))
                        activity?.let { it.finish() }
                    } else {
                        ToastUtils.showSmallToast(getString(R.string.report_fail))
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    LoadingView.removeView()
                    LogUtils.e("http", "举报失败: " + t.stackTrace)
                    ToastUtils.showSmallToast(getString(R.string.report_fail))
                }
            }).disposable(PublicParamsHelper.getWeakDisposable())
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_mine_report_edit
    }

    override fun initData() {
    }
}
