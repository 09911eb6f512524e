/*
 * Base activity that runs a fixed setup sequence in onCreate through hooks subclasses override,
 * and undoes it in onDestroy. UIManager is created lazily by getUIManager with the refresh layout
 * from getRefreshLayout, and it gets a status layout wrapped around getContentView when that is
 * non-null. Its retry action calls loadData again. EventBus registration is automatic for
 * subclasses with public @Subscribe methods and is removed in onDestroy. The class also offers
 * keyboard, dp and fragment helpers.
 */
package com.branotia.shots.video.base;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.andview.refreshview.XRefreshView;
import com.branotia.shots.video.R;
import com.branotia.shots.video.base.uimanager.IActivity;
import com.branotia.shots.video.base.uimanager.UIManager;
import com.branotia.shots.video.base.uimanager.status.StatusLayoutHelper;
import com.branotia.shots.video.base.uimanager.status.StatusLayoutManager;
import com.branotia.shots.video.base.uimanager.status.StatusLayoutManagerProvider;
import com.gyf.immersionbar.ImmersionBar;
import com.quarenia.common.base.BasePermissionsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Activity 基类。onCreate 的顺序：
 * setLauncher（返回 true 时到此为止）-> 设置布局 -> 沉浸式状态栏 -> setPerWindowOptions -> createActivity
 * -> initView -> 挂上状态布局 -> 注册 EventBus -> loadData；权限由页面在需要时 requestPermissions
 */
public abstract class AppActivity extends BasePermissionsActivity implements IActivity {

    /**
     * Assigned in onCreate whether or not immersion is enabled, so initImmersionBar works only
     * after onCreate has passed setLauncher.
     */
    protected ImmersionBar mImmersionBar;

    /**
     * Null until getUIManager first runs.
     */
    private UIManager uiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning here skips layout, EventBus and loadData; onDestroy still copes, since
        // uiManager stays null and unregistering is checked.
        if (setLauncher()) {
            return;
        }
        View contentLayoutView = getContentLayoutView();
        if (contentLayoutView != null) {
            setContentView(contentLayoutView);
        } else {
            setContentView(getContentLayoutId());
        }
        mImmersionBar = ImmersionBar.with(this);
        if (isImmersionBarEnabled()) {
            // The first call uses a light status bar font.
            initImmersionBar(false);
        }
        setPerWindowOptions();
        createActivity(savedInstanceState);
        initView();
        final View contentView = getContentView();
        // With the default null content view no status layout is attached.
        if (contentView != null) {
            getUIManager().attachStatusLayoutManager(new StatusLayoutManagerProvider() {
                @Override
                protected StatusLayoutManager createStatusLayoutManager() {
                    // This activity is the retry listener, so a retry lands in onRetryAction.
                    return StatusLayoutHelper.create(AppActivity.this)
                            .setContentLayout(contentView)
                            .setOnRetryActionListener(AppActivity.this)
                            .get();
                }
            });
        }
        // Skipped when the page registered itself, since EventBus rejects a second register; it
        // comes before loadData, so events posted while loading arrive.
        if (!EventBus.getDefault().isRegistered(this) && hasSubscribers()) {
            EventBus.getDefault().register(this);
        }
        loadData();
    }

    /**
     * 返回 true 表示本页面已自行处理（如转到别的页面并关闭），不再创建界面
     */
    protected boolean setLauncher() {
        return false;
    }

    /**
     * 用 ViewBinding 时返回根布局，为空则按 getContentLayoutId 加载
     */
    public View getContentLayoutView() {
        return null;
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar(boolean statusBarDarkFont) {
        mImmersionBar.statusBarDarkFont(statusBarDarkFont, 0.3f)
                .statusBarColor(R.color.app_theme_color)
                .navigationBarColor(R.color.app_theme_color)
                .init();
    }

    /**
     * 设置布局后调用，用来设置窗口、状态栏或读取 intent
     */
    protected void setPerWindowOptions() {
    }

    /**
     * initView 之前调用
     */
    protected void createActivity(Bundle savedInstanceState) {
    }

    public abstract void initView();

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public XRefreshView getRefreshLayout() {
        return null;
    }

    @Override
    public UIManager getUIManager() {
        if (uiManager == null) {
            uiManager = new UIManager(this);
            // The refresh layout is read once, on the first call, so getRefreshLayout must be
            // ready by then.
            uiManager.attachRefreshLayout(getRefreshLayout());
        }
        return uiManager;
    }

    /**
     * 点击重试时重新加载数据
     */
    @Override
    public void onRetryAction(View v) {
        // Reruns the whole of loadData, not a part of it.
        loadData();
    }

    public Context getContext() {
        return this;
    }

    public int dp2px(float dp) {
        // Rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 把 fragment 放进 containerId，以类的简单名为 tag，之后可按 tag 找回
     */
    public void addFragment(int containerId, Fragment fragment) {
        // Two fragments of one class share a tag, so a lookup by tag finds only one;
        // commitAllowingStateLoss commits even after state is saved, but then the add can be lost
        // if the activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    // ---------------- 软键盘 ----------------

    /**
     * 窗口可见区域的底边比页面高出四分之一以上时，认为软键盘弹起
     */
    public boolean isSoftShowing() {
        View decorView = getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Decor height 2000 with visible bottom 1200 gives 800 > 500, so the keyboard counts as
        // shown; a 120 px navigation bar stays below the quarter.
        return decorView.getHeight() - rect.bottom > decorView.getHeight() / 4;
    }

    public void showSoftKeyboard(View view) {
        // Focus comes first because the input method attaches to the focused view.
        view.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftKeyboard(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        // With no focused view the decor view's window token is used.
        hideSoftKeyboard(view != null ? view : getWindow().getDecorView());
    }

    /**
     * 有 @Subscribe 方法的页面由基类注册 EventBus（页面自己已注册的除外）
     */
    private boolean hasSubscribers() {
        // getMethods sees only public methods, inherited ones included, so a non-public @Subscribe
        // method triggers no registration.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Also unregisters pages that registered themselves.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Null when getUIManager was never called.
        if (uiManager != null) {
            uiManager.onDestroy();
        }
        super.onDestroy();
    }
}
