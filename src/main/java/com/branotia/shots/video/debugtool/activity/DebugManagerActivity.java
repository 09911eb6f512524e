/*
 * A preference screen that serves as the entry to the debug tools. It loads the debug preference
 * layout, sets the list colours, and opens DebugConfigListActivity with type 2 when the server API
 * preference is tapped, passing debug_config.xml under the "mtdc" debug root directory.
 */
package com.branotia.shots.video.debugtool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.branotia.shots.video.R;
import com.branotia.shots.video.debugtool.utils.DebugUtils;

public class DebugManagerActivity extends PreferenceActivity {
    public static final String TAG = "DebugManagerActivity";

    // 获取xml路径
    public String mXMLPath = DebugUtils.getMTRootDirs("mtdc") + "/debug_config.xml";

    private Preference mServerForApi;

    public static void show(Context c) {
        Intent in = new Intent(c, DebugManagerActivity.class);
        c.startActivity(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        addPreferencesFromResource(R.xml.debug_preference);
        getListView().setCacheColorHint(getResources().getColor(R.color.color_666666));
        getListView().setBackgroundColor(getResources().getColor(R.color.white));
        mServerForApi = findPreference(getResources().getString(R.string.KEY_SERVER_API));
        // The click handler is attached only when a preference with that key exists in the layout;
        // returning true marks the click as handled.
        if (null != mServerForApi) {
            mServerForApi.setOnPreferenceClickListener(preference -> {
                startConfigListActivity(2);
                return true;
            }
            );
        }
    }

    private void startConfigListActivity(int configType) {
        DebugConfigListActivity.show(this, mXMLPath, configType);
    }
}
