/*
 * Downloads an app update package while showing its progress in a dialog. After the dialog is
 * shown, onCreate makes the window full-width and binds the progress bar and percent label.
 * setAppVersion then locks the dialog and starts the download, handing the handler to
 * DownloadUtils. DownloadUtils reports back through handler messages, which update the two views,
 * or close the dialog and then install the saved file or show a failure toast. Progress messages
 * use the views bound in onCreate, so the dialog must be shown before setAppVersion is called.
 */
package com.branotia.shots.video.module.upgrade;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branotia.shots.video.R;
import com.quarenia.common.constants.StaticFinalValues;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.ToastUtils;

public class CustomUpgradingDialog extends AlertDialog {

    private final String TAG = CustomUpgradingDialog.class.getSimpleName();

    private ProgressBar mProgressBar;
    private TextView mUpdatePercent;

    private InfoAppVersion appVersion;
    private long startTime;


    public CustomUpgradingDialog(Context context) {
        super(context, R.style.UpgradeDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attrs);
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_layout_version_downloading);

        initView();
    }


    private void initView() {
        mProgressBar = (ProgressBar) findViewById(R.id.update_progress);
        mUpdatePercent = (TextView) findViewById(R.id.percent);
    }

    public void setAppVersion(InfoAppVersion appVersion) {
        this.appVersion = appVersion;
        // Back and outside taps cannot close the dialog while the download runs, so it closes only
        // through the finished or failed messages.
        setCancelable(false);
        startDownLoad();
    }


    private void startDownLoad() {
        // A download starts only for a non-empty URL containing "http"; otherwise nothing starts.
        if (appVersion != null && !TextUtils.isEmpty(appVersion.getDownloadUrl()) && appVersion.getDownloadUrl().contains("http")) {
            startTime = System.currentTimeMillis();
            String dirPath = StaticFinalValues.getDownloadApkPath(getContext());
            // For version number 12, this gives "ll_12.apk", joined to dirPath with no separator,
            // so dirPath must already end with one.
            String fileName = "ll_" + appVersion.getVersionNumber() + ".apk";
            String saveFileName = dirPath + fileName;
            DownloadUtils.downloadApp(handler, appVersion.getDownloadUrl(), saveFileName);
        }
    }

    // 1000: progress update, 1001: download finished, 1002: download failed
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtils.d(TAG, "-----handleMessage-----" + msg.what);
            switch (msg.what) {
                case 1000:
                    // arg1 is shown as a percentage, so 45 sets the bar to 45 and the label to
                    // "45%".
                    mProgressBar.setProgress(msg.arg1);
                    mUpdatePercent.setText(msg.arg1 + "%");
                    break;
                case 1001:
                    if (isShowing()) {
                        dismiss();
                    }
                    // msg.obj holds the saved file path passed to the installer.
                    DownloadUtils.install(getContext(), msg.obj.toString());
                    long duration = (System.currentTimeMillis() - startTime) / 1000;
                    break;
                case 1002:
                    if (isShowing()) {
                        dismiss();
                    }
                    ToastUtils.showSmallToast(getContext().getString(R.string.download_fail));
                    break;
                default:
                    break;
            }
        }
    };
}
