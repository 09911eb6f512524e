/*
 * Shows the user's coin balance and a three-column grid of recharge options inside a dialog. The
 * grid is first filled from a cached JSON list stored under "recharge_list" and then replaced by
 * the list from GlobalModel.getRechargeInfo. Tapping an option passes that item's skuId to the
 * OnRechargeClick listener. Create it through instance so that myCoins and listener are set before
 * initView runs.
 */
package com.quarenia.common.fragment

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.common.R
import com.quarenia.common.adapter.RechargeAdapter
import com.quarenia.common.base.BaseDialogFragment
import com.quarenia.common.base.BaseH5Activity
import com.quarenia.common.constants.H5Constants
import com.quarenia.common.model.BeanRecharge
import com.quarenia.common.network.model.GlobalModel
import com.quarenia.common.recyclerview.GridSpacingItemDecoration
import com.quarenia.common.utils.Json2BeanUtils
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.UIUtils

class RechargeDialogFragment : BaseDialogFragment() {
    /**
     * Shown as plain text in tvMyCoinsCount; the dialog never updates it afterwards.
     */
    var myCoins: Int = 0
    lateinit var adapter: RechargeAdapter
    var listener: OnRechargeClick? = null
    /**
     * The click handler indexes this list by adapter position, so every adapter.setList call
     * assigns this field first to keep the two aligned.
     */
    var rechargeList: List<BeanRecharge>? = null
    override fun getLayoutId(): Int = R.layout.dialog_fragment_recharge

    companion object {
        fun instance(myCoins: Int, listener: OnRechargeClick): RechargeDialogFragment {
            val fragment = RechargeDialogFragment()
            fragment.myCoins = myCoins
            fragment.listener = listener
            return fragment
        }
    }

    override fun initView() {
        setUI()
    }

    private fun setUI() {
        // If the layout has no tvTermsService, setup stops here, leaving adapter uninitialized and
        // no data loaded.
        if (view?.findViewById<View>(R.id.tvTermsService) == null) {
            return
        }
        requireView().findViewById<TextView>(R.id.tvTermsService).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            BaseH5Activity.startWebPageActivity(
                context,
                getString(R.string.user_agreement),
                H5Constants.getUserAgreement()
            )
        }
        requireView().findViewById<View>(R.id.vEmpty).setOnClickListener {
            StatisticHelper.viewOnClick(it)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvMyCoinsCount).text = "$myCoins"
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            object : GridLayoutManager(requireContext(), 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            GridSpacingItemDecoration(
                3,
                UIUtils.dp2px(requireContext(), 8f),
                false
            )
        )
        adapter = RechargeAdapter()
        adapter.isDialog = true
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // If rechargeList is null the tap does nothing; otherwise, for example, position 4 submits
        // rechargeList[4].skuId.
        adapter.setOnItemClickListener { adapter, view, position ->
            rechargeList?.let {
                listener?.submitOrder(it[position].skuId)
            }
        }
        // The cached list is loaded first so the grid is filled before the network result arrives.
        rechargeList = Json2BeanUtils.getRechargeList(SpUtils.get("recharge_list", "").toString()) as List<BeanRecharge>?
        rechargeList?.let { adapter.setList(it) }
        getData()
    }


    fun getData() {
        lifecycleScope.launchWhenCreated {
            val rechargeInfo = GlobalModel.getRechargeInfo()
            // A null result keeps the cached list on screen.
            rechargeInfo?.let {
                rechargeList = it
                adapter.setList(it)
            }
        }
    }


    /**
     * Any dismissal, including a tap on vEmpty, also finishes the host activity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (context as Activity).finish()
    }

    interface OnRechargeClick {
        fun submitOrder(skuId: Int)
    }
}
