/*
 * Shows a withdrawal confirmation dialog. The instance factory stores the amount, account, name,
 * card values and a callback in plain fields. initView then fills the bound layout from those
 * fields. The two buttons report the user's choice through confirmClick and close the dialog.
 */
package com.branotia.shots.video.module.mine.fragment

import com.branotia.shots.video.R
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.utils.StatisticHelper
import com.branotia.shots.video.databinding.DialogFragmentCashOutSubmitBinding

/**
 * 提现信息确认弹窗
 */
class CashOutSubmitDialogFragment : BaseDialogFragment() {
    /**
     * A getter rather than a stored binding, so each access binds requireView() again; it only
     * works once the view exists, from initView onward.
     */
    private val mLayout get() = DialogFragmentCashOutSubmitBinding.bind(requireView())

    var amount: Int = 0
    var paytmID: String = ""
    var name: String = ""
    var cardId: String = ""
    /**
     * The default is a no-op, so both buttons still dismiss the dialog when no callback was
     * supplied.
     */
    var confirmClick: (isConfirm: Boolean) -> Unit = { _ -> }

    companion object {
        fun instance(
            amount: Int, paytmID: String, name: String, cardId: String, confirmClick: (Boolean) -> Unit = { }
        ): CashOutSubmitDialogFragment {
            val cashOutSubmitDialogFragment = CashOutSubmitDialogFragment()
            cashOutSubmitDialogFragment.amount = amount
            cashOutSubmitDialogFragment.paytmID = paytmID
            cashOutSubmitDialogFragment.name = name
            cashOutSubmitDialogFragment.cardId = cardId
            cashOutSubmitDialogFragment.confirmClick = confirmClick
            return cashOutSubmitDialogFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_cash_out_submit
    }

    override fun initView() {
        setUI()
    }

    private fun setUI() {

        mLayout.tvTitle.text = "Detailed information"
        // The Int is shown with no grouping or decimals, so an amount of 500 reads "₹ 500".
        mLayout.tvAmount.text = "₹ $amount"
        mLayout.tvPaytmID.text = paytmID
        mLayout.tvName.text = name
        mLayout.tvIDCard.text = cardId

        mLayout.tvConfirm.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            // Confirm dismisses first and then reports true, while cancel below reports false
            // before dismissing.
            this.dismiss()
            confirmClick(true)
        }

        mLayout.tvCancel.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            confirmClick(false)
            this.dismiss()
        }
    }
}
