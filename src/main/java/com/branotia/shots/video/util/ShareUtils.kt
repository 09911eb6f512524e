/*
 * Each public share method builds a link and some text, then passes them, with an optional file,
 * to the private share. share routes by the type constant to the clipboard, the Facebook share
 * dialog, or an ACTION_SEND intent that sendIntent builds and start launches. shareGame skips that
 * routing and always opens a system chooser. The only state is the last Facebook dialog, which
 * onStateChanged clears.
 */
package com.branotia.shots.video.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.quarenia.common.constants.H5Constants
import com.quarenia.common.model.FamilyBean
import com.branotia.shots.video.module.mine.model.UserVideoInfo
import com.quarenia.common.network.api.ApiDomainManager
import com.quarenia.common.utils.ClipUtils
import com.quarenia.common.utils.ToastUtils
import java.io.File

/**
 * Shares videos, home pages, families, invites and games to WhatsApp, Instagram, Facebook, Twitter
 * or the clipboard. WhatsApp/Instagram/Twitter go through Android send intents, Facebook through
 * its share dialog. Observes its host's lifecycle and drops the Facebook dialog when it is destroyed.
 */
class ShareUtils : LifecycleEventObserver {

    companion object {
        // 与发布页分享图标的下标一致：vhot, facebook, twitter, whatsapp, ins
        const val V_HOT_TYPE = 0
        const val FACEBOOK_TYPE = 1
        const val TWITTER_TYPE = 2
        const val WHATS_APP_TYPE = 3
        const val INSTAGRAM_TYPE = 4
        /**
         * For COPY_TYPE, only the link goes on the clipboard and the text is dropped.
         */
        const val COPY_TYPE = 5
    }

    /**
     * Replaced on every Facebook share, so it holds only the latest dialog.
     */
    private var shareDialog: ShareDialog? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // This runs only if the object has been added as an observer of some lifecycle, and every
        // event other than ON_DESTROY is ignored.
        if (event == Lifecycle.Event.ON_DESTROY) shareDialog = null
    }

    /**
     * path is the local video file for WhatsApp and Instagram; file is the cover image for Twitter.
     */
    fun shareVideo(
        context: Context?, videoInfo: UserVideoInfo?, type: Int, path: String, file: File? = null,
        callbackManager: CallbackManager? = null, facebookCallback: FacebookCallback<Sharer.Result>? = null,
        fragment: Fragment? = null
    ) {
        // A null videoInfo gives the bare videoPlay prefix as the link and an empty title, so the
        // message is just that link.
        val link = H5Constants.videoPlay + (videoInfo?.id ?: "")
        // A path that is not an existing regular file, including an empty string, becomes null, so
        // WhatsApp and Instagram then get text only.
        share(context, type, videoInfo?.title ?: "", link, File(path).takeIf { it.isFile }, file,
            callbackManager, facebookCallback, fragment)
    }

    fun shareHomePage(
        context: Context?, type: Int, userId: String?, avatar: String?, name: String?, des: String?,
        callbackManager: CallbackManager?, facebookCallback: FacebookCallback<Sharer.Result>?,
        fragment: Fragment?, file: File? = null
    ) {
        val link = ApiDomainManager.getGuanWangDomain() + "?userId=" + (userId ?: "")
        // Null parts are dropped before joining. Name "A" with a null des gives "A"; if both are
        // null the text is "", and share sends the link alone.
        share(context, type, listOfNotNull(name, des).joinToString(" "), link, null, file,
            callbackManager, facebookCallback, fragment)
    }

    fun shareInviteFriends(
        context: Context?, type: Int, userId: String?, callbackManager: CallbackManager?,
        facebookCallback: FacebookCallback<Sharer.Result>?, fragment: Fragment?
    ) {
        val link = ApiDomainManager.getGuanWangDomain() + "?inviteUserId=" + (userId ?: "")
        // Invites carry no text or file, so every route sends just the link.
        share(context, type, "", link, null, null, callbackManager, facebookCallback, fragment)
    }

    fun shareFamily(
        context: Context?, type: Int, familyBean: FamilyBean, callbackManager: CallbackManager?,
        facebookCallback: FacebookCallback<Sharer.Result>?, fragment: Fragment?, file: File?
    ) {
        val link = ApiDomainManager.getGuanWangDomain() + "?familyId=" + familyBean.id
        share(context, type, familyBean.familyName + " " + familyBean.introduce, link, null, file,
            callbackManager, facebookCallback, fragment)
    }

    /**
     * The game link and its picture go to whichever app the user picks.
     */
    fun shareGame(activity: Activity, gameId: String, imagePath: String?, fragment: Fragment?) {
        // A null imagePath, or one that is not a regular file, makes this a text/plain intent
        // carrying only the game url.
        val intent = sendIntent(activity, H5Constants.getGameUrl(gameId), imagePath?.let { File(it) }, "image/*")
        // The chooser appears every time, even if the user has set a default app for this kind of
        // intent.
        activity.startActivity(Intent.createChooser(intent, "Share to"))
    }

    private fun share(
        context: Context?, type: Int, text: String, link: String, video: File?, image: File?,
        callbackManager: CallbackManager?, facebookCallback: FacebookCallback<Sharer.Result>?, fragment: Fragment?
    ) {
        // Without a context nothing is shared and nothing is reported.
        context ?: return
        // For example, text "Hi" and link L give "Hi L", and blank text gives L alone; the copy
        // and Facebook routes ignore this message and use only the link.
        val message = if (text.isBlank()) link else "$text $link"
        // Type values not matched below, V_HOT_TYPE among them, fall through and do nothing.
        when (type) {
            COPY_TYPE -> {
                ClipUtils.setContentToClip(context, link)
                ToastUtils.showSmallToast("Copied")
            }
            FACEBOOK_TYPE -> {
                // A fragment host wins over an Activity context; with neither, the share returns
                // silently.
                val dialog = when {
                    fragment != null -> ShareDialog(fragment)
                    context is Activity -> ShareDialog(context)
                    else -> return
                }
                // Without both a manager and a callback the dialog's outcome is not reported; with
                // them, the host must still pass its activity results to callbackManager for the
                // callback to fire.
                if (callbackManager != null && facebookCallback != null) {
                    dialog.registerCallback(callbackManager, facebookCallback)
                }
                shareDialog = dialog
                // Facebook receives only the link as content; the text is not passed.
                dialog.show(ShareLinkContent.Builder().setContentUrl(Uri.parse(link)).build())
            }
            TWITTER_TYPE -> {
                // If the installed check says yes, the message and optional cover image go to the
                // app by send intent. Otherwise the web tweet page opens with the url-encoded
                // message and no image.
                if (Util.checkAppInstalled(context, "com.twitter.android")) {
                    start(context, fragment, sendIntent(context, message, image, "image/*").setPackage("com.twitter.android"), 9527)
                } else {
                    context.startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(message))))
                }
            }
            // WhatsApp and Instagram get the video file, not the cover. If the target app is
            // missing, startActivity throws ActivityNotFoundException, which propagates to the
            // caller.
            WHATS_APP_TYPE -> start(context, fragment, sendIntent(context, message, video, "video/*").setPackage("com.whatsapp"), 9528)
            INSTAGRAM_TYPE -> start(context, fragment, sendIntent(context, message, video, "video/*").setPackage("com.instagram.android"), 9529)
        }
    }

    /**
     * The fragment, when there is one, gets the app's answer under the request code (9527 Twitter,
     * 9528 WhatsApp, 9529 Instagram) and counts the share there.
     */
    private fun start(context: Context, fragment: Fragment?, intent: Intent, requestCode: Int) {
        // Without a fragment no result comes back, and the context should be an Activity because
        // no FLAG_ACTIVITY_NEW_TASK is added.
        if (fragment != null) fragment.startActivityForResult(intent, requestCode) else context.startActivity(intent)
    }

    /**
     * A text send intent, carrying the file as a stream when there is one.
     */
    private fun sendIntent(context: Context, text: String, file: File?, mimeType: String): Intent {
        val intent = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text)
        // A missing file or a directory falls back to text/plain, so the image or video type is
        // set only when a stream is attached.
        if (file != null && file.isFile) {
            // getUriForFile throws IllegalArgumentException unless the manifest declares a
            // FileProvider with the authority <package>.fileprovider whose paths cover this file.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            // The read grant lets the receiving app open the content uri without needing storage
            // permission of its own.
            intent.putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.type = mimeType
        } else {
            intent.type = "text/plain"
        }
        return intent
    }
}
