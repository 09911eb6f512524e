/*
 * Builds each screen in onCreate from either a prebuilt view or a layout id, and applies the
 * immersion status bar when a subclass enables it. It then runs the subclass hooks. When the
 * subclass names a content view, it attaches a status layout manager whose retry action calls
 * loadData again. The UIManager is created on first use and torn down in onDestroy.
 */
package com.quarenia.common.base

import android.content.Context
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.quarenia.common.R
import com.quarenia.common.uimanager.IActivity
import com.quarenia.common.uimanager.UIManager
import com.quarenia.common.uimanager.status.StatusLayoutHelper
import com.quarenia.common.uimanager.status.StatusLayoutManager
import com.quarenia.common.uimanager.status.StatusLayoutManagerProvider

/**
 * Activity 基类：setPerWindowOptions -> 设置布局 -> initView -> loadData。
 * getContentView 不为空时，状态布局在它的位置上切换。
 */
abstract class BaseActivity : BasePermissionsActivity(), IActivity {

    private var mUIManager: UIManager? = null

    val context: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getContentLayoutView wins; only when it returns null is the layout id inflated, with no
        // parent.
        setContentView(getContentLayoutView() ?: layoutInflater.inflate(getContentLayoutId(), null))
        if (isImmersionBarEnabled()) {
            // Always starts with light status bar text; a subclass can call initImmersionBar(true)
            // itself afterwards.
            initImmersionBar(false)
        }
        setPerWindowOptions()
        initView()
        // Runs after initView so the subclass's views exist when getContentView returns one. A
        // null content view means no status layout is attached and onRetryAction is never wired.
        getContentView()?.let { contentView ->
            getUIManager().attachStatusLayoutManager(object : StatusLayoutManagerProvider() {
                override fun createStatusLayoutManager(): StatusLayoutManager =
                    StatusLayoutHelper.create(this@BaseActivity)
                        .setContentLayout(contentView)
                        .setOnRetryActionListener(this@BaseActivity)
                        .get()
            })
        }
        // Called last, after the status layout is attached, so any status change that loadData
        // triggers has a layout to act on.
        loadData()
    }

    /**
     * 设置布局后、initView 前调用，用来设置窗口、状态栏或读取 intent
     */
    open fun setPerWindowOptions() {}

    /**
     * 为 true 时设置布局后调用 initImmersionBar
     */
    open fun isImmersionBarEnabled(): Boolean = false

    open fun initImmersionBar(isDarkFont: Boolean) {
        ImmersionBar.with(this).statusBarDarkFont(isDarkFont, 0.3f)
            .statusBarColor(R.color.app_theme_color)
            .navigationBarColor(R.color.app_theme_color)
            .init()
    }

    /**
     * 用 ViewBinding 时返回根布局，为空则按 getContentLayoutId 加载
     */
    open fun getContentLayoutView(): View? = null

    abstract fun initView()

    override fun getContentView(): View? = null

    /**
     * Created and cached on first call; onDestroy tears it down only if it was ever created.
     */
    override fun getUIManager(): UIManager = mUIManager ?: UIManager(this).also { mUIManager = it }

    /**
     * 点击重试时重新加载数据
     */
    override fun onRetryAction(v: View?) {
        loadData()
    }

    /**
     * Not rounded: for example, 10dp at density 2.75 gives 27.5.
     */
    fun dp2px(dp: Float): Float = dp * resources.displayMetrics.density

    override fun onDestroy() {
        // The UIManager is destroyed before super.onDestroy runs.
        mUIManager?.onDestroy()
        super.onDestroy()
    }
}
