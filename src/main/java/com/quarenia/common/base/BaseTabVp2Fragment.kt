/*
 * A base fragment that pairs a TabLayout with a ViewPager2, where subclasses supply the tab titles
 * and the page fragments. initView adds one tab per title, sets the fragments as the pager adapter
 * and registers a page callback that restyles the tabs. It then attaches a TabLayoutMediator that
 * gives each tab a custom view holding its title, and finally calls setUpView for padding and
 * swipe settings. The badge dot on each tab is shown by setBag and hidden again when the first
 * page is selected.
 */
package com.quarenia.common.base

import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.quarenia.common.R
import com.quarenia.common.adapter.ViewPager2Adapter2
import com.quarenia.common.databinding.FragmentTabVp2Binding
import com.quarenia.common.databinding.LayoutTabViewBinding
import com.quarenia.common.utils.StatisticHelper

abstract class BaseTabVp2Fragment<T : Fragment> : BaseFragment() {

    /**
     * Inflated in getContentLayoutView, which must run before initView reads it.
     */
    protected lateinit var mLayout: FragmentTabVp2Binding
    protected lateinit var mTitle: Array<String>
    protected var mFragment: ArrayList<T>? = null
    /**
     * Index of the selected page, written by the page callback and read by setBag.
     */
    protected var currentPosition = 0

    /**
     * Each title needs a matching fragment at the same index.
     */
    abstract fun createTitle(): Array<String>

    abstract fun createFragment(): ArrayList<T>

    open fun isFitsSystemWindows() = false

    open fun isEnableSlide(): Boolean = true

    override fun getContentLayoutView(): View? {
        mLayout = FragmentTabVp2Binding.inflate(layoutInflater)
        return mLayout.root
    }

    /**
     * Returns 0 because the content view comes from the binding in getContentLayoutView.
     */
    override fun getContentLayoutId(): Int {
        return 0
    }

    override fun initData() {
    }

    override fun initView(view: View?) {
        mTitle = createTitle()
        mFragment = createFragment()
        val tabLayout = mLayout.tabLayout
        mTitle.forEachIndexed { index, _ ->
            tabLayout.addTab(tabLayout.newTab())
            // Throws when there are more titles than fragments: 3 titles and 2 fragments fail at
            // index 2. Extra fragments beyond the titles are not caught here.
            if (index >= mFragment!!.size) throw Exception("tab 数量与Fragment数量不一致")
        }
        Log.d("BaseTabVp2Fragment", "title ${mTitle.size}, Fragment ${mFragment!!.size}")

        mLayout.vp2.adapter = ViewPager2Adapter2(mFragment!!, childFragmentManager, lifecycle)

        mLayout.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                StatisticHelper.viewOnPageSelected(position)
                super.onPageSelected(position)
                currentPosition = position
                // The selected tab gets 18sp bold text and every other tab 16.5sp regular.
                // Selecting page 0 also hides the badge dot on every tab. Tabs without a custom
                // view yet are skipped.
                mTitle.forEachIndexed { index, _ ->
                    mLayout.tabLayout.getTabAt(index)?.let { tab ->
                        tab.customView?.let { view ->
                            if (position == 0) view.findViewById<View>(R.id.view_point)!!.visibility =
                                View.GONE
                            val textView = view.findViewById<TextView>(R.id.tv_tab_title)
                            textView.textSize = if (position == index) 18f else 16.5f
                            textView.typeface =
                                if (position == index) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                        }
                    }

                }
            }
        })
        // On attach the mediator rebuilds the tabs from the adapter's item count. Each page
        // position must therefore have a title in mTitle.
        TabLayoutMediator(tabLayout, mLayout.vp2) { tab, position ->
            tab.customView = LayoutTabViewBinding.inflate(layoutInflater).apply {
                tvTabTitle.text = mTitle[position]
            }.root
        }.attach()

        setUpView()
    }

    open fun setUpView() {
        // Adds 28dp of top padding when the subclass asks to fit system windows.
        if (isFitsSystemWindows()) mLayout.root.setPadding(0, dp2px(28f), 0, 0)
        // When false, the user cannot swipe between pages.
        mLayout.vp2.isUserInputEnabled = isEnableSlide()
    }

    /**
     * Shows the badge dot on tab pos unless that page is currently selected. The dot stays visible
     * until page 0 is selected. The count argument is not read.
     */
    protected fun setBag(pos: Int, count: Int) {
        if (currentPosition != pos)
            mLayout.tabLayout.getTabAt(pos)?.apply {
                customView?.apply {
                    findViewById<View>(R.id.view_point)!!.run {
                        if (visibility != View.VISIBLE) visibility = View.VISIBLE
                    }
                }
            }
    }
}
