/*
 * Counts started activities and treats the first start and the last stop as the app's switches to
 * foreground and background. On each switch it resumes or pauses OnLineTimeUtil. On return to
 * foreground it renews the session id unless the previous background switch, stored under
 * pre_join_time, was less than 300000 ms ago.
 */
package com.branotia.shots.video.util;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.branotia.dataplatform.model.ConfigurationModel;
import com.quarenia.common.utils.SpUtils;

public class LifecycleHelper {
    private int rusumeActivityCount = 0;

    private static LifecycleHelper lifecycleHelper;

    public static LifecycleHelper getInstance() {
        if (lifecycleHelper == null) {
            lifecycleHelper = new LifecycleHelper();
        }
        return lifecycleHelper;
    }

    public void register(Application mApplication) {
        if (null != mApplication) {
            mApplication.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
                @Override
                public void onActivityStarted(Activity activity) {
                    // The counter is compared before it is incremented, so only the start that
                    // takes it from 0 to 1 counts as coming to the foreground.
                    if (rusumeActivityCount++ == 0) {
                        // 前台
                        OnLineTimeUtil.INSTANCE.onResume();
                        Log.e("90909", "后台 --> 前台");

                        long preJoinTime = (long) SpUtils.get("pre_join_time", 0L);
                        // A stored 0 means no background time was ever saved, so the session is
                        // renewed; backgrounding at T and returning at T+120000 keeps the id,
                        // while returning at T+400000 renews it.
                        if (preJoinTime != 0 && System.currentTimeMillis() - preJoinTime < 300000) {

                        } else {
                            ConfigurationModel.getInstance().updateSessionId();
                        }

                    }

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    if (--rusumeActivityCount == 0) {
                        // 后台
                        OnLineTimeUtil.INSTANCE.onPause();
                        SpUtils.put("pre_join_time", System.currentTimeMillis());
                        Log.e("90909", "前台 --> 后台");

                    }
                }
            });
        }
    }
}
