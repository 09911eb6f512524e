package com.branotia.shots.video.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarenia.common.utils.LogUtils;

/**
 * Starts the activity carried by the received notification click intent.
 */
public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.i("NotificationClickReceiver", "接受到消息");
        // The received intent is started as is. It must already name the target activity, and
        // because a receiver context is not an activity it also needs FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent);
    }
}
