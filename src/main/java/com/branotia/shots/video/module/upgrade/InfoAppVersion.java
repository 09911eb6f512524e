/*
 * Holds the details of an available app version and turns its flags into decisions for the client.
 * showDialog combines the Wi-Fi requirement with a silence window measured from a timestamp that
 * SpUtils stores under "show_update_date". getForcedUpdate(Context) checks the installed version
 * code against the invalidVersion string and minViableVersion. useGoogleUpdate chooses an update
 * through Google unless downloadUrl looks like a direct link. The remaining members are plain
 * accessors.
 */
package com.branotia.shots.video.module.upgrade;

import android.content.Context;
import android.text.TextUtils;

import com.branotia.shots.video.VideoShotsApp;
import com.quarenia.common.utils.NetworkUtils;
import com.quarenia.common.utils.SpUtils;
import com.quarenia.common.utils.VersionUtils;

import org.joda.time.DateTime;

public class InfoAppVersion{

    private int appType;
    private String changeDesc;
    private String remark;
    private int state;
    private int upgradeChannel;
    private int usingWifi;
    private String downloadUrl;
    private String versionNumber;
    private int minViableVersion;
    private String invalidVersion;
    private int forcedUpdate;
    private long silenceCycle;
    private String beginTime;
    private String endTime;
    private int popup;
    private int versionCode;

    /**
     * Returns true only when the Wi-Fi rule is met and no silence window is running.
     */
    public boolean showDialog() {
        return isHasWifi() && !isSilenceCycle();
    }

    public boolean isHasWifi() {
        // A usingWifi value of 1 requires an active Wi-Fi connection; any other value, including
        // 0, allows any network.
        if (usingWifi == 1) {
            if (!NetworkUtils.isWifiConnected(VideoShotsApp.getAppContext())) {
                return false;
            }
        }
        return true;
    }

    public boolean isSilenceCycle() {
        if (silenceCycle == 0) {
            return false;
        }
        // silenceCycle is in seconds and the stored time is in milliseconds. With a cycle of 86400
        // and a last prompt 3600000 ms ago, 3600000 < 86400000, so the prompt stays suppressed; a
        // cycle of 0 or no stored time never suppresses.
        long dateTime = (long) SpUtils.get("show_update_date", 0L);
        if (dateTime == 0) {
            return false;
        }
        DateTime lastDateTime = new DateTime(dateTime);
        DateTime cur = DateTime.now();
        if (cur.getMillis() - lastDateTime.getMillis() < (silenceCycle * 1000)) {
            return true;
        }
        return false;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getUpgradeChannel() {
        return upgradeChannel;
    }

    public void setUpgradeChannel(int upgradeChannel) {
        this.upgradeChannel = upgradeChannel;
    }

    public int getUsingWifi() {
        return usingWifi;
    }

    public void setUsingWifi(int usingWifi) {
        this.usingWifi = usingWifi;
    }

    public long getSilenceCycle() {
        return silenceCycle;
    }

    public void setSilenceCycle(long silenceCycle) {
        this.silenceCycle = silenceCycle;
    }

    /**
     * The version is matched as a substring of the whole string with no splitting, so "12" is
     * found in "123,456".
     */
    private boolean isInvalidVersion(String version) {
        // 作废版本列表
        if (TextUtils.isEmpty(invalidVersion)) {
            return false;
        }
        return invalidVersion.contains(version);
    }

    public int getMinViableVersion() {
        return minViableVersion;
    }

    public void setMinViableVersion(int minViableVersion) {
        this.minViableVersion = minViableVersion;
    }

    public String getInvalidVersion() {
        return invalidVersion;
    }

    public void setInvalidVersion(String invalidVersion) {
        this.invalidVersion = invalidVersion;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    /**
     * Ignores the forcedUpdate field. It returns 1 when the installed code is listed as invalid or
     * is at or below minViableVersion, and 0 otherwise; with minViableVersion 40, code 40 is
     * forced and 41 is not.
     */
    public int getForcedUpdate(Context context) {
        int appVersionCode = VersionUtils.getVersionCode(context.getApplicationContext());
        if (isInvalidVersion("" + appVersionCode)) {
            return 1;
        } else {
            if (appVersionCode <= minViableVersion) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Returns the stored flag unchanged, unlike the Context overload, which derives its answer
     * from the installed version.
     */
    public int getForcedUpdate() {
        return forcedUpdate;
    }

    public boolean useGoogleUpdate() {
        if (TextUtils.isEmpty(downloadUrl)) {
            return true;
        }
        return !(downloadUrl.startsWith("http") || downloadUrl.endsWith(".apk"));
    }

    public void setForcedUpdate(int forcedUpdate) {
        this.forcedUpdate = forcedUpdate;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getChangeDesc() {
        return changeDesc;
    }

    public void setChangeDesc(String changeDesc) {
        this.changeDesc = changeDesc;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPopup() {
        return popup;
    }

    public void setPopup(int popup) {
        this.popup = popup;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

}
