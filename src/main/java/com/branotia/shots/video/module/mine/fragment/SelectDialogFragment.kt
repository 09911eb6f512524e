package com.branotia.shots.video.module.mine.fragment

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.branotia.shots.video.R
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.utils.StatisticHelper
import com.branotia.shots.video.databinding.DialogFragmentSelectBinding

class SelectDialogFragment: BaseDialogFragment() {
    private val mLayout get() = DialogFragmentSelectBinding.bind(requireView())
    companion object {
        fun instance(dateList: List<String>, cancelClick: () -> Unit = {},  confirmClick: (position:Int)->Unit = { }): SelectDialogFragment {
            val fragment = SelectDialogFragment()
            fragment.cancelClick = cancelClick
            fragment.confirmClick = confirmClick
            fragment.dateList = dateList
            return fragment
        }
    }

    // Set only by instance(); a fragment created any other way, or recreated by the system after
    // process death, has these unset and is dismissed in initView.
    lateinit var cancelClick: () -> Unit
    lateinit var confirmClick: (position: Int) -> Unit
    var dateList: List<String>? = null

    override fun initView() {
        if (!::cancelClick.isInitialized || !::confirmClick.isInitialized) {
            dismiss()
            return
        }
        setUI()
    }

    private fun setUI() {
        mLayout.tvConfirm.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            // Passes the wheel's current index into dateList, not the string itself.
            confirmClick(mLayout.wheelView.currentItem)
            dismiss()
        }
        mLayout.tvCancel.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            cancelClick()
            dismiss()
        }
        // Tapping the area above the picker closes the dialog
        mLayout.layoutTop.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            dismiss()
        }

        // dateList is not saved in arguments; a recreated dialog is dismissed before reaching here.
        mLayout.wheelView.setAdapter(ArrayWheelAdapter(dateList))
    }

    override fun getLayoutId(): Int = R.layout.dialog_fragment_select
}
