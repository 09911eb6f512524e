/*
 * Hosts one Fragment chosen at run time. The caller puts the Fragment's Class under the
 * "className" extra, and initView instantiates it, passes it every intent extra plus the title as
 * arguments, and places it in fl_single_show_layout. Extras read in onCreate, before super runs,
 * set the immersion-bar and transparent-status-bar flags. The isShowActionbar extra decides
 * whether the title bar appears. Both the back key and the optional back arrow finish the
 * activity.
 */
package com.branotia.shots.video.base

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.branotia.shots.video.R
import com.branotia.shots.video.util.StatusBarUtils
import com.gyf.immersionbar.ImmersionBar
import com.quarenia.common.base.BaseFragment
import com.quarenia.common.network.model.FriendTitleType
import com.quarenia.common.utils.StatisticHelper

/**
 * 基类封装添加一个Fragment的Activity类
 */
class SingleActivity : AppActivity() {

    override fun getContentLayoutId(): Int = R.layout.activity_single
    //添加的Fragment
    private var mFragment: Fragment? = null
    //标题
    private var titleString: String = ""
    //控制标题栏隐藏和显示
    private var isShowActionbar = false
    //控制状态栏是否透明
    private var isTransStatusBar = false
    /**
     * Backing value for the override below, filled from the intent in onCreate.
     */
    private var isImmersionBarEnabled = false
    protected override fun isImmersionBarEnabled(): Boolean {
        return isImmersionBarEnabled
    }

    /**
     * isDarkFont is ignored, so the status bar font is never dark; the status bar is transparent
     * only when isTransStatusBar came in as true, and otherwise uses the theme color.
     */
    override fun initImmersionBar(isDarkFont: Boolean) {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar
            .statusBarDarkFont(false, 0.3f)
            .statusBarColor(if (isTransStatusBar) R.color.transparent else R.color.app_theme_color)
            .navigationBarColor(R.color.app_theme_color)
            .init()
    }

    override fun loadData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These flags are set before super.onCreate; when the extra or the whole extras bundle is
        // missing, the immersion bar defaults to on and transparency to off.
        isImmersionBarEnabled = intent?.extras?.getBoolean("isImmersionBarEnabled", true) ?: true
        isTransStatusBar = intent?.extras?.getBoolean("isTransStatusBar", false) ?: false
        super.onCreate(savedInstanceState)
    }

    /**
     * The back key finishes with a fade transition and consumes the event; all other keys fall
     * through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initView() {
        // The extras bundle is reused as the fragment's arguments, so the fragment receives every
        // extra the caller sent plus "title"; with no extras, an empty bundle is used.
        var bundle: Bundle? = intent.extras
        if (bundle == null) bundle = Bundle()
        titleString = intent.getStringExtra("title") ?: ""
        try {
            // This cast is unchecked. A missing or wrong className, or a class with no public
            // no-argument constructor, throws here, and the catch below only prints the stack
            // trace, leaving the container empty.
            val clazz = intent.getSerializableExtra("className") as Class<BaseFragment>
            mFragment = clazz.newInstance()
            bundle.putString("title", titleString)
            (mFragment as BaseFragment).arguments = bundle
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fl_single_show_layout, mFragment as BaseFragment).commit()
            isShowActionbar = intent.getBooleanExtra("isShowActionbar", false)
            if (isShowActionbar) {
                initActionbar()
            } else {
                // With no title bar, the root no longer reserves space for system windows, so
                // content starts at the top edge.
                findViewById<LinearLayout>(R.id.ll_single_root)!!.fitsSystemWindows = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化标题
     */
    private fun initActionbar(): View {
        findViewById<RelativeLayout>(R.id.relative_single_toolbar)!!.visibility = View.VISIBLE
        findViewById<View>(R.id.include_single_toolbar_split_line)!!.visibility = View.VISIBLE
        RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            StatusBarUtils.getStatusBarHeight(this)
        ).topMargin = StatusBarUtils.getStatusBarHeight(this)
        if (titleString.isNotEmpty()) {
            // Two FriendTitleType values map to fixed English titles, and any other non-empty
            // title is shown as given; an empty title leaves the layout's own text.
            if (titleString == FriendTitleType.TaFollow.titleType) {
                findViewById<TextView>(R.id.tv_single_title)!!.text = "Followed"
            } else if (titleString == FriendTitleType.TaFans.titleType) {
                findViewById<TextView>(R.id.tv_single_title)!!.text = "Followers"
            } else {
                findViewById<TextView>(R.id.tv_single_title)!!.text = titleString
            }
        }
        // The back arrow gets a listener only when isArrow is true; each click is reported to
        // StatisticHelper before the activity finishes.
        if (intent.getBooleanExtra("isArrow", false)) {
            findViewById<ImageView>(R.id.iv_single_back)!!.setOnClickListener {
                StatisticHelper.viewOnClick(it)
                finish() }
        }
        return relative!!
    }

    private var relative: RelativeLayout? = null

    /**
     * 标题栏参数
     * @return ViewGroup.LayoutParams
     */
    private val viewGroupParams: ViewGroup.LayoutParams
        /**
         * Each read changes relative: it sets padding, background and gravity, and sets its params
         * to full width and status-bar height, vertically centered and pushed down by the
         * status-bar height.
         */
        private get() {
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(this)
            )
            params.addRule(RelativeLayout.CENTER_VERTICAL)
            params.topMargin = StatusBarUtils.getStatusBarHeight(this)
            relative!!.setPadding(dp2px(10), 0, dp2px(10), 0)
            relative!!.setBackgroundResource(R.color.app_theme_color)
            relative!!.gravity = Gravity.CENTER_VERTICAL
            relative!!.layoutParams = params
            return relative!!.layoutParams
        }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28 px.
     */
    private fun dp2px(dipValue: Int): Int {
        val scale = resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    /**
     * Returns the scaled value plus 0.5 without truncating; for example, 14 sp at font scale 2.0
     * gives 28.5f.
     */
    private fun sp2px(spValue: Int): Float {
        val fontScale = resources.displayMetrics.scaledDensity
        return spValue * fontScale + 0.5f
    }

    /**
     * Uses the same rounding as dp2px in reverse; for example, 28 px at density 2.75 gives 10.18 +
     * 0.5, which truncates to 10 dp.
     */
    private fun px2dp(pxValue: Int): Int {
        val scale = resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * Returns null before initView runs, or if the fragment class could not be instantiated.
     */
    fun getFragment(): Fragment? {
        return mFragment
    }
}
