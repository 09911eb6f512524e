/*
 * Hosts five search-result pages in a ViewPager2 tied to a TabLayout and routes search keywords to
 * them. A keyword arrives through an EventBus EventSearch and is searched on the page now showing;
 * each later page switch repeats that keyword's search on the newly selected page. An
 * "event_lookMore" action jumps to the tab whose title matches the event data. The bus is
 * registered in initView and released in onDestroy.
 */
package com.branotia.shots.video.module.search.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.branotia.shots.video.databinding.FragmentSearchResultBoardBinding
import com.branotia.shots.video.module.search.bean.EventSearch
import com.branotia.shots.video.module.search.bean.ISearchResult
import com.google.android.material.tabs.TabLayoutMediator
import com.quarenia.common.adapter.ViewPager2Adapter
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.network.model.BaseActionEvent
import com.quarenia.common.utils.LogUtils
import com.quarenia.common.utils.StatisticHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentSearchResultBoard : BaseFragment() {

    /**
     * The last keyword received; while it is empty, page switches start no search.
     */
    private var keyword = ""

    /**
     * 记录当前页面
     */
    private var currentPosition = -1

    private val mFragments by lazy { ArrayList<Fragment>() }

    private val mTabTitle by lazy {
        arrayOf(
            "ALL",
            "Users",
            "Videos",
            "Hashtags",
            "Family"
        )
    }

    private lateinit var mLayout: FragmentSearchResultBoardBinding

    /**
     * Pages are created in the order of mTabTitle, so a tab's position is also its index in
     * mFragments and a title's index in the array.
     */
    init {
        mTabTitle.forEach {
            when (it) {
                "ALL" ->
                    mFragments.add(FragmentSearchResultToComposite())
                "Videos" ->
                    mFragments.add(FragmentSearchResultToVideo())
                "Users" ->
                    mFragments.add(FragmentSearchResultToUser())
                "Hashtags" ->
                    mFragments.add(FragmentSearchResultToHashtag())
                "Family" ->
                    mFragments.add(FragmentSearchResultToFamily())
            }
        }
    }


    override fun getContentLayoutId(): Int =
        0

    override fun getContentLayoutView(): View =
        FragmentSearchResultBoardBinding.inflate(layoutInflater)
            .also {
                mLayout = it
            }.root

    override fun initView(view: View) {
        EventBus.getDefault().register(this)
        initTabAndVp2()
    }

    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initTabAndVp2() {
        mLayout.tlSearchResultBoard.apply {
            repeat(mTabTitle.size) {
                // The third argument selects only the first tab.
                addTab(newTab(), it, it == 0)
            }
        }
        mLayout.vp2SearchResultBoard.apply {
            // A limit equal to the page count keeps all five pages alive after they are first
            // created.
            offscreenPageLimit = mTabTitle.size
            adapter = ViewPager2Adapter(requireActivity(), mFragments)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    StatisticHelper.viewOnPageSelected(position)
                    super.onPageSelected(position)
                    // The -1 check skips the selection callback that fires before any page was
                    // recorded; for example, the first call with position 0 starts no search and
                    // just sets currentPosition to 0.
                    if (keyword.isNotEmpty() && currentPosition != -1) {
                        (mFragments[position] as ISearchResult).searchContent(keyword)
                    }
                    currentPosition = position
                }
            })
        }
        TabLayoutMediator(
            mLayout.tlSearchResultBoard,
            mLayout.vp2SearchResultBoard
        ) { tab, position -> tab.text = mTabTitle[position] }.attach()
    }

    /**
     * 主动触发搜索事件
     * 筛选选中当前的Fragment进行执行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSearch(event: EventSearch) {
        LogUtils.d("ResultToVideo", ": 视频列表收到参数=${event.keyword}")
        keyword = event.keyword
        // Only the visible page searches now; the others search when they are selected. Every page
        // must implement ISearchResult for the casts here and at page selection to work.
        if (keyword.isNotEmpty() && currentPosition != -1) {
            (mFragments[currentPosition] as ISearchResult).searchContent(keyword)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventLookMore(event: BaseActionEvent) {
        when (event.action) {
            "event_lookMore" -> {
                event.data?.let {
                    // The data must be a String equal to a tab title, such as "Videos", which
                    // selects position 2.
                    mLayout.vp2SearchResultBoard.setCurrentItem(mTabTitle.toList().indexOf(it as String))
                }
            }
        }
    }
}
