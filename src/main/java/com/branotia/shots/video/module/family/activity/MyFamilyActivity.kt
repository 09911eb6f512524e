/*
 * Shows a two-tab pager of a user's joined and created families, either for another user or for
 * the signed-in one. initView picks the user and the title from the launching intent, builds one
 * fragment per tab for that user, and opens the tab given by the position extra. The header's more
 * button opens the family ranking screen.
 */
package com.branotia.shots.video.module.family.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.module.family.fragment.CreateFamilyFragment
import com.branotia.shots.video.module.family.fragment.MyFamilyFragment
import com.google.android.material.tabs.TabLayout
import com.quarenia.common.adapter.FragmentPagerAdapter
import com.quarenia.common.model.UserModel
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StatisticHelper

class MyFamilyActivity : AppActivity() {
    private val titles = arrayListOf("Joined", "Created")
    private val fragments = arrayListOf<Fragment>()
    var userId = ""
    var title = "My Family"
    override fun getContentLayoutId() = R.layout.activity_my_family
    override fun loadData() {

    }

    override fun initView() {
        // A non-empty userId extra means another user's families and the title Family; otherwise
        // the signed-in user's id is used with the title My Family. The resolved id is copied into
        // the field, with null becoming empty.
        var userId: String? = this.intent.getStringExtra("userId")
        // Starting tab index, which is 0 (Joined) when the extra is missing.
        var position =  this.intent.getIntExtra("position",0)
        if (!userId.isNullOrEmpty()) {
            title = "Family"
        } else {
            title = "My Family"
            userId = UserModel.getInstance().userUid
        }
        this.userId = userId ?: ""
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(click)
        findViewById<ImageView>(R.id.ivMore).setOnClickListener(click)
        findViewById<ImageView>(R.id.ivMore).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivMore).setImageResource(R.mipmap.ic_ranking)
        for (item in titles)
            findViewById<TabLayout>(R.id.tabLayout)
                .addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText(item))
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
        // Fragments are added in the same order as titles, since the adapter pairs them by index.
        fragments.add(MyFamilyFragment(this.userId))
        fragments.add(CreateFamilyFragment(this.userId))
        findViewById<ViewPager>(R.id.viewPager).apply {
            adapter = FragmentPagerAdapter(
                supportFragmentManager,
                fragments, titles, 1
            )
        }
        // Set after the adapter so the requested tab exists when it is selected.
        findViewById<ViewPager>(R.id.viewPager).currentItem = position
    }

    val click: View.OnClickListener = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.ivMore -> {
                RouteUtils.goToActivity(this, FamilyRankingActivity::class.java)
            }
        }
    }
}
