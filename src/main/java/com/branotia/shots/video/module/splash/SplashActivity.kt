/*
 * Splash screen that decides how the app starts. A launcher tap into a task that is already
 * running forwards straight to MainActivity. Otherwise the activity loads a server configuration,
 * stores it in BaseConfig and seeds Firebase Remote Config defaults from it. It may then show an
 * announcement dialog before opening MainActivity. The isFirst flag stops a second MainActivity
 * launch, and the openSetting flag makes onResume recheck the storage permission after the
 * settings dialog.
 */
package com.branotia.shots.video.module.splash

import android.Manifest
import android.content.Intent

import androidx.lifecycle.lifecycleScope

import com.branotia.shots.video.R
import com.branotia.shots.video.VideoShotsApp
import com.branotia.shots.video.base.AppActivity
import com.branotia.shots.video.module.MainActivity
import com.branotia.shots.video.util.Util
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.quarenia.common.base.CommonDialogFragment
import com.quarenia.common.constants.H5Constants
import com.quarenia.common.model.BaseConfig
import com.quarenia.common.utils.SpUtils
import com.quarenia.common.widget.dialog.gift.data.GiftModel

import java.util.HashMap

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class SplashActivity : AppActivity() {

    /**
     * Set once the permission-settings dialog has been shown. From then on, every onResume
     * rechecks the storage permission.
     */
    private var openSetting = false
    /**
     * Cleared when setLauncher forwards to MainActivity, so the configuration callbacks below do
     * not start MainActivity a second time.
     */
    var isFirst = true

    override fun getContentLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun setLauncher(): Boolean {
        // A launcher tap that lands on a task which is not rooted at this activity means the app
        // is already running. The same intent is retargeted to MainActivity instead of replaying
        // the splash.
        if (!isTaskRoot) {
            val intent: Intent = intent
            val action: String? = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                intent.setClassName(this, MainActivity::class.java.name)
                startActivity(intent)
                finish()
                isFirst = false
                return true
            }
        }
        return false
    }

    override fun initView() {
        VideoShotsApp.getInstance().initCTPlatform()
    }

    override fun setPerms(): Array<String> {
        return arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    /**
     *  拉取配置并初始化远程配置，按公告设置弹窗，否则进入主页
     */
    private fun getLastApplyWithDraw() {
        // The fetch runs only while the activity is RESUMED, so the dialog and
        // startActivity calls are not made on a stopped or destroyed activity.
        lifecycleScope.launchWhenResumed {
            // A null response means no configuration was obtained. Startup still continues with
            // whatever BaseConfig already holds.
            val response = GiftModel.getConfiguration(context)
            if (response == null) {
                initFireBaseRemoteConfig()
                if (isFirst) {
                    startMainActivity()
                }
            } else {
                // The instance must be replaced before initFireBaseRemoteConfig, because the
                // remote-config defaults are read from BaseConfig.
                BaseConfig.setInstance(response)
                initFireBaseRemoteConfig()
                val model = response
                // Only show == 1 displays the announcement. Any other value goes straight to the
                // main page, as long as isFirst is still true.
                if (model.announcement.show == 1) {
                    val fragment = CommonDialogFragment.instance(
                        model.announcement.title,
                        model.announcement.content,
                        "",
                        model.announcement.button,
                        true,
                        {
                        },
                        {
                            // With intercept == 1 the announcement blocks entry: this callback
                            // finishes the splash without opening MainActivity.
                            if (model.announcement.intercept == 1) {
                                finish()
                            } else if (isFirst) {
                                startMainActivity()
                            }
                        },
                        0
                    )

                    fragment.show(supportFragmentManager, "")
                } else {
                    if (isFirst) {
                        startMainActivity()
                    }
                }
            }
        }
    }

    override fun loadData() {
        getLastApplyWithDraw()

    }

    private fun initFireBaseRemoteConfig() {
        // Fetched values are reused for at least 300 seconds, and a fetch gives up after 2
        // seconds.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(300)
            .setFetchTimeoutInSeconds(2)
            .build()
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(configSettings)

        // The defaults mirror the current BaseConfig, so keys missing remotely fall back to the
        // server configuration. Object fields are stored as Gson JSON strings, while the two
        // faceUnity keys default to 0.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(HashMap<String, Any>().apply {
            this["aboutUsHint2"] = BaseConfig.getInstance().aboutUsHint2
            this["aboutUsHint1"] = BaseConfig.getInstance().aboutUsHint1
            this["liveChatRoomNotice"] = BaseConfig.getInstance().liveChatRoomNotice
            this["faceUnityBeautySDK"] = 0L
            this["faceUnityARStickerSDK"] = 0L
            this["openPay"] = BaseConfig.getInstance().openPay
            this["enablePhoneLogin"] = BaseConfig.getInstance().enablePhoneLogin
            this["maxShareFamilies"] = BaseConfig.getInstance().maxShareFamilies
            this["inviteBgVersion"] = BaseConfig.getInstance().inviteBgVersion

            //上传url
            this["uploadDomain"] =
                Gson().toJson(BaseConfig.getInstance().uploadDomain)

            //公告
            this["announcement"] = Gson().toJson(BaseConfig.getInstance().announcement)

            //cdn
            this["cdnList"] = Gson().toJson(BaseConfig.getInstance().cdnList)

            //cashout
            this["cashOut"] = Gson().toJson(BaseConfig.getInstance().cashOut)
            this["openLive"] = Gson().toJson(BaseConfig.getInstance().openLive)


        })
    }

    override fun onResume() {
        super.onResume()
        // This runs on return from system settings. If write-storage was granted, startup
        // continues; otherwise the dialog is shown again, which keeps openSetting true.
        if (openSetting) {
            if (EasyPermissions.hasPermissions(this@SplashActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                startMainPage()
            } else {
                startSetting()
            }
        }
    }

    /**
     * EasyPermissions calls this method again once every permission requested with code 9958 has
     * been granted.
     */
    @AfterPermissionGranted(9958)
    fun startMainActivity() {
        startMainPage()
    }

    override fun onResultPermissionsSuccess(granted: Boolean) {

    }

    override fun startSetting() {
        openSetting = true
        val fragment = CommonDialogFragment.instance(
            "Enable permission",
            "Please enable the storage permission in the phone settings",
            "Cancel",
            "Enable it",
            false,
            {
                // The first callback finishes the splash. The second hands over to the base-class
                // startSetting.
                finish()
            },
            {
                super.startSetting()
            }
        )

        fragment.show(supportFragmentManager, "")
    }

    private fun startMainPage() {
        val intent: Intent = intent
        val action: String? = intent.action
        // A launcher intent carrying a type extra is forwarded as it is, so MainActivity receives
        // its extras. Any other launch gets a fresh intent without them.
        if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && Intent.ACTION_MAIN == action
            && intent.hasExtra("type")
        ) {
            intent.setClassName(this, MainActivity::class.java.name)
            startActivity(intent)
        } else {
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        }
        // Finishing removes the splash, so Back from MainActivity does not return here.
        finish()
    }

    override fun finish() {
        super.finish()
        // The fade transition is applied after super.finish, so every exit through finish uses it,
        // including the announcement, permission and redirect paths.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onPermissionsSuccess() {
        FirebaseAnalytics.getInstance(this).logEvent("permissions_success", null)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        FirebaseAnalytics.getInstance(this).logEvent("permissions_denied", null)
        // A denial is logged but does not block startup; the app still continues to MainActivity.
        startMainPage()
    }

    private fun userProtocolDialog() {
        val userProtocolDialog = UserProtocolDialog(this, R.style.MyDialogTheme)
        userProtocolDialog.setYesOnclickListener(object : UserProtocolDialog.onYesOnclickListener {
            override fun onYesOnclick() {
                // The acceptance flag is saved before navigating. startMainActivity finishes this
                // activity, and the dialog is dismissed afterwards.
                SpUtils.put("click_privacy_policy_and_protocol", true)
                startMainActivity()
                userProtocolDialog.dismiss()
            }
        })
        userProtocolDialog.setUserProtocolOnclickListener(object : UserProtocolDialog.onUserProtocolOnclickListener {
            override fun onUserProtocolOnclick() {
                Util.goToWebActivity(
                    this@SplashActivity,
                    getString(R.string.user_agreement),
                    H5Constants.getUserAgreement(), true, false
                )
            }
        })
        userProtocolDialog.setPrivacyPolicOnclickListener(object : UserProtocolDialog.onPrivacyPolicOnclickListener {
            override fun onPrivacyPolicOnclick() {
                Util.goToWebActivity(
                    this@SplashActivity,
                    getString(R.string.privacy_policy),
                    H5Constants.getPrivacyPolicy(), true, false
                )


            }

        })
        userProtocolDialog.show()

    }

}
