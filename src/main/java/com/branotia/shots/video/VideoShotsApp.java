/*
 * Sets up the app process: onCreate stores the static instance, then configures logging, the
 * server environment and any debug override, the Retrofit base domain, the WebView data directory,
 * analytics, crash reporting, an HTTP cache, face rendering, IM and Agora, in that order.
 * initCTPlatform is a separate entry point. It builds the device id, starts the data platform,
 * reports a first install and registers activity callbacks. Those callbacks count started
 * activities and report page enter and exit events. Static fields such as sInstance, localUuid and
 * the install conversion text are shared with the rest of the app.
 */
package com.branotia.shots.video;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.branotia.dataplatform.CTDataPlatformApi;
import com.branotia.dataplatform.model.ConfigurationModel;
import com.branotia.dataplatform.utils.CTParamUtils;
import com.branotia.dataplatform.utils.DebugMode;
import com.branotia.live.utils.AgoraEngine;
import com.branotia.shots.video.debugtool.DebugManager;
import com.branotia.shots.video.ijkPlayer.player.VideoViewConfig;
import com.branotia.shots.video.ijkPlayer.player.VideoViewManager;
import com.branotia.shots.video.module.MainActivity;
import com.branotia.shots.video.module.widget.ThemeRefreshFooterView;
import com.branotia.shots.video.module.widget.ThemeRefreshHeaderView;
import com.branotia.shots.video.util.ActivityLifecycleCallbacksAdapter;
import com.branotia.shots.video.util.ConversationWhichPage;
import com.branotia.shots.video.util.LifecycleHelper;
import com.facebook.appevents.AppEventsLogger;
import com.faceunity.FURenderer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cylaza.logger.Logger;
import com.cylaza.logger.printer.LogcatPrinter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseIM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quarenia.common.base.BaseApplication;
import com.quarenia.common.model.UserModel;
import com.quarenia.common.network.api.ApiDomainManager;
import com.quarenia.common.utils.AppEnvironment;
import com.branotia.shots.video.util.ChannelUtil;
import com.quarenia.common.utils.EReport;
import com.quarenia.common.utils.FileHelper;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.SpUtils;
import com.quarenia.common.utils.UIUtils;
import com.quarenia.common.utils.VersionUtils;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class VideoShotsApp extends BaseApplication {
    public static final String TAG = "QuareNiaApp";
    private static final String SERVER_ENVIRONMENT = "server_environment";
    private static final String TEST_MODE_IS_OPEN = "test_is_open";

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ThemeRefreshHeaderView(context, true));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ThemeRefreshFooterView(context));
    }

    private static VideoShotsApp sInstance;

    public static VideoShotsApp getInstance() {
        return sInstance;
    }

    /**
     * Valid only after onCreate has assigned sInstance; an earlier call throws a
     * NullPointerException.
     */
    public static Context getAppContext() {
        return sInstance.getApplicationContext();
    }

    /**
     * Filled by getCTIDStr, so it is read correctly only after that method has run.
     */
    public static String localUuid = "";

    public static MutableLiveData<Integer> uploadProgress = new MutableLiveData<>();

    /**
     * Goes up in onActivityStarted and down in onActivityStopped, so it counts started activities;
     * zero means none is visible. Counting starts only once initCTPlatform has registered the
     * callbacks.
     */
    private int appCount = 0;
    public boolean isUploading = false;
    public boolean isAnchor = true;
    public boolean isColdBoot = false;
    /**
     * Holds every activity from creation to destruction, but only once initActivityLifecycle has
     * run.
     */
    private final List<Activity> mActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        // Assigned before super.onCreate() so that code run from the base class can already use
        // getInstance() and getAppContext().
        sInstance = this;
        super.onCreate();
        isColdBoot = true;
        LogUtils.d(TAG, "------onCreate------");
        initLogger();
        // The environment stub must be installed before initDebugMode, because that method reads
        // the environment through AppEnvironment.
        initServerEnvironmentStub();
        initDebugMode();
        // Runs after initDebugMode, so a Custom address that initDebugMode set is the one
        // registered under "base_url_domain".
        initRetrofitUrl();
        // Called before any SDK that might create a WebView, because the data directory suffix can
        // only be set before the first WebView exists in the process.
        this.webviewSetPath(this);
        initFacebookSdk();
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .build());
        FirebaseCrashlytics.getInstance().setCustomKey("Version", VersionUtils.getVersionName(this));
        // The Crashlytics user id is attached only for a logged-in user; otherwise crash reports
        // carry only the version key.
        if (UserModel.getInstance().isLogin()) {
            FirebaseCrashlytics.getInstance().setUserId(UserModel.getInstance().getUserUid());
        }
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        LifecycleHelper.getInstance().register(this);
        try {
            File httpCacheDir = new File(getApplicationContext().getCacheDir(), "http");
            // 128 * 1024 * 1024 = 134,217,728 bytes, which still fits in int arithmetic before
            // widening to long. IOException from install is only printed, so startup continues
            // without a cache.
            long httpCacheSize = 128 * 1024 * 1024; // 128 MiB
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
        FURenderer.initFURenderer(this);
        initIM();
        initAgora();
    }

    private void initAgora() {
        AgoraEngine.Companion.setAgoraEngine(new AgoraEngine(this));
    }

    private void initIM() {
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);
        // 默认的APP会在以包名为默认的process name下运行，如果查到的process name不是APP的process name就立即返回
        if (processAppName == null || !processAppName.equalsIgnoreCase(getPackageName())) {
            Log.e(TAG, "enter the service process!");
            return;
        }
        EMOptions options = new EMOptions();
        options.setAcceptInvitationAlways(false);
        options.setAutoTransferMessageAttachments(true);
        options.setAutoDownloadThumbnail(true);
        String appKey = getString(R.string.ease_mob_key_release);
        options.setAppKey(appKey);
        EaseIM.getInstance().init(this, options);
        EMClient.getInstance().setDebugMode(false);
    }

    /**
     * Walks the running processes and returns the name of the one whose pid matches. It returns
     * null when the system gives no list or when no entry matches.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        if (l == null) {
            return null;
        }
        Iterator i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    @Override
    public synchronized void initCTPlatform() {
        // Must run before CTDataPlatformApi.init because getCTIDStr is what assigns localUuid,
        // which is passed on the next line.
        String ctid = getCTIDStr("");
        CTDataPlatformApi.init(DebugMode.ReleaseMode, ctid, "", localUuid, UserModel.getInstance().getUserUid(), VersionUtils.getVersionName(getAppContext()), ChannelUtil.getChannel());
        // The "firstOpen" flag defaults to true and is set to false right after reporting, so the
        // "install" event is sent on the first call only, until app data is cleared.
        boolean isFirstOpen = (boolean) SpUtils.get("firstOpen", true);
        if (isFirstOpen) {
            EReport.INSTANCE.reportEvent("install", CTParamUtils.install());
            SpUtils.put("firstOpen", false);
        }
        initActivityLifecycle();
    }

    /**
     * Reads the stored UUID, asking FileHelper for external storage only when the write permission
     * is granted, and returns "uuid_" plus that UUID. For example, UUID abc gives uuid_abc. The
     * oaid argument is not read.
     */
    public static String getCTIDStr(String oaid) {
        StringBuilder sb = new StringBuilder();
        try {
            if (ContextCompat.checkSelfPermission(getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                localUuid = FileHelper.INSTANCE.getUUIDWithSp(true);
            } else {
                localUuid = FileHelper.INSTANCE.getUUIDWithSp(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.e(TAG, "UUID:>>>" + localUuid + "<<<");
        sb.append("uuid_").append(localUuid);
        // The UUID and ctid are written into ConfigurationModel only while it has none, so the
        // first stored values stay. Density and screen size, below, are refreshed on every call.
        if (TextUtils.isEmpty(ConfigurationModel.getInstance().getUuid())) {
            if (!TextUtils.isEmpty(localUuid)) {
                ConfigurationModel.getInstance().setUUID(localUuid);
            }
        }
        if (TextUtils.isEmpty(ConfigurationModel.getInstance().getCtid())) {
            if (!TextUtils.isEmpty(sb)) {
                ConfigurationModel.getInstance().setCtid(sb.toString());
            }
        }
        ConfigurationModel.getInstance().setDensity(UIUtils.getDensity(VideoShotsApp.getAppContext()));
        ConfigurationModel.getInstance().setScreenWidth(UIUtils.getScreenWidth(VideoShotsApp.getAppContext()));
        ConfigurationModel.getInstance().setScreenHeight(UIUtils.getScreenHeight(VideoShotsApp.getAppContext()));
        return sb.toString();
    }

    private void initActivityLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
                mActivityList.add(activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                super.onActivityDestroyed(activity);
                mActivityList.remove(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                String page;
                if (activity instanceof MainActivity) {
                    page = "main";
                } else {
                    page = ConversationWhichPage.convert(activity);
                    EReport.INSTANCE.reportEvent("new_page_enter", CTParamUtils.startPage(activity.getClass().getSimpleName(), page));
                }
                LogUtils.d(TAG, "onActivityResumed >>>>" + "appCount:" + appCount + "<<<<, " + "activity name: " + activity.getClass().getSimpleName() + ", " + "whichPage: " + page + ", " + "<onResume>");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);
                String page;
                if (activity instanceof MainActivity) {
                    page = "main";
                } else {
                    page = ConversationWhichPage.convert(activity);
                    EReport.INSTANCE.reportEvent("new_page_exit", CTParamUtils.exitPage(activity.getClass().getSimpleName(), page));
                }
                LogUtils.d(TAG, "onActivityPaused <<<<" + "appCount:" + appCount + ">>>>, " + "activity name: " + activity.getClass().getSimpleName() + ", " + "whichPage: " + page + ", " + "<onPaused>");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                appCount--;
            }
        });
    }

    /**
     * Registers a conversion listener with AppsFlyer and starts tracking. Successful conversion
     * data is logged key by key and handed to setInstallData; failures are only logged.
     */
    private void initAF() {
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet())
                    Log.d("AppsFlyer_5.0.0", "attribute: " + attrName + " = " + conversionData.get(attrName));
                setInstallData(conversionData);
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Log.d("AppsFlyer_5.0.0", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet())
                    Log.d("AppsFlyer_5.0.0", "attribute: " + attrName + " = " + conversionData.get(attrName));
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Log.d("AppsFlyer_5.0.0", "error onAttributionFailure : " + errorMessage);
            }
        };
        String devKey = "YOUR_APPSFLYER_DEV_KEY";
        // init must come before start, since start uses the dev key and listener that init
        // registered.
        AppsFlyerLib.getInstance().init(devKey, conversionListener, this);
        AppsFlyerLib.getInstance().start(this);
        AppsFlyerLib.getInstance().setDebugLog(false);
    }

    private void initFacebookSdk() {
        AppEventsLogger.activateApp(this);
    }

    /**
     * Returns the Base64 SHA hash of the app's signing certificate.
     */
    public static String getHashKey(Context context) {
        String key = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures.length > 0) {
                Signature signature = signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                key = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                LogUtils.e("HashKey:", key);
            }
        } catch (Exception e) {
            key = "get error";
        }
        return key;
    }

    private void initLogger() {
        Logger.getLogConfig().setLogEnabled(true)
                .setShowMethodInfo(true).setShowThreadInfo(true);
        Logger.addPrinter(new LogcatPrinter(false));
    }


    private void initRetrofitUrl() {
        RetrofitUrlManager.getInstance().putDomain("base_url_domain", ApiDomainManager.getBaseUrlDomain());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        LogUtils.d(TAG, "------attachBaseContext------");
    }

    /**
     * Releases the engine created in initAgora. Android calls onTerminate only in emulated
     * environments, so on devices this release does not run.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        AgoraEngine.Companion.getMAgoraEngine().release();
    }

    /**
     * The server environment is stored as an enum ordinal in SpUtils under "server_environment",
     * with Product's ordinal as the default. Reordering ServerEnvironment would therefore change
     * what stored values mean.
     */
    private void initServerEnvironmentStub() {
        AppEnvironment.init(new AppEnvironment.ServerEnvironmentStub() {
            @Override
            public int getServerEnvironment() {
                boolean flag = !getString(R.string.channel_value_debug).equals(ChannelUtil.getChannel());
                return (int) SpUtils.get(SERVER_ENVIRONMENT, AppEnvironment.ServerEnvironment.Product.ordinal());
            }

            @Override
            public void setServerEnvironmentOrdinal(int ordinal) {
                SpUtils.put(SERVER_ENVIRONMENT, ordinal);
            }
        });
    }

    public static boolean haveUpdate = false;

    private void initDebugMode() {
        // getDMInstance may return null, in which case preferences are not loaded and the check
        // below relies only on the stored environment.
        DebugManager dmInstance = DebugManager.getDMInstance();
        if (dmInstance != null) {
            dmInstance.initFromPreference();
        }
        // The environment is kept by the stub, the custom server's address by the debug tool
        if (AppEnvironment.getServerApiEnvironment() == AppEnvironment.ServerEnvironment.Custom
                && !TextUtils.isEmpty(DebugManager.getmCurrApiAddress())) {
            ApiDomainManager.setBaseUrlDomain(DebugManager.getmCurrApiAddress());
            com.branotia.shots.video.network.NetWorkManager.INSTANCE.updateUrl(ApiDomainManager.getBaseUrlDomain());
        }
    }

    public void webviewSetPath(Context context) {
        // Per-process WebView data directories are needed only from Android P on. Any process not
        // named after the package gets its name as the suffix, so its WebView data stays apart
        // from the main process's data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getCurProcessName();
            LogUtils.d(TAG, "processName:" + processName);
            if (!"com.branotia.shots.video".equals(processName)) {  //判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    public static String InstallConversionData = "";
    public static int sessionCount = 0;

    /**
     * sessionCount makes the text build only on the first call in a process; later conversion
     * callbacks are ignored. Each of the five fields becomes one "label: value" line, and a
     * missing key prints as "null", for example "Media Source: null".
     */
    public static void setInstallData(Map<String, Object> conversionData) {
        if (sessionCount == 0) {
            String one = "Install Type: " + conversionData.get("af_status") + "\n";
            String two = "Media Source: " + conversionData.get("media_source") + "\n";
            String three = "Install Time(GMT): " + conversionData.get("install_time") + "\n";
            String four = "Click Time(GMT): " + conversionData.get("click_time") + "\n";
            String five = "Is First Launch: " + conversionData.get("is_first_launch") + "\n";
            InstallConversionData = InstallConversionData + one + two + three + four + five;
            sessionCount = sessionCount + 1;
        }
    }
}
