/*
 * Bottom sheet that lists chat contact privacy choices and saves the one tapped. A tapped row's
 * position goes to `setContactsPrivacy` as the privacy type. Only a successful response passes
 * that position and its label to `onItemClick`, stores the position in `SpUtils` under a per-user
 * key, and closes the sheet. The cancel button and the empty area both close it without a request.
 * `instance` must be used to build the sheet so that the callback and list are set before
 * `initView` runs.
 */
package com.branotia.shots.video.module.mine.fragment

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.adapter.PrivacyBottomDialogAdapter
import com.branotia.shots.video.network.api.ChatApiService
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponse
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.DividerLine
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.branotia.shots.video.databinding.DialogFragmentBottomPrivacyBinding

/** 用于设置聊天隐私的底部弹窗
 */
class PrivacyBottomDialogFragment : BaseDialogFragment() {
    private val mLayout get() = DialogFragmentBottomPrivacyBinding.bind(requireView())

    /**
     * `lateinit`, so it must be assigned (as `instance` does) before a successful response reads
     * it, or an `UninitializedPropertyAccessException` is thrown.
     */
    lateinit var onItemClick : (Int, String) -> Unit

    /**
     * Both the rows shown and the source of the label passed to `onItemClick`, so its order must
     * match the row positions.
     */
    var list : List<String>? = null

    companion object {
        fun instance(
            list: List<String>,
            onItemClick : (Int, String) -> Unit = { pos, item -> } // 下边view点击触发
        ): PrivacyBottomDialogFragment {
            val dialogFragment = PrivacyBottomDialogFragment()
            dialogFragment.onItemClick = onItemClick
            dialogFragment.list = list
            return dialogFragment
        }
    }

    lateinit var adapter: PrivacyBottomDialogAdapter
    override fun initView() {
        setUI()
    }

    private fun setUI() {

        mLayout.tvCancel.setOnClickListener {
            dismiss()
        }
        mLayout.vEmpty.setOnClickListener {
            dismiss()
        }

        // Vertical scrolling is switched off, so rows past the visible height cannot be scrolled
        // to.
        mLayout.recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Draws a gray 1 pt divider between rows, with the size converted to pixels for the
        // current screen.
        mLayout.recyclerView.addItemDecoration(DividerLine(DividerLine.VERTICAL).apply {
            color = ContextCompat.getColor(requireContext(), R.color.gray)
            size = UIUtils.pt2px(requireContext(), 1)
        })
        adapter = PrivacyBottomDialogAdapter()
        mLayout.recyclerView.adapter = adapter

        adapter.setList(list)

        // The row position is used directly as the privacy type, e.g. tapping the third row sends
        // 2.
        adapter.setOnItemClickListener { adapter, view, position ->
            setPrivacy(position)
        }
    }

    /**
     * 点击选项
     *
     * @param type 选项位置
     */
    private fun setPrivacy(type : Int) {
        NetWorkManager
            .create(ChatApiService::class.java)
            .setContactsPrivacy(type)
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponse>(requireContext(), true) {
                override fun doOnNext(bean: BaseResponse) {
                    if (bean.isSuccess) {
                        list?.let {
                            // Reads the label at the same index as the type, which relies on
                            // `list` still having that many entries.
                            onItemClick.invoke(type, it[type])
                        }
                        // The key ends in the user's uid, so each account keeps its own choice,
                        // e.g. uid 42 gives "chat_privacy42".
                        SpUtils.put("chat_privacy" + UserModel.getInstance().userUid, type)
                        dismiss()
                    } else {
                        // On a failed response the sheet stays open, so another option can be
                        // picked.
                        ToastUtils.showSmallToast(getString(R.string.report_fail))
                    }
                }

                override fun doOnError(t: Throwable, isNull: Boolean) {
                    ToastUtils.showSmallToast(getString(R.string.report_fail))
                }

            }).disposable(PublicParamsHelper.getWeakDisposable())
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_bottom_privacy
    }
}
