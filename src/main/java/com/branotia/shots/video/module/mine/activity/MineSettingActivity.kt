/*
 * Builds the settings screen: rows are shown or hidden by login state and remote config, the
 * mobile-network playback switch is restored from preferences, and the cache is cleared
 * automatically once it reaches 500 MB. One shared click listener routes taps by view id to
 * sub-screens, cache clearing or sign-out. Sign-out runs asynchronously: the logout tap only
 * starts it, and the screen handles the outcome in onSignOutEvent. For that reason the activity
 * stays registered on EventBus from onCreate until onDestroy.
 */
package com.branotia.shots.video.module.mine.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.branotia.shots.video.R
import com.branotia.shots.video.base.BaseBackActivity
import com.branotia.shots.video.debugtool.activity.DebugManagerActivity
import com.branotia.shots.video.ijkPlayer.player.BaseIjkVideoView
import com.branotia.shots.video.module.login.helper.LoginHelper
import com.branotia.shots.video.module.message.activity.ChatPrivacyActivity
import com.branotia.shots.video.module.mine.fragment.AccountManagementFragment
import com.branotia.shots.video.util.DataCleanUtils
import com.branotia.shots.video.util.Util
import com.google.firebase.analytics.FirebaseAnalytics
import com.quarenia.common.model.BaseConfig
import com.quarenia.common.model.SignOutEvent
import com.quarenia.common.model.UserModel
import com.quarenia.common.utils.RouteUtils
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.utils.StatisticHelper
import com.quarenia.common.utils.StringUtils
import com.quarenia.common.utils.ToastUtils
import com.quarenia.common.widget.ArrowSwitchItemView
import com.quarenia.common.widget.LoadingView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineSettingActivity : BaseBackActivity() {

    /**
     * Registers with EventBus before building the views and unregisters in onDestroy, so
     * onSignOutEvent can be delivered for the whole life of the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_setting)
        EventBus.getDefault().register(this)
        initView()
        setClick()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = StringUtils.getString(R.string.setting_text)
        // Logout is offered only while a user is signed in.
        if (UserModel.getInstance().isLogin()) {
            findViewById<TextView>(R.id.tvLogout).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvLogout).visibility = View.GONE
        }

        // The account-management row appears only when enablePhoneLogin is exactly 1; any other
        // value hides it.
        findViewById<ArrowSwitchItemView>(R.id.setting_arrow_item_account).visibility =
            if (BaseConfig.getInstance().enablePhoneLogin == 1) View.VISIBLE else View.GONE
        // Reads the same SWITCH_NO_WIFI key that the switch listener writes, and defaults to off
        // when nothing has been saved yet.
        findViewById<ArrowSwitchItemView>(R.id.setting_arrow_item_wifi).setCheck(
            SpUtils.get(
                "SWITCH_NO_WIFI",
                false
            ) as Boolean
        )

        try {
            // The size is divided down to megabytes before the 500 check; for example, exactly
            // 524,288,000 bytes (500 × 1,048,576) reaches the threshold and triggers
            // clearAllCache.
            val totolSize =
                DataCleanUtils.getTotalCacheSizeL(this)
            Log.e("totalCacheSizeL", (totolSize / (1024 * 1024)).toString())
            //当缓存大于500M，自动删除清理
            if (totolSize / (1024 * 1024) >= 500) {
                DataCleanUtils.clearAllCache(this)
            }

            // The label is read after the automatic clear, so it shows the size that remains. If
            // anything in this block throws, the error is only printed and the label stays as it
            // was, but the update badge below still runs.
            findViewById<ArrowSwitchItemView>(R.id.setting_arrow_item_clear_cache).titleEndView?.text =
                DataCleanUtils.getTotalCacheSize(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // When update_available is set, the About row's end text becomes a badge with a highlight
        // background; otherwise the row is left untouched.
        if (SpUtils.get("update_available", false) as Boolean) {
            findViewById<ArrowSwitchItemView>(R.id.setting_arrow_item_about_us).titleEndView?.apply {
                setText(com.quarenia.common.utils.StringUtils.getString(R.string.has_update))
                setBackgroundResource(R.drawable.setting_new_version_remark_bg)
            }
        }

    }

    /**
     * Returning true tells Android that the long press was handled.
     */
    private fun onDebugLongClick(v: View): Boolean {
        DebugManagerActivity.show(this)
        return true
    }

    //注册点击事件
    private val click = View.OnClickListener { onClick(it) }

    /**
     * Every tappable row shares the click listener, which forwards to onClick. The wifi row gets a
     * switch listener instead, and the title gets a long-press listener.
     */
    private fun setClick() {
        // Each toggle is saved under SWITCH_NO_WIFI and also copied into
        // BaseIjkVideoView.IS_PLAY_ON_MOBILE_NETWORK, which keeps the stored preference and the
        // player's static flag equal.
        findViewById<ArrowSwitchItemView>(R.id.setting_arrow_item_wifi).setSwitchChangedListener { buttonView, isChecked ->
            SpUtils.put("SWITCH_NO_WIFI", isChecked);
            BaseIjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = isChecked;
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(click)
        findViewById<TextView>(R.id.tvTitle).setOnLongClickListener { onDebugLongClick(it) }
        findViewById<TextView>(R.id.tvLogout).setOnClickListener(click)
        findViewById<ArrowSwitchItemView>(R.id.setting_arrow_item_notify).setOnClickListener(click)
        findViewById<ArrowSwitchItemView>(R.id.setting_arrow_item_privacy).setOnClickListener(click)
        findViewById<ArrowSwitchItemView>(R.id.setting_arrow_item_feedback).setOnClickListener(
            click
        )
        findViewById<ArrowSwitchItemView>(R.id.setting_arrow_item_account).setOnClickListener(
            click
        )
        findViewById<ArrowSwitchItemView>(R.id.setting_arrow_item_clear_cache).setOnClickListener(
            click
        )
        findViewById<ArrowSwitchItemView>(R.id.setting_arrow_item_about_us).setOnClickListener(
            click
        )
    }

    /**
     * 处理安全退出UI更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignOutEvent(event: SignOutEvent) {
        // Runs on the main thread. Both outcomes remove the loading view added by the logout tap
        // and show a toast, but only success closes the screen; after a failure the screen stays
        // open.
        if (event.isSuccessFul) {
            LoadingView.removeView()
            ToastUtils.showSmallToast(getString(R.string.logout_success_tip))
            finish()
        } else {
            LoadingView.removeView()
            ToastUtils.showSmallToast(getString(R.string.logout_fail_tip))
        }
    }

    /**
     * Each click is reported to StatisticHelper before the dispatch on view id; ids not listed
     * here do nothing.
     */
    private fun onClick(v: View) {
        StatisticHelper.viewOnClick(v)
        when (v.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.tvLogout -> {
                // Hiding the button and showing the loading view stops a second sign-out tap; the
                // loading view is removed only in onSignOutEvent.
                findViewById<TextView>(R.id.tvLogout).visibility = View.GONE
                // 开始登出
                LoadingView.addView(this, "")
                // When the stored login_type is google, LoginHelper is initialised with this
                // activity before signOut; other login types go straight to signOut.
                if (SpUtils.get("login_type", "") == "google") {
                    LoginHelper.initialization(this, null)
                }
                LoginHelper.signOut(this)
            }
            R.id.setting_arrow_item_notify -> RouteUtils.goToActivity(
                this,
                MineNotificationActivity::class.java
            )
            R.id.setting_arrow_item_privacy -> RouteUtils.goToActivity(
                this,
                ChatPrivacyActivity::class.java
            )
            R.id.setting_arrow_item_feedback -> RouteUtils.goToActivity(
                this,
                MineFeedBackActivity::class.java
            )
            R.id.setting_arrow_item_account -> {
                val title = getString(R.string.setting_title_account)
                Util.startFragment(
                    this,
                    AccountManagementFragment::class.java,
                    true,
                    true,
                    title
                )
            }
            R.id.setting_arrow_item_clear_cache -> {
                //  此处清除所有缓存
                FirebaseAnalytics.getInstance(this).logEvent("clear_cache", null)
                // The cache is cleared first and the size is read again afterwards, so the row
                // shows the result. The success toast is inside the try, so it appears only when
                // the size lookup succeeds.
                DataCleanUtils.clearAllCache(this)
                //缓存大小查询
                try {
                    findViewById<ArrowSwitchItemView>(R.id.setting_arrow_item_clear_cache).titleEndView?.text =
                        DataCleanUtils.getTotalCacheSize(this)
                    ToastUtils.showSmallToast(getString(R.string.clear_success))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.setting_arrow_item_about_us -> {
                RouteUtils.goToActivity(this, MineAboutUsActivity::class.java)
            }
        }
    }
}
