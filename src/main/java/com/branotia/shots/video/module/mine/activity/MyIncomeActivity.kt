/*
 * Shows the user's diamond income and a pager for spending it. The starting balance comes from the
 * "diamond" intent extra. An "update_coin" EventBus event makes getCoinsNum fetch the balance from
 * the server again, while setMyDiamond subtracts amounts locally, so the shown count and
 * mMyDiamond stay in step. The Cash out tab always appears when BaseConfig's cashOut is non-zero.
 * When it is zero, that tab appears only if LiveModel.checkUser reports true. Pulling the content
 * down stretches the background image.
 */
package com.branotia.shots.video.module.mine.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.branotia.live.model.LiveModel
import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.module.listener.SmartRefreshMultiListenerAdapter
import com.branotia.shots.video.module.mine.fragment.CashOutFragment
import com.branotia.shots.video.module.mine.fragment.Convert2CoinsFragment
import com.branotia.shots.video.util.Util
import com.flyco.tablayout.SlidingTabLayout
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.quarenia.common.adapter.FragmentPagerAdapter
import com.quarenia.common.constants.H5Constants
import com.quarenia.common.eventbus.BaseEventBus
import com.quarenia.common.interfaces.GiftApiService
import com.quarenia.common.model.BaseConfig
import com.quarenia.common.model.BeanCoins
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.StatisticHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyIncomeActivity : AppActivity() {
    /**
     * The cached balance; the intent value, the server fetch and setMyDiamond all write it, and
     * each write also refreshes tvIncomeCount.
     */
    var mMyDiamond: Int = 0

    override fun getContentLayoutId(): Int {
        return R.layout.activity_my_income
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun initView() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { view ->
            StatisticHelper.viewOnClick(view)
            finish()
        }

        findViewById<ImageView>(R.id.ivMore).setOnClickListener { view ->
            StatisticHelper.viewOnClick(view)
            Util.goToWebActivity(this, "About Diamond", H5Constants.getDiamondUrl(28), true, false)
        }

        findViewById<TextView>(R.id.tvTitle).text = "My Income"
        findViewById<ImageView>(R.id.ivMore).visibility = View.VISIBLE
        // Defaults to 0 when the caller passes no "diamond" extra.
        mMyDiamond = intent.getIntExtra("diamond", 0)
        findViewById<TextView>(R.id.tvIncomeCount).text = mMyDiamond.toString()
        findViewById<View>(R.id.lineHeadBottom).visibility = View.GONE
        // Refresh is off but over-scroll drag stays on, so pulling still moves the header and
        // fires onHeaderMoving for the image stretch below.
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableOverScrollDrag(true)

        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnMultiListener(
            object : SmartRefreshMultiListenerAdapter() {
                override fun onHeaderMoving(
                    header: RefreshHeader,
                    isDragging: Boolean,
                    percent: Float,
                    offset: Int,
                    headerHeight: Int,
                    maxDragHeight: Int
                ) {
                    // percent is a Float, so the division is done in floating point, left to
                    // right. For example, percent 0.5 and offset 100 give scaleX = 1 + 0.5/450*100
                    // ≈ 1.111 and scaleY = 1 + 0.5/550*100 ≈ 1.091. The vertical stretch is
                    // therefore slightly smaller.
                    findViewById<ImageView>(R.id.ivBg).scaleX = 1 + percent / 450 * offset
                    findViewById<ImageView>(R.id.ivBg).scaleY = 1 + percent / 550 * offset
                }
            }
        )

        // A cashOut of zero defers the choice to a per-user check. Any other value shows both tabs
        // at once.
        if (BaseConfig.getInstance().cashOut == 0) {
            setCashOutShow()
        } else {
            val list: MutableList<String> = mutableListOf("Convert to V-Coins")
            val list1: MutableList<Fragment> = mutableListOf<Fragment>(Convert2CoinsFragment())
            list.add("Cash out")
            list1.add(CashOutFragment())

            findViewById<ViewPager>(R.id.viewPager).adapter =
                FragmentPagerAdapter(
                    supportFragmentManager,
                    list1,
                    list,
                    1
                )
            findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(findViewById(R.id.viewPager))
        }

    }

    /**
     * The adapter is set only inside the checkUser callback, so until that callback runs the pager
     * has no pages. The convert tab always comes first, and Cash out is appended second only when
     * the check passes.
     */
    fun setCashOutShow() {
        val list: MutableList<String> = mutableListOf("Convert to V-Coins")
        val list1: MutableList<Fragment> = mutableListOf<Fragment>(Convert2CoinsFragment())

        LiveModel.checkUser {
            if (it) {
                list.add("Cash out")
                list1.add(CashOutFragment())
            }
            findViewById<ViewPager>(R.id.viewPager).adapter =
                FragmentPagerAdapter(
                    supportFragmentManager,
                    list1,
                    list,
                    1
                )
            findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(findViewById(R.id.viewPager))

        }
    }


    /**
     * Only the "update_coin" action is handled; any other action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForbiddenLoadMoreEvent(event: BaseEventBus<Any?>) {
        when (event.action) {
            "update_coin" -> {
                getCoinsNum()
            }
        }
    }

    private fun getCoinsNum() {
        NetWorkManager.create(GiftApiService::class.java)
            .getUserCoins()
            .compose(WeakObservableTransformer())
            .subscribeWith(object : BaseObserver<BaseResponses<BeanCoins>>() {
                override fun doOnNext(responses: BaseResponses<BeanCoins>) {
                    // The balance changes only on code 200 with non-null data. Any other response
                    // leaves the old value in place.
                    if (responses.code == 200 && responses.data != null) {
                        mMyDiamond = responses.data.diamonds
                        findViewById<TextView>(R.id.tvIncomeCount).text = mMyDiamond.toString()
                    }
                }

                // Failures are dropped, so the screen keeps showing the last known balance.
                override fun doOnError(t: Throwable, isNull: Boolean) {
                }
            })
            .disposable()
    }

    override fun loadData() {
    }

    override fun initImmersionBar(isDarkFont: Boolean) {
        // isDarkFont is not used: the status bar always gets light text and stays transparent, and
        // the navigation bar is hidden.
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
    }

    /**
     * Returns the cached balance, which reflects the intent value, the latest fetch and any local
     * subtractions.
     */
    public fun getDiamond(): Int {
        return mMyDiamond
    }

    /**
     * Subtracts rather than sets: a balance of 500 with diamond 120 becomes 380. Nothing stops the
     * result going below zero, and a negative argument raises the balance.
     */
    public fun setMyDiamond(diamond: Int) {
        mMyDiamond -= diamond
        findViewById<TextView>(R.id.tvIncomeCount).text = mMyDiamond.toString()
    }
}
