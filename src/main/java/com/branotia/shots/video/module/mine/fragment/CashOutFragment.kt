/*
 * Lists withdrawal options, each a BeanCoins with a cash amount and a diamond cost, loaded from
 * OrderModel.getWithdrawalTemplate as one page with pull-to-refresh turned off. The load starts
 * when lazyInit calls refresh. Tapping an option's diamond count compares it with the balance from
 * the host MyIncomeActivity. If the balance is enough, it opens CashOutActivity with that option's
 * values.
 */
package com.branotia.shots.video.module.mine.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.branotia.shots.video.R
import com.branotia.shots.video.model.OrderModel
import com.branotia.shots.video.module.mine.activity.CashOutActivity
import com.branotia.shots.video.module.mine.activity.MyIncomeActivity
import com.branotia.shots.video.module.mine.adapter.CashOutAdapter
import com.quarenia.common.base.BasePullRefreshFragment
import com.quarenia.common.model.BeanCoins
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.ToastUtils

class CashOutFragment : BasePullRefreshFragment<BeanCoins>() {

    /**
     * Diamond balance read from the host activity at the most recent tap.
     */
    var mMyDiamond = 0

    override fun setAdapter(): CashOutAdapter {
        return CashOutAdapter()
    }

    override fun lazyInit() {
        refresh()
    }

    override fun firstLoad(): Boolean {
        return false
    }

    override fun loadMoreEndGone(): Boolean {
        return true
    }

    override fun enabledRefresh(): Boolean {
        return false
    }

    override fun refresh() {
        lifecycleScope.launchWhenCreated {
            // A null template result is shown as an empty list, and the block returns before the
            // second setData.
            val result = OrderModel.getWithdrawalTemplate(mContext) ?: let {
                setData(emptyList())
                return@launchWhenCreated
            }
            setData(result)
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_cash_out
    }

    override fun addChildClickViewIds() {
        mAdapter.addChildClickViewIds(R.id.tvDiamondsCount)
    }

    override fun onItemChildClickListener(v: View?, data: BeanCoins, position: Int) {
        when (v?.id) {
            R.id.tvDiamondsCount -> {
                // mContext is cast to MyIncomeActivity, so hosting this fragment in any other
                // activity throws a ClassCastException here.
                mMyDiamond = (mContext as MyIncomeActivity).getDiamond()
                // With a balance of 500 and an option costing 800, a toast appears and nothing
                // opens; a balance exactly equal to the cost passes.
                if (mMyDiamond < data.diamonds) {
                    ToastUtils.showSmallToast("There is not enough diamonds")
                    return
                }
                val bundle = Bundle().apply {
                    // The two keys carry the chosen option's cash amount and diamond cost to
                    // CashOutActivity.
                    putInt("cash_out_count", data.cash)
                    putInt("cash_out_diamonds", data.diamonds)
                }
                RouteUtils.goToActivity(mContext, CashOutActivity::class.java, bundle)
            }
        }
    }

    override fun initData() {

    }

}
