/*
 * Shows a bottom list of string options. instance stores the strings and two callbacks, and setUI
 * binds the strings to a non-scrolling RecyclerView with dividers. Tapping a row reports its index
 * and text, then dismisses. The cancel button runs cancelClick and dismisses, while tapping the
 * empty area only dismisses, with no callback.
 */
package com.branotia.shots.video.module.mine.fragment

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branotia.shots.video.R
import com.branotia.shots.video.module.mine.adapter.CommonBottomDialogAdapter
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.utils.DividerLine
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.UIUtils
import com.branotia.shots.video.databinding.DialogFragmentBottomCommonBinding

/**
 * 底部弹出的通用选项列表
 */
class CommonBottomDialogFragment : BaseDialogFragment() {
    private val mLayout get() = DialogFragmentBottomCommonBinding.bind(requireView())

    /**
     * Nullable. When null, the adapter receives null, and a row tap skips onItemClick but still
     * dismisses.
     */
    var list: List<String>? = null

    /**
     * Both callbacks are lateinit and must be assigned before a button is tapped; instance always
     * assigns them, and reading an unassigned one throws UninitializedPropertyAccessException.
     */
    lateinit var cancelClick: () -> Unit
    lateinit var onItemClick: (index: Int, string: String) -> Unit
    /**
     * Created fresh in setUI every time initView runs, so it belongs to the current view only.
     */
    lateinit var adapter: CommonBottomDialogAdapter

    companion object {
        fun instance(
            list: List<String>,
            cancelClick: () -> Unit = {},
            onItemClick: (index: Int, string: String) -> Unit = { _, _ -> },
        ): CommonBottomDialogFragment {
            val commonBottomDialogFragment = CommonBottomDialogFragment()
            commonBottomDialogFragment.cancelClick = cancelClick
            commonBottomDialogFragment.onItemClick = onItemClick
            commonBottomDialogFragment.list = list
            return commonBottomDialogFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_bottom_common
    }

    override fun initView() {
        setUI()
    }

    private fun setUI() {

        mLayout.tvCancel.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            cancelClick()
            this.dismiss()
        }
        // The blank area outside the list closes the dialog without calling cancelClick, so
        // callers only hear about the explicit cancel button.
        mLayout.vEmpty.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            this.dismiss()
        }

        // 列表本身不滚动
        mLayout.recyclerView.layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // The divider colour comes from app_tab_color and is resolved against the current context
        // when the view is set up.
        mLayout.recyclerView.addItemDecoration(DividerLine(DividerLine.VERTICAL).apply {
            color = ContextCompat.getColor(requireContext(), R.color.app_tab_color)
            // A one-point divider converted to px, so it keeps the same visual weight on every
            // density.
            size = UIUtils.pt2px(requireContext(), 1)
        })

        adapter = CommonBottomDialogAdapter()
        mLayout.recyclerView.adapter = adapter

        adapter.setList(list)

        // The position indexes the same list given to setList, so tapping the third row reports
        // (2, list[2]); the lambda's adapter and view parameters are unused.
        adapter.setOnItemClickListener { adapter, view, position ->
            list?.let {
                onItemClick(position, it[position])
            }
            // Runs after the callback, so the dialog closes whether or not the list was null.
            this.dismiss()
        }
    }
}
