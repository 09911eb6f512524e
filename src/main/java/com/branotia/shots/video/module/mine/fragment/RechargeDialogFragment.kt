/*
 * Shows a grid of recharge options with the user's coin count and a terms link. instance() stores
 * the list as JSON and the coin count in the arguments, and keeps the click listener in a field.
 * When the base class calls initView(), setUI() decodes the list and hands it to a RechargeAdapter
 * laid out three to a row. A tapped item's skuId is forwarded to the listener's submitOrder().
 */
package com.branotia.shots.video.module.mine.fragment

import android.os.Bundle
import android.widget.TextView
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.branotia.shots.video.R
import com.branotia.shots.video.base.BaseDialogFragment
import com.google.gson.Gson
import com.quarenia.common.constants.H5Constants
import com.quarenia.common.adapter.RechargeAdapter
import com.quarenia.common.model.BeanRecharge
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.quarenia.common.utils.Json2BeanUtils
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.UIUtils

/**
 * rechargeList must be set before the view is built, because setUI() reads it. It and myCoins are
 * kept in the arguments, the list as JSON, so a dialog that the system recreates still has them.
 */
class RechargeDialogFragment : BaseDialogFragment() {

    /**
     * Each read decodes the stored JSON again through Json2BeanUtils. When the key was never set,
     * the getter passes it an empty string.
     */
    var rechargeList: List<BeanRecharge>
        get() = Json2BeanUtils.getRechargeList(requireArguments().getString("rechargeList", "")) as List<BeanRecharge>
        set(value) = requireArguments().putString("rechargeList", Gson().toJson(value))
    lateinit var adapter: RechargeAdapter
    var listener: OnRechargeClick? = null
    /**
     * When the key is absent, getInt returns 0, so a dialog built without instance() shows 0
     * coins.
     */
    var myCoins: Int
        get() = requireArguments().getInt("myCoins")
        set(value) = requireArguments().putInt("myCoins", value)

    /**
     * Must run before instance() assigns the properties, since each setter writes into
     * requireArguments().
     */
    init {
        arguments = Bundle()
    }

    interface OnRechargeClick {
        fun submitOrder(skuId: Int)
    }

    companion object {
        fun instance(rechargeList: List<BeanRecharge>, myCoins: Int, listener: OnRechargeClick) =
            RechargeDialogFragment().apply {
                this.rechargeList = rechargeList
                this.myCoins = myCoins
                this.listener = listener
            }
    }

    override fun initView() {
        setUI()
    }

    private fun setUI() {
        // The whole setup is skipped when the layout has no tvTermsService view, which leaves the
        // grid empty and no listeners attached.
        if(requireView().findViewById<TextView>(R.id.tvTermsService) != null) {
            requireView().findViewById<TextView>(R.id.tvTermsService).setOnClickListener {
                RouteUtils.goToWebActivity(requireContext(),getString(R.string.user_agreement),
                    H5Constants.getUserAgreement(),true,false)
            }
            requireView().findViewById<View>(R.id.vEmpty).setOnClickListener {
                dismiss()
            }
            requireView().findViewById<TextView>(R.id.tvMyCoinsCount).text = myCoins.toString()
            // Three columns with vertical scrolling turned off; for example, seven options fill
            // rows of 3, 3 and 1.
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
            // position indexes the list just given to setList(). The list is decoded again on each
            // tap here, and a null listener makes the tap do nothing.
            adapter.setOnItemClickListener { adapter, _, position ->
                listener?.submitOrder(rechargeList[position].skuId)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_recharge
    }
}
