package com.branotia.shots.video.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.andview.refreshview.XRefreshView;
import com.branotia.shots.video.R;
import com.branotia.shots.video.base.uimanager.IActivity;
import com.branotia.shots.video.base.uimanager.UIManager;
import com.branotia.shots.video.base.uimanager.status.StatusLayoutHelper;
import com.branotia.shots.video.base.uimanager.status.StatusLayoutManager;
import com.branotia.shots.video.base.uimanager.status.StatusLayoutManagerProvider;
import com.gyf.immersionbar.ImmersionBar;
import com.quarenia.common.utils.PermissionUtilSetting;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Activity 基类。onCreate 的顺序：
 * setLauncher（返回 true 时到此为止）-> 设置布局 -> 沉浸式状态栏 -> setPerWindowOptions -> createActivity
 * -> initView -> 挂上状态布局 -> 申请 setPerms 中还没有的权限 -> loadData
 */
public abstract class AppActivity extends AppCompatActivity implements IActivity, EasyPermissions.PermissionCallbacks {

    public static final int PERMISSION_REQUEST_CODE = 9958;

    protected ImmersionBar mImmersionBar;

    private UIManager uiManager;

    private String[] perms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
            initImmersionBar(false);
        }
        setPerWindowOptions();
        createActivity(savedInstanceState);
        initView();
        final View contentView = getContentView();
        if (contentView != null) {
            getUIManager().attachStatusLayoutManager(new StatusLayoutManagerProvider() {
                @Override
                protected StatusLayoutManager createStatusLayoutManager() {
                    return StatusLayoutHelper.create(AppActivity.this)
                            .setContentLayout(contentView)
                            .setOnRetryActionListener(AppActivity.this)
                            .get();
                }
            });
        }
        if (getPerms().length > 0 && !EasyPermissions.hasPermissions(this, getPerms())) {
            requestPermissions();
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
            uiManager.attachRefreshLayout(getRefreshLayout());
        }
        return uiManager;
    }

    /**
     * 点击重试时重新加载数据
     */
    @Override
    public void onRetryAction(View v) {
        loadData();
    }

    public Context getContext() {
        return this;
    }

    public int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 把 fragment 放进 containerId，以类的简单名为 tag，之后可按 tag 找回
     */
    public void addFragment(int containerId, Fragment fragment) {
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
        return decorView.getHeight() - rect.bottom > decorView.getHeight() / 4;
    }

    public void showSoftKeyboard(View view) {
        view.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftKeyboard(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        hideSoftKeyboard(view != null ? view : getWindow().getDecorView());
    }

    // ---------------- 权限 ----------------

    /**
     * 本页面需要的权限
     */
    public String[] setPerms() {
        return new String[0];
    }

    public String[] getPerms() {
        if (perms == null) {
            perms = setPerms();
        }
        return perms;
    }

    /**
     * 权限被永久拒绝时是否打开设置页
     */
    public boolean getGo2Setting() {
        return false;
    }

    public void requestPermissions() {
        if (getPerms().length == 0) {
            Log.e("9527", "权限列表不能为空！");
            return;
        }
        EasyPermissions.requestPermissions(this, getString(R.string.permission_tip), PERMISSION_REQUEST_CODE, getPerms());
    }

    /**
     * 打开本应用的设置页
     */
    public void startSetting() {
        PermissionUtilSetting.GoToSetting(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 只有 setPerms 中的权限全部给了才算成功
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.hasPermissions(this, getPerms())) {
            onPermissionsSuccess();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            onPermissionsPermanentlyDenied();
            if (getGo2Setting()) {
                startSetting();
            }
        } else {
            onPermissionsDenied();
        }
    }

    public void onPermissionsSuccess() {
    }

    public void onPermissionsDenied() {
    }

    public void onPermissionsPermanentlyDenied() {
    }

    /**
     * 从设置页回来时告知权限是否已全部给了
     */
    public void onResultPermissionsSuccess(boolean granted) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            onResultPermissionsSuccess(EasyPermissions.hasPermissions(this, getPerms()));
        }
    }

    @Override
    protected void onDestroy() {
        if (uiManager != null) {
            uiManager.onDestroy();
        }
        super.onDestroy();
    }
}
