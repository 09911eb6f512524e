/*
 * Receives Firebase Cloud Messaging pushes and turns each one that has a notification payload into
 * one of three things: an author-specific notification, an in-app game event, or a standard system
 * notification that opens MainActivity. onMessageReceived reads the type, linkType and linkContent
 * data keys and copies them into the launch Intent only when both link values are present. It also
 * checks that the user has notifications enabled before showing anything. sendNotification then
 * decodes linkContent from that same Intent, so those extras are the only way link data reaches
 * it. onNewToken forwards each refreshed registration token to MessageModel for upload.
 */
package com.branotia.shots.video.module;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.branotia.shots.video.R;
import com.branotia.shots.video.event.GameEvent;
import com.branotia.shots.video.network.model.MessageModel;
import com.branotia.shots.video.util.Util;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quarenia.common.model.LinkContent;
import com.quarenia.common.utils.JsonUtils;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.QuareNiaNotification;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtils.e("9527", "收到推送消息");
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Messages without a notification payload return here, so data-only pushes produce no
        // notification and no event.
        if (notification == null) {
            return;
        }
        String type = remoteMessage.getData().get("type");
        String linkType = remoteMessage.getData().get("linkType");
        String linkContent = remoteMessage.getData().get("linkContent");

        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is needed because the activity is started from a service context; CLEAR_TOP
        // brings an existing MainActivity forward instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Extras are attached only when both linkType and linkContent are non-empty, and type is
        // stored only alongside them. A push with a type but no link therefore gives
        // sendNotification no linkContent string to decode.
        if (!TextUtils.isEmpty(linkType) && !TextUtils.isEmpty(linkContent)) {
            intent.putExtra("linkType", linkType);
            intent.putExtra("linkContent", linkContent);
            intent.putExtra("type", type);
            Log.e("9527", "type==" + type);
            Log.e("9527", "linkType==" + linkType);
            Log.e("9527", "linkContent==" + linkContent);
        }
        LogUtils.e("9527", "push-msg=" + notification.getBody());

        LogUtils.e("9527", "context=" + getBaseContext());
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        boolean isShowNotification = true;
        // areNotificationsEnabled exists only from API 24, so below that isShowNotification stays
        // true and the notification is always attempted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //可以检验通知是否开启
            if (!notificationManager.areNotificationsEnabled()) {
                isShowNotification = false;
            }
        }
        if (isShowNotification) {
            // Type "3" with linkType "1" goes to the library's single-author notifier with the raw
            // linkContent string. Every other combination, including missing link data, goes
            // through sendNotification.
            if ("3".equals(type) && "1".equals(linkType)) {
                QuareNiaNotification.INSTANCE.notifyToSingleAuthor(this, notification.getTitle(),
                        notification.getBody(),linkContent,MainActivity.class);
            } else {
                sendNotification(notification, intent, notificationManager);
            }
        }
    }

    /**
     * There are two scenarios when onNewToken is called:
     * 1) When a new token is generated on initial app startup
     * 2) Whenever an existing token is changed
     * Under #2, there are three scenarios when the existing token is changed:
     * A) App is restored to a new device
     * B) User uninstalls/reinstalls the app
     * C) User clears app data
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        // Send the FCM registration token to the app server.
        sendRegistrationToServer(token);
    }

    private void scheduleJob() {
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Uploads the user's FCM registration token to the server.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        MessageModel.INSTANCE.uploadPushToken(token);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     */
    private void sendNotification(RemoteMessage.Notification remoteNotification,
                                  Intent intent, NotificationManager notificationManager) {
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // whose extras are replaced by the latest message, so tapping any shown notification opens
        // with the newest link data.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String channelId = "QuareNia";
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The linkContent extra written in onMessageReceived is parsed back here; a null result
        // skips all game handling and keeps the launcher icon.
        LinkContent linkContent = JsonUtils.decode(intent.getStringExtra("linkContent"), LinkContent.class);
        int smallIcon = R.mipmap.ic_launcher;
        if (null != linkContent) {
            // 开奖通知点击直接打开游戏页面
            if (linkContent.getLink().equals("game")) {
                // Game id 1 switches to the horse-game icon; other ids keep the launcher icon.
                if (linkContent.getGameId() == 1) {
                    smallIcon = R.mipmap.icon_game_horse;
                }
                // For notificationType 1 with the app in the foreground, a GameEvent is posted on
                // EventBus and the method returns without showing a system notification. In the
                // background the notification is built as usual.
                if (linkContent.getNotificationType() == 1) {
                    if (Util.INSTANCE.isAppRunningForeground(getApplicationContext())) {
                        EventBus.getDefault().post(new GameEvent(linkContent.getGameId(), linkContent.getGameUrl(), linkContent.getNotificationType()));
                        return;
                    }
                }
            }
        }
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(smallIcon)
                        .setContentTitle(remoteNotification.getTitle())
                        .setContentText(remoteNotification.getBody())
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel with an existing id does not reset the user's importance or
            // sound settings, so this runs on every message; without a channel, Oreo and later
            // drop the notification.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Firebase",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each new notification replace the previous one instead of adding
        // another.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
