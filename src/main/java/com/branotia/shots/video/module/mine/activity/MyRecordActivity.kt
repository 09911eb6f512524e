/*
 * Shows a two-tab record screen, "V-Coins" and "Diamonds", whose pages are
 * MyBillFragment.instance(1) and instance(2). All wiring happens in initView, and loadData does
 * nothing.
 */
package com.branotia.shots.video.module.mine.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.module.mine.fragment.MyBillFragment
import com.flyco.tablayout.SlidingTabLayout
import com.quarenia.common.adapter.FragmentPagerAdapter
import com.quarenia.common.utils.StatisticHelper

class MyRecordActivity : AppActivity() {

    override fun getContentLayoutId(): Int {
        return R.layout.activity_my_bill
    }

    override fun initView() {
        findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            finish()
        }
        findViewById<TextView>(R.id.tvTitle)!!.text = "Record"
        // The fragment order must match the title order passed below: index 0 pairs with "V-Coins"
        // and index 1 with "Diamonds".
        val asList: MutableList<Fragment> =
            mutableListOf<Fragment>(MyBillFragment.instance(1), MyBillFragment.instance(2))
        findViewById<ViewPager>(R.id.viewPager)!!.setAdapter(FragmentPagerAdapter(
            supportFragmentManager,
            asList, mutableListOf("V-Coins", "Diamonds"), 1
        ))
        // SlidingTabLayout builds its tabs from the pager's adapter, so the adapter has to be set
        // first, as it is above.
        findViewById<SlidingTabLayout>(R.id.tabLayout)!!.setViewPager(findViewById<ViewPager>(R.id.viewPager))
    }

    override fun loadData() {
    }
}
