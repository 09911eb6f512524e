/*
 * Posts Android notifications for push messages: a custom RemoteViews layout showing one author or
 * up to three authors, or a big-picture notification. The author paths decode push JSON, build an
 * Intent carrying link extras, and pass a layout and PendingIntent to customNotification.
 * customNotification checks permission, creates the channel, increments the shared NOTIFY_ID and
 * posts. Glide then loads avatars into NotificationTarget objects bound to the same layout,
 * notification and id, so each finished download re-posts that notification with the image filled
 * in. For this to work, the avatar loads must start after customNotification returns, reading
 * NOTIFY_ID before any other post changes it.
 */
package com.quarenia.common.utils

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.NotificationTarget
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quarenia.common.R
import com.quarenia.common.model.PushAuthor

object QuareNiaNotification {

    /**
     * Id of the most recently posted notification, shared by every method here. It is incremented
     * before each post, so the first notification gets id 1 and later posts never reuse an earlier
     * id while the process lives.
     */
    private var NOTIFY_ID = 0

    /**
     * Alternating off and on durations in milliseconds: wait 0, vibrate 180, pause 80, vibrate
     * 120. Used by both the builder and the channel.
     */
    private val VIBRATION_PATTERN = longArrayOf(0, 180, 80, 120)

    /**
     * Channel ids; createNotificationManager also uses each one as the channel's visible name.
     */
    const val CHANNEL_CHAT: String = "Chat"
    const val CHANNEL_DEFAULT: String = "Default"
    const val CHANNEL_RECOMMEND: String = "Recommend"

    /**
     * Returns without posting if title, content or dataJson is null, or if customNotification
     * returns null because notifications are disabled.
     */
    fun notifyToSingleAuthor(context: Context, title: String?, content: String?, dataJson: String?, toClazz: Class<out Activity>) {
        title ?: return
        content ?: return
        dataJson ?: return
        // The !! throws NullPointerException when the JSON cannot be decoded into a PushAuthor.
        val data = JsonUtils.decode(dataJson, PushAuthor::class.java)!!
        val intent = Intent(context, toClazz)
        val authorJson = """{
            "link":"author",
            "userId":${data.userId}
            }""".trimMargin()
        // Extras for the target activity; linkContent carries the JSON built above with the
        // author's userId.
        intent.putExtra("type", "1")
        intent.putExtra("linkType", "1")
        intent.putExtra("linkContent", authorJson)
        // The custom layout shows the author's nickname and description, while title and content
        // go only to the builder's standard text fields.
        val aloneView = RemoteViews(context.packageName, R.layout.notification_author_one_view).apply {
            this.setTextViewText(R.id.tv_title, data.nickname)
            this.setTextViewText(R.id.tv_content, data.desc)
        }
        // The request code follows the id of the notification about to be posted, so each
        // notification keeps its own PendingIntent and extras.
        val pendingIntent = PendingIntent.getActivity(context, NOTIFY_ID + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = customNotification(context, title, content, aloneView, pendingIntent, channel = CHANNEL_RECOMMEND) ?: return
        // Avatars starting with http are used as is; anything else is treated as a path and
        // appended to the base returned by GetCDN.getUsableUrl().
        val authorAvatar = if (data.avatar.startsWith("http")) data.avatar else GetCDN.getUsableUrl() + data.avatar
        // NOTIFY_ID was already incremented inside customNotification, so this target updates the
        // notification just posted rather than a new id.
        Glide.with(context).asBitmap().circleCrop().load(authorAvatar)
            .into(NotificationTarget(context, R.id.iv_avatar, aloneView, notification, NOTIFY_ID))
    }

    /**
     * dataJson must be a JSON array of PushAuthor; each avatar slot gets its own click target
     * opening that author.
     */
    fun notifyToAuthor(context: Context, title: String, content: String, dataJson: String, toClazz: Class<out Activity>) {
        val token = object : TypeToken<ArrayList<PushAuthor>>() {}.type
        val author = Gson().fromJson<ArrayList<PushAuthor>>(dataJson, token)
        // One Intent is reused for every author, with its extras overwritten on each pass; each
        // PendingIntent is created right after its author's extras are set.
        val intent = Intent(context, toClazz)
        // FLAG_CANCEL_CURRENT discards any earlier PendingIntent with the same request code, so a
        // new push replaces the extras of a previous one.
        val flag = PendingIntent.FLAG_CANCEL_CURRENT
        var pendingIntentOne: PendingIntent? = null
        var pendingIntentTow: PendingIntent? = null
        var pendingIntentThree: PendingIntent? = null
        author.forEachIndexed { index, data ->
            val authorJson = """{
            "link":"author",
            "userId":${data.userId}
            }""".trimMargin()
            intent.putExtra("type", "1")
            intent.putExtra("linkType", "1")
            intent.putExtra("linkContent", authorJson)
            // 每个头像使用不同的 requestCode，避免互相取消
            when (index) {
                1 -> {
                    pendingIntentThree = PendingIntent.getActivity(context, index, intent, flag)
                }
                2 -> {
                    pendingIntentTow = PendingIntent.getActivity(context, index, intent, flag)
                }
                else -> {
                    pendingIntentOne = PendingIntent.getActivity(context, index, intent, flag)
                }
            }
        }
        // With these pairings, iv_tow opens the author at index 1 and iv_three the author at index
        // 2, matching the avatar slots chosen in the loop below.
        val bigView = RemoteViews(context.packageName, R.layout.notification_custom_view).apply {
            this.setTextViewText(R.id.tv_title, title)
            this.setTextViewText(R.id.tv_content, content)
            this.setOnClickPendingIntent(R.id.iv_one, pendingIntentOne)
            this.setOnClickPendingIntent(R.id.iv_tow, pendingIntentThree)
            this.setOnClickPendingIntent(R.id.iv_three, pendingIntentTow)
        }
        // pendingIntentTow is only set when the list has at least three entries; with fewer, the
        // first author's intent is used instead.
        val notification = customNotification(context, title, content, bigView, pendingIntentTow ?: pendingIntentOne ?: return, true, CHANNEL_RECOMMEND) ?: return
        // Loads start only once the notification exists, since each NotificationTarget re-posts it
        // by id. All loads share bigView and one id, so every bitmap updates the same
        // notification.
        author.forEachIndexed { index, data ->
            val viewId = when (index) {
                1 -> R.id.iv_tow
                2 -> R.id.iv_three
                else -> R.id.iv_one
            }
            val url = if (data.avatar.startsWith("http")) data.avatar else GetCDN.getUsableUrl() + data.avatar
            Glide.with(context).asBitmap().circleCrop().load(url)
                .into(NotificationTarget(context, viewId, bigView, notification, NOTIFY_ID))
        }
    }

    /**
     * All three custom views use the same remoteViews. The Notification is returned so callers can
     * attach image loads. On API 24 and above it returns null when notifications are disabled,
     * posting nothing and leaving NOTIFY_ID unchanged.
     */
    fun customNotification(context: Context, title: String, content: String, remoteViews: RemoteViews, pendingIntent: PendingIntent, isBig: Boolean = false, channel: String = CHANNEL_DEFAULT): Notification? {
        val manager: NotificationManager = createNotificationManager(context, channel)
        // Android7.0在通知打开的时候判断app是否开启通知
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!manager.areNotificationsEnabled()) {
                return null
            }
        }
        // Incremented before posting so that, once this returns, NOTIFY_ID equals this
        // notification's id.
        NOTIFY_ID++
        val builder = createNotificationBuilder(context, title, content, channel, pendingIntent).apply {
            this.setCustomContentView(remoteViews)
            this.setCustomBigContentView(remoteViews)
            this.setCustomHeadsUpContentView(remoteViews)
        }
        val build = builder.build()
        builder.setPublicVersion(build)

        manager.notify(NOTIFY_ID, build)
        return build
    }

    /**
     * Tapping opens toClazz without extras. Unlike customNotification, this does not check whether
     * notifications are enabled.
     */
    fun bigPictureNotification(context: Context, title: String, content: String, resId: Int, toClazz: Class<out Activity>, channel: String = CHANNEL_CHAT) {
        val manager: NotificationManager = createNotificationManager(context, channel)
        val builder = createNotificationBuilder(context, title, content, channel, toClazz)

        builder.setStyle(
                NotificationCompat.BigPictureStyle()
                        .setBigContentTitle(title)
                        .setSummaryText(content)
                        .bigPicture(BitmapFactory.decodeResource(context.resources, resId)))//大图样式
        val notification = builder.build()
        // The pre-increment gives each post a fresh id; after ids 1 and 2, this one posts as 3.
        manager.notify(++NOTIFY_ID, notification)
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means every notification built through this overload
     * for the same activity class shares one PendingIntent.
     */
    private fun createNotificationBuilder(context: Context, title: String, content: String, channel: String, toClazz: Class<out Activity>): NotificationCompat.Builder {
        val intent = Intent(context, toClazz)
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        return createNotificationBuilder(context, title, content, channel, pendingIntent)
    }

    /**
     * Sound, vibration, lights and priority set here take effect below API 26; from API 26 on, the
     * channel's settings govern them.
     */
    private fun createNotificationBuilder(context: Context, title: String, content: String, channel: String, pendingIntent: PendingIntent): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channel)
            .apply {
                this.setAutoCancel(true)
            }.apply {
                this.setTicker(content)
                    .setContentText(content)
                    .setContentTitle(title)
                    .setSmallIcon(R.mipmap.logo)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setVibrate(VIBRATION_PATTERN)
                    .setLights(Color.GREEN, 1000, 1000)
                    .setContentIntent(pendingIntent)
            }
    }

    /**
     * Runs before every post. On API 26 and above, creating a channel whose id already exists
     * leaves a single channel with that id, and the system keeps its existing importance.
     */
    private fun createNotificationManager(context: Context, channel: String): NotificationManager {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android8.0及以上需要通知渠道
            val channelChat = NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT).apply {
                this.enableLights(true)
                this.lightColor = context.getColor(R.color.colorAccent)
                this.description = "Receive new message"
                this.enableVibration(true)
                this.vibrationPattern = VIBRATION_PATTERN
                this.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            }
            manager.createNotificationChannel(channelChat)
        }
        return manager
    }

}
