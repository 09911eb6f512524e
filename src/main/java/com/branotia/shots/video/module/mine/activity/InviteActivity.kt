/*
 * Shows the invite-friends screen: two counters filled from the server, a share action, a rules
 * link and four paged lists. initView wires one shared click listener to the header and counter
 * views, builds the tabbed ViewPager, and sizes and loads the banner image. loadData then requests
 * the invite totals once and writes them into the counter views, closing the loading dialog when
 * the request errors or completes. The share dialog's callback only reports which platform was
 * picked, to Firebase Analytics and to EReport.
 */
package com.branotia.shots.video.module.mine.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.branotia.dataplatform.utils.CTParamUtils
import com.branotia.shots.video.R
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.module.mine.fragment.InvitePersonFragment
import com.branotia.shots.video.module.mine.fragment.InviteVideoFragment
import com.branotia.shots.video.module.share.ShareDownloadAppDialogFragment
import com.branotia.shots.video.network.api.InviteApiService
import com.branotia.shots.video.util.DownloadListener
import com.branotia.shots.video.util.Util
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quarenia.common.adapter.FragmentPagerAdapter
import com.quarenia.common.constants.H5Constants
import com.quarenia.common.model.BaseConfig
import com.quarenia.common.model.UserModel
import com.quarenia.common.network.NetWorkManager
import com.quarenia.common.network.PublicParamsHelper
import com.quarenia.common.network.base.BaseResponses
import com.quarenia.common.network.rxjava.BaseObserver
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer
import com.quarenia.common.utils.EReport
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.utils.UIUtils
import com.quarenia.common.utils.glide.GlideUtils

class InviteActivity : AppActivity() {
    /**
     * Tab labels; the embedded newline splits a label over two lines.
     */
    private val titles: ArrayList<String> = arrayListOf("Popular\nvideo", "Popular\ncreators", "Favourites", "Following")
    private val fragments: ArrayList<Fragment> = arrayListOf()
    /**
     * One listener serves every clickable view on the screen; StatisticHelper records each click
     * before the id is dispatched, and ids not listed fall through with no action.
     */
    private val click = View.OnClickListener {
        StatisticHelper.viewOnClick(it)
        when (it.id) {
            R.id.ivBack -> finish()
            R.id.tvNext -> Util.goToWebActivity(this, "Rules", H5Constants.getInviteRule(), true, false)
            R.id.ivShare -> {
                // Of the callback's methods, only onEvent does anything: it reports the chosen
                // platform with the location tag "invite_primary" to both Firebase
                // ("share_author") and EReport ("video_author").
                val dialog = ShareDownloadAppDialogFragment.instance(null, object : ShareDownloadAppDialogFragment.ShareCallBack {
                    override fun onSuccess() {
                    }

                    override fun onCustomButton(clickType: String, videoId: String, url: String, listener: DownloadListener) {

                    }

                    override fun onEvent(platform: String) {
                        // userId and authorId both carry the signed-in user's id.
                        val bundle = Bundle()
                        bundle.putString("platform", platform)
                        bundle.putString("userId", UserModel.getInstance().userUid)
                        bundle.putString("authorId", UserModel.getInstance().userUid)
                        bundle.putString("which_location", "invite_primary")
                        FirebaseAnalytics.getInstance(this@InviteActivity).logEvent("share_author", bundle)
                        val jsonParamsArray = CTParamUtils.shareAuthor(UserModel.getInstance().userUid, platform, "invite_primary")
                        EReport.reportEvent("video_author", jsonParamsArray)

                    }
                })
                dialog.show(supportFragmentManager, "")
            }
            // The invite count and its caption both open the invited-users list.
            R.id.tvInviteNum, R.id.tvInviteNumTip -> RouteUtils.goToActivity(this, InviteUserActivity::class.java)
            R.id.tvGetCoinsNum -> RouteUtils.goToActivity(this, MyRecordActivity::class.java)
        }
    }

    /**
     * Hands the base class the view pager rather than the whole layout.
     */
    override fun getContentView(): View {
        return findViewById(R.id.viewPager)
    }

    override fun getContentLayoutId(): Int = R.layout.activity_invite

    override fun initView() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(click)
        findViewById<TextView>(R.id.tvTitle).text = "Invite Friends"
        findViewById<TextView>(R.id.tvNext).text = "Rules"
        findViewById<TextView>(R.id.tvNext).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvNext).setBackgroundResource(0)
        findViewById<TextView>(R.id.tvNext).setTextColor(ContextCompat.getColor(this, R.color.white))
        findViewById<TextView>(R.id.tvNext).setOnClickListener(click)
        findViewById<TextView>(R.id.tvInviteNum).setOnClickListener(click)
        findViewById<TextView>(R.id.tvInviteNumTip).setOnClickListener(click)
        findViewById<TextView>(R.id.tvGetCoinsNum).setOnClickListener(click)
        findViewById<ImageView>(R.id.ivShare).setOnClickListener(click)
        // The tabs are filled from titles, and the pager is then attached to the same TabLayout.
        for (s in titles) {
            findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText(s))
        }
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.viewPager))
        // Fragments go in the same order as titles, so each index pairs a fragment with its label:
        // index 0 is InviteVideoFragment(true) under "Popular video", index 3 is
        // InvitePersonFragment(false) under "Following".
        fragments.add(InviteVideoFragment(true))
        fragments.add(InvitePersonFragment(true))
        fragments.add(InviteVideoFragment(false))
        fragments.add(InvitePersonFragment(false))
        // behavior 1: only the visible page is resumed
        findViewById<ViewPager>(R.id.viewPager).adapter = FragmentPagerAdapter(supportFragmentManager, fragments, titles, 1)
        // A limit of 3 with four pages keeps every page's fragment alive while swiping.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 3
        // background spans the screen width with a 360:327 aspect ratio
        val width = UIUtils.getScreenWidth(this)
        // Integer math truncates: a 1080-pixel-wide screen gives 327 * 1080 / 360 = 981 pixels; a
        // 720-pixel screen gives 654.
        val height = 327 * width / 360
        val param = ConstraintLayout.LayoutParams(width, height)
        // 0 is ConstraintLayout's parent id, so the image is pinned to the parent's start, end and
        // top edges.
        param.startToStart = 0
        param.endToEnd = 0
        param.topToTop = 0
        findViewById<ImageView>(R.id.ivBg).layoutParams = param
        // The inviteBgVersion from BaseConfig is added as a query string, so a new version value
        // gives a new URL for the image load.
        GlideUtils.loadImage(this, "http://cdn.example/banners/bg_invite.webp?${BaseConfig.getInstance().inviteBgVersion}", findViewById(R.id.ivBg))
    }

    override fun loadData() {
        // The dialog is closed in doOnError or onComplete, so every path of the request hides it.
        uiManager.showLoadingDialog()
        NetWorkManager.create(InviteApiService::class.java).getInviteData()
                .compose(WeakObservableTransformer())
                .subscribeWith(object : BaseObserver<BaseResponses<JsonObject>>() {
                    override fun doOnNext(t: BaseResponses<JsonObject>) {
                        // A response that isn't code 200, or that has no data, leaves both
                        // counters as they were.
                        if (t.code == 200 && t.data != null) {
                            val inviteNum: JsonElement? = t.data?.get("invite_count")
                            val coinsNum: JsonElement? = t.data?.get("coins")
                            // A missing key shows "0"; otherwise the JsonElement's JSON text is
                            // shown, so a numeric 12 appears as "12".
                            findViewById<TextView>(R.id.tvInviteNum).text = (inviteNum ?: "0").toString()
                            findViewById<TextView>(R.id.tvGetCoinsNum).text = (coinsNum ?: "0").toString()
                        }
                    }

                    override fun doOnError(e: Throwable, isNetError: Boolean) {
                        ToastUtils.showSmallToast(e.message)
                        uiManager.hideLoadingDialog()
                    }

                    override fun onComplete() {
                        uiManager.hideLoadingDialog()
                    }

                })
                .disposable(PublicParamsHelper.getWeakDisposable())
    }
}
