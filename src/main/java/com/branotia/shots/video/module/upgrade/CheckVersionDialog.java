/*
 * Shows an upgrade prompt for an InfoAppVersion and carries out the upgrade according to the
 * version's channel. Channel 0 downloads in the app through CustomUpgradingDialog once storage
 * permission is granted. Channel 1 opens the download URL through Util, and channel 2 runs a
 * flexible Google Play in-app update. Callers use updateVersionInfo, which stores the version,
 * shows the dialog and fills its views. The close and "not remind" buttons save the current day of
 * the year or the version code through SpUtils.
 */
package com.branotia.shots.video.module.upgrade;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branotia.shots.video.R;
import com.branotia.shots.video.util.Util;
import com.facebook.FacebookSdk;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.quarenia.common.base.BasePermissionsActivity;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.SpUtils;
import com.quarenia.common.utils.StatisticHelper;

import java.util.Calendar;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CheckVersionDialog extends AlertDialog implements View.OnClickListener {

    private final String TAG = CheckVersionDialog.class.getSimpleName();

    private TextView versionInfo;
    private TextView upgradeBtn;
    private ImageView closeBtn;
    private TextView notRemark;
    private TextView updateMineBtn;
    private LinearLayout checkUpdateLayout;

    private AppUpdateManager appUpdateManager;
    private Context mContext;

    /**
     * This is set only by updateVersionInfo. Before that call it is null, and the click paths
     * check for that.
     */
    private InfoAppVersion appVersion;
    private long startTime;

    private CustomUpgradingDialog upgradingDialog;
    private InstallStateUpdatedListener listener;

    public CheckVersionDialog(Context context) {
        super(context, R.style.UpgradeDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the decor padding and makes the window full width with content height, centered,
        // before the content view is set.
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attrs);
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_find_version);

        initView();
    }

    private void initView() {
        versionInfo = (TextView) findViewById(R.id.upgrade_text);
        // Lets long change notes scroll inside the text view.
        versionInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        upgradeBtn = (TextView) findViewById(R.id.upgrade_btn);
        closeBtn = (ImageView) findViewById(R.id.close_upgrade);
        notRemark = (TextView) findViewById(R.id.check_version_not_remark);
        updateMineBtn = (TextView) findViewById(R.id.update_mine_btn);
        checkUpdateLayout = (LinearLayout) findViewById(R.id.check_update_layout);

        // Created once per dialog. down() shows it only when it is not already showing, so
        // repeated taps do not try to show it twice.
        upgradingDialog = new CustomUpgradingDialog(getContext());
        upgradingDialog.setCanceledOnTouchOutside(false);
        upgradeBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        notRemark.setOnClickListener(this);
        updateMineBtn.setOnClickListener(this);

    }

    public void updateVersionInfo(InfoAppVersion appVersion, boolean isSetting, boolean forceUpdate) {
        if (appVersion == null) return;
        this.appVersion = appVersion;
        // show() must come before the setText below: the first show runs onCreate, which finds the
        // views that are still null until then.
        show();
        // Literal backslash-n pairs in the description become real line breaks, so "a\nb" as sent
        // shows as two lines.
        versionInfo.setText(appVersion.getChangeDesc().replace("\\n", "\n"));
        // A forced update hides the close button and blocks the back key from cancelling.
        if (forceUpdate) {
            setCancelable(false);
            closeBtn.setVisibility(View.GONE);
        } else {
            closeBtn.setVisibility(View.VISIBLE);
        }
        // A check started from settings shows only updateMineBtn. Any other check shows the
        // check_update_layout row and hides updateMineBtn.
        checkUpdateLayout.setVisibility(isSetting ? View.GONE : View.VISIBLE);
        updateMineBtn.setVisibility(isSetting ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View view) {
        StatisticHelper.viewOnClick(view);
        switch (view.getId()) {
            case R.id.check_version_not_remark:
                if (appVersion != null) {
                    // The dialog closes whether or not a version was stored.
                    SpUtils.put("notRemarkVersion", appVersion.getVersionCode());
                } else {
                    LogUtils.e(TAG, "appVersion is null");
                }
                dismiss();
                break;
            case R.id.upgrade_btn:
            // Both upgrade buttons share this path. With no version set the tap returns early and
            // the dialog stays open.
            case R.id.update_mine_btn: {
                if (appVersion == null) return;
                String downloadUrl = appVersion.getDownloadUrl();
                // 0: download in app, 1: open in browser, 2: Google Play
                switch (appVersion.getUpgradeChannel()) {
                    case 0:
                        if (!TextUtils.isEmpty(downloadUrl)) {
                            down();
                        }
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(downloadUrl)) {
                            Util.INSTANCE.openWebKit(mContext, downloadUrl);
                            dismiss();
                        }
                        break;
                    case 2:
                        // The Play channel ignores downloadUrl and closes this dialog right away,
                        // while the update check runs asynchronously.
                        googleUpdateVersion();
                        dismiss();
                        break;
                }
            }
            break;
            case R.id.close_upgrade:
                // Stores the current day of the year, from 1 to 366. For example, February 1
                // stores 32.
                SpUtils.put("notRemarkDay", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                if (isShowing()) {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The annotation lets EasyPermissions call down() again when request 9932, the code used
     * below, is granted. That second call then takes the branch where permission is granted.
     */
    @AfterPermissionGranted(9932)
    public void down() {
        boolean hasStoragePermission = EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasStoragePermission) {
            // The close and upgrade buttons are disabled before this dialog closes and the
            // progress dialog takes over.
            closeBtn.setVisibility(View.GONE);
            upgradeBtn.setClickable(false);//默认可点击状态
            dismiss();
            if (upgradingDialog != null && !upgradingDialog.isShowing()) {//非强制升级可点击多次
                upgradingDialog.show();
                upgradingDialog.setAppVersion(appVersion);//开始下载
            }
        } else {
            // Permission is requested only when the context is a BasePermissionsActivity.
            // Otherwise the tap has no effect.
            if (mContext instanceof BasePermissionsActivity) {
                ((BasePermissionsActivity) mContext).requestPermissions(9932, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, null);
            }
        }
    }

    private void googleUpdateVersion() {
        // Every call creates a new manager and listener from the Facebook SDK's application
        // context. completeUpdate uses the manager and listener from the latest call.
        appUpdateManager = AppUpdateManagerFactory.create(FacebookSdk.getApplicationContext());
        listener = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADING) {
                long bytesDownloaded = state.bytesDownloaded();
                long totalBytesToDownload = state.totalBytesToDownload();
                // The percentage uses float division, so 3,000,000 of 12,000,000 bytes gives 25
                // before the int cast.
                LogUtils.me("下载进度：" + (int) (((float) bytesDownloaded / totalBytesToDownload) * 100) + "%");
            } else if (state.installStatus() == InstallStatus.DOWNLOADED) {
                LogUtils.me("下载完成");
                // Once the download finishes, the update is installed straight away with no
                // further prompt.
                completeUpdate();
            }
        };
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            LogUtils.me("是否有更新：" + (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE));
            LogUtils.me("是否允许更新：" + appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE));
            // Only a flexible update is started. If Play reports no update, or does not allow that
            // type, nothing happens.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    // 模式可以是 AppUpdateType.IMMEDIATE 或 AppUpdateType.FLEXIBLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {//更新类型
                try {
                    // The listener is registered before the flow starts so that it sees every
                    // state change. mContext must be an Activity for the cast, and 3458 is the
                    // request code passed to that Activity.
                    appUpdateManager.registerListener(listener);
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, (Activity) mContext, 3458);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void completeUpdate() {
        // Unregistering before completeUpdate stops further state callbacks from reaching this
        // listener.
        appUpdateManager.unregisterListener(listener);
        appUpdateManager.completeUpdate();
    }

}
