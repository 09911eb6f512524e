/*
 * Shows the about screen: the installed version name, a customer phone number read from SpUtils,
 * two hint lines from BaseConfig, and rows that open the agreement, privacy and community-rule
 * pages or the dialer. init wires every row to onClick, which dispatches by view id. The version
 * row reflects a stored update_available flag at startup. Tapping it asks the server for the
 * latest version through checkAppVersion. A higher server versionCode hands the data to
 * forcedUpdate, which shows CheckVersionDialog, while a failed request switches the row to the
 * up-to-date text through updateVersionTxt.
 */
package com.branotia.shots.video.module.mine.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branotia.shots.video.R;
import com.branotia.shots.video.base.BaseBackActivity;
import com.branotia.shots.video.module.upgrade.CheckVersionDialog;
import com.branotia.shots.video.module.upgrade.InfoAppVersion;
import com.branotia.shots.video.network.api.UserConfigApiService;
import com.branotia.shots.video.util.StatusBarUtils;
import com.branotia.shots.video.util.Util;
import com.quarenia.common.constants.H5Constants;
import com.quarenia.common.model.BaseConfig;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.PublicParamsHelper;
import com.quarenia.common.network.base.BaseResponses;
import com.quarenia.common.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.SpUtils;
import com.quarenia.common.utils.StatisticHelper;
import com.quarenia.common.utils.Utils;
import com.quarenia.common.utils.VersionUtils;

/**
 * 关于我们
 */
public class MineAboutUsActivity extends BaseBackActivity implements View.OnClickListener {

    private ImageView backBtn;
    private TextView mTv_get_versionname;
    private ImageView mIv_logo;
    private TextView mTv_tel_number;
    private TextView checkVersionNormal;
    private TextView checkVersionNew;
    private TextView tvBottomInfo;

    /**
     * Created in init and recreated lazily in forcedUpdate if null, so repeated checks reuse one
     * dialog instance.
     */
    private CheckVersionDialog checkVersionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_about_vs);
        StatusBarUtils.setStatusBarState(this, R.id.status_bar_view, true, R.color.app_tab_color);
        // init must run after setContentView, because every findViewById in it depends on the
        // inflated layout.
        init();
    }

    private void init() {

        backBtn = (ImageView) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(this);
        mTv_get_versionname = (TextView) findViewById(R.id.tv_get_versionname);
        mIv_logo = (ImageView) findViewById(R.id.iv_logo);
        mTv_tel_number = (TextView) findViewById(R.id.tv_tel_number);
        // This label is the normal version text that updateVersionTxt swaps with checkVersionNew,
        // so both views must be found before that method can run.
        checkVersionNormal = (TextView) findViewById(R.id.tv_get_versionname2);
        tvBottomInfo = (TextView) findViewById(R.id.tvBottomInfo);
        findViewById(R.id.user_agreement).setOnClickListener(this);
        findViewById(R.id.check_for_updates).setOnClickListener(this);
        findViewById(R.id.privacy_policy).setOnClickListener(this);
        findViewById(R.id.community_rules).setOnClickListener(this);
        findViewById(R.id.customer_tel).setOnClickListener(this);

        // The header gets a "V " prefix, while the lower label below keeps the bare version name.
        mTv_get_versionname.setText("V " + VersionUtils.getVersionName(this));
        //更新下方显示的新旧状态
        checkVersionNormal.setText(VersionUtils.getVersionName(this));
        // Looked up before the update_available check at the end of init, which calls
        // updateVersionTxt and dereferences this view.
        checkVersionNew = (TextView) findViewById(R.id.about_us_new_version_remark);
        checkVersionDialog = new CheckVersionDialog(this);
        // SpUtils.get returns Object, so these casts assume the keys were stored as String; with
        // no stored phone the empty default is skipped and the layout's own text stays.
        String customerPhone = (String) SpUtils.get("customer_phone", "");
        String wbsp_logo = (String) SpUtils.get("wbsp_logo", "");
        if (!TextUtils.isEmpty(customerPhone)) {
            mTv_tel_number.setText(customerPhone);
        }
        // The two hint strings are joined with a newline so they render as two lines.
        String bottomInfo = BaseConfig.Companion.getInstance().getAboutUsHint1() +
                "\n" + BaseConfig.Companion.getInstance().getAboutUsHint2();
        tvBottomInfo.setText(bottomInfo);

        // A stored true flag shows the new-version remark immediately without a network call; when
        // false, the normal label keeps the version name until the user taps check.
        boolean updateAvailable = (Boolean) SpUtils.get("update_available", false);
        if (updateAvailable) {
            //不需要每次都请求接口检查版本更新显示
            updateVersionTxt(true, true);
        }
    }

    /**
     * 更新版本控制提示文本（新）更新。（旧）是最新版本。
     *
     * @param show 是否有新版本
     * @param init 是初始化
     */
    private void updateVersionTxt(boolean show, boolean init) {
        // The two labels are mutually exclusive: show=true reveals the remark and hides the normal
        // label, show=false does the reverse.
        checkVersionNew.setVisibility(show ? View.VISIBLE : View.GONE);
        checkVersionNormal.setVisibility(show ? View.GONE : View.VISIBLE);
        // Only a non-initial call with show=false, as after a failed check, replaces the version
        // name with the up-to-date string; calls from init keep the version name.
        if (!show && !init) {
            checkVersionNormal.setText(R.string.app_update_has_last);
        }
    }

    @Override
    public void onClick(View view) {
        // Every click is reported to StatisticHelper before dispatching, including back.
        StatisticHelper.viewOnClick(view);
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.check_for_updates:
                //检查版本更新
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                checkAppVersion();
                break;
            case R.id.user_agreement:
                //服务协议
                Util.INSTANCE.goToUserAgreement(this);
                break;
            case R.id.privacy_policy:
                //隐私政策
                Util.INSTANCE.goToPrivacyPolicy(this);
                break;
            case R.id.community_rules:
                //社区规则
                Util.INSTANCE.goToWebActivity(this, getString(R.string.community_rules),
                        H5Constants.getCommunityRules(), true, false);
                break;
            case R.id.customer_tel:
                //拨打客服电话
                callPhone(mTv_tel_number.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * 检查app更新
     */
    private void checkAppVersion() {
        // Declared locally so its callbacks can reach the activity's isFinishing, updateVersionTxt
        // and forcedUpdate; the true flag passed below asks BaseObserver to show loading.
        class CheckAppVersionObserver extends BaseObserver<BaseResponses<InfoAppVersion>> {

            CheckAppVersionObserver(Context mContext, boolean isShowLoading) {
                super(mContext, isShowLoading);
            }

            @Override
            protected void doOnNext(BaseResponses<InfoAppVersion> appVersion) {
                // Results that arrive after the activity starts finishing are dropped, so no
                // dialog opens on a closing screen.
                if (isFinishing()) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                // An unsuccessful response returns quietly; unlike doOnError it leaves the version
                // labels unchanged.
                if (!appVersion.isSucceed()) {
                    return;
                }
                InfoAppVersion appVersionData = appVersion.getData();
                //如果需要更新
                if (appVersionData != null) {
                    // The server code must be strictly greater: server 12 against installed 11
                    // opens the dialog, while 11 against 11 does nothing.
                    if (appVersionData.getVersionCode() > VersionUtils.getVersionCode(MineAboutUsActivity.this)) {
                        forcedUpdate(appVersionData, false);
                    }
                }
            }

            @Override
            protected void doOnError(Throwable e, boolean isNetError) {
                // Failures are logged, then the row falls back to the normal label carrying the
                // up-to-date text.
                LogUtils.e("http", "app检查更新失败: " + e.toString());
                //更新显示当前版本的新旧状态
                updateVersionTxt(false, false);
            }
        }
        // Sends the common app parameters, passes the stream through WeakObservableTransformer and
        // hands the subscription's disposable to the shared weak disposable from
        // PublicParamsHelper.
        NetWorkManager.INSTANCE.create(UserConfigApiService.class)
                .checkAppVersion(PublicParamsHelper.getAppParams())
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new CheckAppVersionObserver(this, true))
                .disposable(PublicParamsHelper.getWeakDisposable());
    }

    /**
     * 弹出版本更新对话框
     *
     * @param appVersionData 版本信息
     */
    private void forcedUpdate(InfoAppVersion appVersionData, boolean isUpdateVersionHint) {
        if (checkVersionDialog == null) {
            checkVersionDialog = new CheckVersionDialog(this);
        }
        // When the dialog is already visible the new data is ignored rather than replacing what is
        // shown.
        if (!checkVersionDialog.isShowing()) {
            checkVersionDialog.updateVersionInfo(appVersionData, true, isUpdateVersionHint);
        }
    }

    /**
     * 打开拨号界面
     *
     * @param customerPhone String
     */
    private void callPhone(String customerPhone) {
        try {
            // Null or empty numbers do nothing; otherwise ACTION_DIAL opens the dialer with the
            // number filled in, which needs no call permission.
            if (customerPhone != null && customerPhone.length() > 0) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + customerPhone));
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // Reached when no app handles ACTION_DIAL; the trace is printed and the screen stays
            // open.
            e.printStackTrace();
        }
    }


    //将内容放置在系统自带的剪切板
    @SuppressWarnings("deprecation")
    private void setClipBoard(String text) {
        // From API 11 the content ClipboardManager takes a plain-text ClipData; older devices use
        // the text ClipboardManager's setText.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", text);
            cm.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(text);
        }
    }
}
