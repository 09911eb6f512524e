/*
 * Keeps the debug addresses of the API, login and H5 servers in a lazily created singleton backed
 * by the debug_config SharedPreferences. The static current addresses start at ServiceProvider's
 * deployment values, and initFromPreference swaps in any saved ones. A change runs in order:
 * setFilePath, then init with a type constant to load that type's items from XML and pick its key,
 * then saveConfig, which stores the choice and reloads all three addresses.
 */
package com.branotia.shots.video.debugtool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.branotia.shots.video.R;
import com.branotia.shots.video.VideoShotsApp;
import com.branotia.shots.video.debugtool.item.DebugInfoItem;
import com.branotia.shots.video.debugtool.item.DebugInfoItems;
import com.branotia.shots.video.debugtool.item.ServerItems;
import com.branotia.shots.video.debugtool.utils.ServiceProvider;

/**
 * @Description: debug调试配置管理类
 */
public class DebugManager {

    /**
     * Preference keys read from string resources; they stay null until the first getDMInstance
     * call runs initKey.
     */
    public static String PREFERENCE_KEY_API;
    public static String PREFERENCE_KEY_LOGIN;
    public static String PREFERENCE_KEY_H5;
    // 调试配置文件路径
    public static final String DEBUG_CONFIG_FILE_PATH = "config_file_path";
    // 调试配置类型
    public static final String DEBUG_CONFIG_SETTING_TYPE = "config_setting_type";
    // 调试类型：接口服务器
    public static final int DM_CONTENT_TYPE_API_ADDRESS = 2;
    // 调试类型：登录服务器
    public static final int DM_CONTENT_TYPE_LOGIN_ADDRESS = 3;
    // 调试类型：H5服务器
    public static final int DM_CONTENT_TYPE_H5_ADDRESS = 4;

    private static DebugManager mInstance = null;
    private SharedPreferences mSP;
    private Context mContext;
    private String mFilePath;
    private String mCurrPreferenceKey;
    private static String FORMAL_API_ADDRESS  = ServiceProvider.getApiDeployment();
    private static String FORMAL_LOGIN_ADDRESS = ServiceProvider.getLoginDeployment();
    private static String FORMAL_H5_ADDRESS = ServiceProvider.getH5Deployment();
    /**
     * These are static, so they outlive DMDestroy and can be read without an instance. Until
     * initFromPreference runs they equal the formal addresses.
     */
    private static String mCurrApiAddress = FORMAL_API_ADDRESS;
    private static String mCurrLoginAddress = FORMAL_LOGIN_ADDRESS;
    private static String mCurrH5Address = FORMAL_H5_ADDRESS;
    DebugInfoItems mItems = null;

    private DebugManager() {
        mContext = VideoShotsApp.getAppContext();
        mSP = mContext.getSharedPreferences("debug_config", Context.MODE_PRIVATE);
        initKey();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; after DMDestroy the
     * next call builds a fresh one.
     */
    public static synchronized DebugManager getDMInstance() {
        if (mInstance == null) {
            mInstance = new DebugManager();
        }
        return mInstance;
    }

    /**
     * Drops the singleton and its context. The static addresses and keys are left as they are, so
     * the static getters keep returning the last loaded values.
     */
    public void DMDestroy() {
        mContext = null;
        mInstance = null;
        if (null != mItems) {
            mItems.selfDestroy();
        }
    }

    public Context getCtx() {
        return mContext;
    }

    public DebugInfoItems getItems() {
        return mItems;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String path) {
        this.mFilePath = path;
    }

    private void initKey() {
        PREFERENCE_KEY_API = mContext.getResources().getString(R.string.KEY_SERVER_API);
        PREFERENCE_KEY_LOGIN = mContext.getResources().getString(R.string.KEY_SERVER_LOGIN);
        PREFERENCE_KEY_H5 = mContext.getResources().getString(R.string.KEY_SERVER_H5);
    }

    /**
     *
     * @param type
     *          指定要解析的item的类型
     */
    public void init(int type) {
        // Clears the previous type's items before loading, so at most one type's list is held at a
        // time.
        if (null != mItems) {
            mItems.clearDebugInfoItem();
            mItems = null;
        }

        switch (type) {
            case DM_CONTENT_TYPE_API_ADDRESS:
                mItems = ServerItems.getServerItemsFromXML("api_server", mFilePath);
                mCurrPreferenceKey = mContext.getResources().getString(R.string.KEY_SERVER_API);
                break;
            case DM_CONTENT_TYPE_LOGIN_ADDRESS:
                mItems = ServerItems.getServerItemsFromXML("login_serve", mFilePath);
                mCurrPreferenceKey = mContext.getResources().getString(R.string.KEY_SERVER_LOGIN);
                break;
            case DM_CONTENT_TYPE_H5_ADDRESS:
                mItems = ServerItems.getServerItemsFromXML("h5_server", mFilePath);
                mCurrPreferenceKey = mContext.getResources().getString(R.string.KEY_SERVER_H5);
                break;
            // An unknown type leaves mItems null and keeps whatever preference key was selected
            // before.
            default:
                break;
        }
    }

    public void initFromPreference(){
        // Each getString falls back to the formal address when nothing has been saved under that
        // key.
        mCurrApiAddress = mSP.getString(PREFERENCE_KEY_API, DebugManager.FORMAL_API_ADDRESS);
        mCurrLoginAddress = mSP.getString(PREFERENCE_KEY_LOGIN, DebugManager.FORMAL_LOGIN_ADDRESS);
        mCurrH5Address = mSP.getString(PREFERENCE_KEY_H5, DebugManager.FORMAL_H5_ADDRESS);
    }

    /**
     * Keeps the chosen address under the current type's key, where initFromPreference reads it.
     */
    public void saveConfig(Bundle args) {
        // The address is read from the bundle under the name of DebugInfoItem.KEY.COMMENT. apply
        // writes to disk in the background but updates the in-memory values at once, so the reload
        // below already sees the new value.
        mSP.edit().putString(mCurrPreferenceKey, args.getString(DebugInfoItem.KEY.COMMENT.name())).apply();
        initFromPreference();
    }

    public static String getmCurrApiAddress(){
        return mCurrApiAddress;
    }

    public static String getmCurrLoginAddress(){
        return mCurrLoginAddress;
    }

    public static String getmCurrH5Address(){
        return mCurrH5Address;
    }

}
