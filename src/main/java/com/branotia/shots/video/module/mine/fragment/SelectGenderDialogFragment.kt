/*
 * Builds the same recharge grid as the recharge dialog, from the same layout. It keeps the list,
 * coin count and listener in plain fields rather than the arguments, so only the instance that
 * instance() filled has them. setUI(), called from initView(), wires the terms link and the
 * dismiss area, shows the coins, and forwards a tapped item's skuId to submitOrder().
 */
package com.branotia.shots.video.module.mine.fragment

import android.widget.TextView
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branotia.shots.video.R
import com.branotia.shots.video.base.BaseDialogFragment
import com.quarenia.common.constants.H5Constants
import com.quarenia.common.adapter.RechargeAdapter
import com.quarenia.common.model.BeanRecharge
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.UIUtils

class SelectGenderDialogFragment : BaseDialogFragment() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which
     * setUI() would do for a fragment built any way other than through instance().
     */
    lateinit var rechargeList: List<BeanRecharge>
    lateinit var adapter: RechargeAdapter
    var myCoins = 0
    var listener: OnRechargeClick? = null

    /**
     * This is its own OnRechargeClick, separate from the interface of the same name in
     * RechargeDialogFragment, so a listener written for one can't be passed to the other.
     */
    interface OnRechargeClick {
        fun submitOrder(skuId: Int)
    }

    companion object {
        fun instance(rechargeList: List<BeanRecharge>, myCoins: Int, listener: OnRechargeClick) =
            SelectGenderDialogFragment().apply {
                this.rechargeList = rechargeList
                this.myCoins = myCoins
                this.listener = listener
            }
    }

    override fun initView() {
        setUI()
    }

    private fun setUI() {
        requireView().findViewById<TextView>(R.id.tvTermsService).setOnClickListener {
            RouteUtils.goToWebActivity(requireContext(),getString(R.string.user_agreement),
                H5Constants.getUserAgreement(),true,false)
        }
        requireView().findViewById<View>(R.id.vEmpty).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvMyCoinsCount).text = myCoins.toString()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            object : GridLayoutManager(requireContext(), 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            GridSpacingItemDecoration(3, UIUtils.dp2px(requireContext(), 8f), false)
        )
        adapter = RechargeAdapter()
        adapter.isDialog = true
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.setList(rechargeList)
        // Positions match rechargeList because the same list was just passed to setList(); a null
        // listener ignores the tap.
        adapter.setOnItemClickListener { adapter, _, position ->
            listener?.submitOrder(rechargeList[position].skuId)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_recharge
    }
}
