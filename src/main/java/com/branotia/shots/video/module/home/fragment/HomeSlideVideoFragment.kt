/*
 * Hosts an author's Posts and Favorites lists as two AuthorListFragment pages in a ViewPager under
 * a TabLayout. initView builds the tabs and pages with empty author ids first, and only then
 * attaches the page listener. loadVideoData later supplies the real author id and refreshes only
 * the visible page. The selected tab is kept in mTabPosition and in the static currentTab of
 * AuthorStatusHelper and UserVideoDataHelper, and with pageType 1 it also toggles
 * SlidingFragmentActivity.canScroll.
 */
package com.branotia.shots.video.module.home.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.branotia.shots.video.R
import com.branotia.shots.video.module.home.helper.AuthorStatusHelper
import com.branotia.shots.video.module.mine.fragment.AuthorListFragment
import com.branotia.shots.video.module.mine.helper.UserVideoDataHelper
import com.branotia.shots.video.util.isEmptyOrNull
import com.branotia.shots.video.util.println
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity
import com.quarenia.common.adapter.FragmentPagerAdapter
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.model.UserPageType
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils

/**
 * 左右滑动视频列表
 */
class HomeSlideVideoFragment constructor(private val pageType: Int = 0) : BaseFragment() {
    /**
     * This is the index of the visible page, and loadVideoData refreshes the mFragments entry at
     * this index.
     */
    private var mTabPosition = 0
    private val mTabTitles = arrayOf("Posts", "Favorites")
    /**
     * Holds the last values given to setTabData. Each entry is a comma-separated string, and the
     * tab shows only its first part.
     */
    private var tabNumbers: Array<out String> = arrayOf("0,0")
    /**
     * Index 0 is the Posts list and index 1 the Favorites list, matching mTabTitles. Every path
     * here gives both lists the same author id.
     */
    private val mFragments = arrayListOf<AuthorListFragment>()
    override fun getContentLayoutId() = R.layout.fragment_video_slide
    private var authorId: String? = null
    override fun initData() {

    }

    override fun initView(view: View) {
        createVideoPage()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // AuthorStatusHelper keeps static tab state written in onPageSelected, so it is cleared
        // when this fragment is destroyed.
        AuthorStatusHelper.reset()
    }

    /**
     * 请求视频列表数据
     */
    fun loadVideoData(authorId: String, isFirst: Boolean = true, refreshType: Int = 0) {
        // isFirst and refreshType are used only in this log line.
        LogUtils.e("9527", "authorId==$authorId   isFirst=$isFirst   refreshType=$refreshType")
        // A blank or null id still overwrites this.authorId. It then logs an analytics event with
        // the current user's uid, shows a toast and returns without touching the lists.
        if (authorId.isEmptyOrNull()) {
            this.authorId = authorId
            val bundle = Bundle()
            bundle.putString("userId", UserModel.getInstance().userUid)
            FirebaseAnalytics.getInstance(mContext).logEvent("author_page_not_id", bundle)
            ToastUtils.showSmallToast(getString(R.string.get_author_info_load_fail))
            println("作者id为null了啊啊啊啊")
            return
        }
        this.authorId = authorId
        // The lists are created here if none exist yet. Otherwise both are retargeted and cleared
        // only when the author changes, so reloading the same author keeps their contents.
        if (mFragments.size == 0) {
            mFragments.add(AuthorListFragment(UserPageType.LIST_PRODUCT_AUTHOR, authorId))// 发布
            mFragments.add(AuthorListFragment(UserPageType.LIST_COLLECT_AUTHOR, authorId))// 收藏
        } else {
            if (mFragments[0].authorId != authorId) {
                mFragments[0].authorId = authorId
                mFragments[1].authorId = authorId
                mFragments[0].clear()
                mFragments[1].clear()
            }
        }
        // Only the visible tab is refreshed, and the other stays empty after a change of author
        // until it is refreshed.
        mFragments[mTabPosition].refresh()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 选中第一个tab（发布），index 不参与选择
     */
    fun setTabIndex(index: Int) {
        view!!.findViewById<TabLayout>(R.id.tab_layout_slide_video).setScrollPosition(0, 0f, true)
        view!!.findViewById<ViewPager>(R.id.q_viewPager).currentItem = 0
    }

    /**
     * 设置顶部tab的 数据
     * @param tabNumber
     */
    fun setTabData(vararg tabNumber: String) {
        tabNumbers = tabNumber
        var index = 0
        tabNumber.forEach { temp ->
            if (view!!.findViewById<TabLayout>(R.id.tab_layout_slide_video).tabCount != 0) {
                // Only the text before the first comma is used: for example, "12,3" at index 0
                // gives the title "12 Posts".
                val str = temp.split(',')[0]
                view!!.findViewById<TabLayout>(R.id.tab_layout_slide_video).getTabAt(index)?.text =
                    "$str ${mTabTitles[index]}"
            }
            index++
        }
    }

    /**
     * 创建视频页面
     */
    private fun createVideoPage() {
        val tabLayout = view!!.findViewById<TabLayout>(R.id.tab_layout_slide_video)
        for (i in mTabTitles.indices) {
            val tab = SpannableString(mTabTitles[i])
            tab.setSpan(StyleSpan(Typeface.BOLD), 0, tab.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            tabLayout.addTab(tabLayout.newTab().setText(tab), i)
        }
        // Both lists start with an empty author id until loadVideoData sets one.
        if (mFragments.size == 0) {
            mFragments.add(AuthorListFragment(UserPageType.LIST_PRODUCT_AUTHOR, ""))// 发布
            mFragments.add(AuthorListFragment(UserPageType.LIST_COLLECT_AUTHOR, ""))// 收藏
        }
        val viewPager = view!!.findViewById<ViewPager>(R.id.q_viewPager)
        viewPager.adapter = FragmentPagerAdapter(childFragmentManager, mFragments as MutableList<Fragment>, behavior = 1)
        // Because autoRefresh is false, the tabs are not repopulated when the adapter's data set
        // changes later.
        tabLayout.setupWithViewPager(view?.findViewById(R.id.q_viewPager), false)
    }

    private fun initListener() {
        view?.findViewById<ViewPager>(R.id.q_viewPager)!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The position is copied into both helpers' static currentTab and into mTabPosition,
            // which decides the list that loadVideoData refreshes.
            override fun onPageSelected(position: Int) {
                StatisticHelper.viewOnPageSelected(position)
                AuthorStatusHelper.currentTab = position
                UserVideoDataHelper.currentTab = position
                mTabPosition = position
                // With pageType 1, the sliding menu can scroll on the Posts tab and is blocked on
                // Favorites. Other pageType values leave canScroll unchanged.
                if (pageType == 1) {
                    when (position) {
                        0 -> {
                            SlidingFragmentActivity.canScroll = true
                        }
                        1 -> {
                            SlidingFragmentActivity.canScroll = false
                        }
                    }
                }
            }

        })
    }

    fun getPageType() = pageType

    fun getMTabPosition() = mTabPosition

    fun setMTabPosition(mTabPosition: Int) {
        this.mTabPosition = mTabPosition
    }

    fun getAuthorId() = authorId

    /**
     * This changes only the stored id, and the lists keep their own authorId until loadVideoData
     * runs.
     */
    fun setAuthorId(authorId: String?) {
        this.authorId = authorId
    }

}
