/*
 * Shows a pager of three family ranking lists under a sliding tab strip, with a header image and
 * back, info and create buttons. initView binds the lazily built fragment and title lists by index
 * to the ViewPager. The tab listener and the page listener both record the visible index in
 * mTabPosition. A pull on the shared refresh layout reads that index to reload only the visible
 * fragment from its first page. The click listener handles the header taps: it closes the screen,
 * opens a web page, or opens family creation, which needs a logged-in user.
 */
package com.branotia.shots.video.module.family.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.branotia.shots.video.R
import com.branotia.shots.video.module.family.fragment.FamilyRankingFragment
import com.branotia.shots.video.module.listener.SmartRefreshMultiListenerAdapter
import com.branotia.shots.video.module.login.activity.LoginActivity
import com.branotia.shots.video.util.Util
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnMultiListener
import com.quarenia.common.adapter.FragmentPagerAdapter
import com.quarenia.common.base.BaseActivity
import com.quarenia.common.base.BasePullRefreshFragment
import com.quarenia.common.model.UserModel
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.UIUtils

class FamilyRankingActivity : BaseActivity() {
    /**
     * Index of the visible tab, kept in step by both the tab and page listeners; the
     * pull-to-refresh handler relies on it to pick which fragment to reload.
     */
    private var mTabPosition = 0
    private val mTabTitle: ArrayList<String> by lazy {
        arrayListOf("Featured Family", "Hot Family", "New Family")
    }
    /**
     * Matched to mTabTitle by position, so reordering one list without the other mislabels a tab;
     * the constructor arguments follow the tab order, not ascending order.
     */
    private val mFragment: ArrayList<Fragment> by lazy {
        arrayListOf(
            FamilyRankingFragment(3),
            FamilyRankingFragment(1),
            FamilyRankingFragment(2)
        )
    }

    override fun getContentLayoutId() = R.layout.activity_family_ranking

    @SuppressLint("ResourceType")
    override fun initView() {
        findViewById<ImageView>(R.id.ivMore).visibility = View.VISIBLE
        findViewById<View>(R.id.lineHeadBottom).visibility = View.GONE
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(click)
        findViewById<ImageView>(R.id.ivMore).setOnClickListener(click)
        findViewById<ImageView>(R.id.ivCreate).setOnClickListener(click)
        val width = UIUtils.getScreenWidth(this)
        findViewById<ImageView>(R.id.ivBg).apply {
            this.layoutParams.width = width
            // Height keeps a 263:450 ratio to the screen width using integer division, e.g. a
            // width of 1080 gives 1080 * 263 / 450 = 631.
            this.layoutParams.height = width * 263 / 450
        }
        findViewById<TextView>(R.id.tvTitle).text = "Family ranking list"
        val mTabLayout: SlidingTabLayout = findViewById(R.id.mTabLayout) as SlidingTabLayout
        findViewById<ViewPager>(R.id.mViewPager).adapter =
            FragmentPagerAdapter(supportFragmentManager, mFragment, mTabTitle, 1)
        // Must run after the adapter is set, since the tab strip takes its tabs from the pager's
        // adapter.
        mTabLayout.setViewPager(findViewById(R.id.mViewPager))
        mTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mTabPosition = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        findViewById<ViewPager>(R.id.mViewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Swipes update mTabPosition too, so it stays right whether the user taps a tab or
            // swipes.
            override fun onPageSelected(position: Int) {
                StatisticHelper.viewOnPageSelected(position)
                mTabPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // With three pages, a limit of 2 keeps every fragment alive from any position, so
        // switching tabs does not rebuild the lists.
        findViewById<ViewPager>(R.id.mViewPager).offscreenPageLimit = 2
        findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnMultiListener(object :
            SmartRefreshMultiListenerAdapter(), OnMultiListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                super.onRefresh(refreshLayout)
                // Only the visible fragment reloads, and only if it supports pull refresh;
                // pageIndex is reset to 1 so the list restarts from the first page instead of
                // appending.
                mFragment.forEachIndexed { index, fragment ->
                    if (index == mTabPosition && fragment is BasePullRefreshFragment<*>) {
                        fragment.pageIndex = 1
                        fragment.refresh()
                    }
                }
                // The spinner closes after a fixed 1200 ms delay, not when the fragment's request
                // finishes.
                refreshLayout.finishRefresh(1200)
            }
        })
    }

    override fun loadData() {

    }

    val click: View.OnClickListener = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.ivMore -> {
                Util.goToWebActivity(
                    this,
                    "About Family",
                    "http://www.shortvideo.example/agreement/familyDescription",
                    true,
                    false
                )
            }
            R.id.ivCreate -> {
                // Without a login the user is sent to LoginActivity and the create screen is not
                // opened.
                if (!UserModel.getInstance().isLogin()) {
                    RouteUtils.goToActivity(this, LoginActivity::class.java)
                    return@OnClickListener
                }
                RouteUtils.goToActivity(this, CreateFamilyActivity::class.java)
            }
        }
    }
}
