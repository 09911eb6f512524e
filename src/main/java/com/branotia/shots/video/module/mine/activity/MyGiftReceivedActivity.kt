/*
 * Shows the gifts a user has received, in a pager with one tab. initView picks the user id from
 * the "userId" extra or falls back to the signed-in user. It then adds the tabs and links the tab
 * layout to the pager. Last, it installs an adapter holding one MyGiftReceivedFragment of type
 * "TOTAL" for that user.
 */
package com.branotia.shots.video.module.mine.activity

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.databinding.ActivityTopFansBinding
import com.branotia.shots.video.module.mine.fragment.MyGiftReceivedFragment
import com.faceunity.R
import com.quarenia.common.adapter.FragmentPagerAdapter
import com.quarenia.common.model.UserModel
import com.quarenia.common.utils.StatisticHelper

class MyGiftReceivedActivity : AppActivity() {

    private lateinit var mLayout: ActivityTopFansBinding
    /**
     * The user whose gifts are listed; it is only final after initView has run.
     */
    var userId: String = ""

    private val titles = arrayListOf("Totally")
    private val fragments: ArrayList<Fragment> = ArrayList()

    override fun getContentLayoutId(): Int {
        return 0
    }

    override fun setPerWindowOptions() {
        super.setPerWindowOptions()
        mImmersionBar.transparentStatusBar().init()
    }

    override fun getContentLayoutView(): ConstraintLayout {
        mLayout = ActivityTopFansBinding.inflate(layoutInflater)
        return mLayout.root
    }

    override fun initView() {

        userId = intent.getStringExtra("userId") ?: ""
        // A missing extra has already become an empty string via the elvis operator, so an absent
        // or blank id falls back to the current user's uid.
        if (userId.isNullOrEmpty()) {
            userId = UserModel.getInstance().userUid
        }

        titles.forEach {
            mLayout.tabLayout.addTab(mLayout.tabLayout.newTab().setText(it))
        }
        mLayout.tabLayout.setupWithViewPager(mLayout.viewPager)

        // The adapter pairs fragments with titles by index, so each entry here must line up with
        // the entry at the same position in titles.
        fragments.add(MyGiftReceivedFragment.instance("TOTAL", userId = userId))  //总计

        mLayout.viewPager.adapter = FragmentPagerAdapter(
            supportFragmentManager,
            fragments,
            titles,
            1
        )
    }

    override fun loadData() {

    }

    /**
     * Besides recording the click, only the back button acts here: it closes the screen, and other
     * ids do nothing.
     */
    val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            R.id.ivBack -> finish()  //返回
            else -> {}
        }
    }
}
