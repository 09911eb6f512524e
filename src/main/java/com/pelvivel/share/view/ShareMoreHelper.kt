/*
 * Opens a styled share board offering WhatsApp, Facebook and Instagram plus custom buttons, and
 * routes each tap. The click listener built in shareMore sends custom buttons other than "More" to
 * customButton. Real platforms and "More" get a fresh ShareAction with callbacks from
 * setShareCallback, then share. The context must be an Activity, since both paths cast it.
 */
package com.pelvivel.share.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.share.R
import com.pelvivel.share.entity.ShareEntity
import com.pelvivel.share.listener.ShareCallback
import com.quarenia.common.utils.ClipUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.umeng.socialize.shareboard.SnsPlatform
import com.umeng.socialize.utils.ShareBoardlistener

object ShareMoreHelper {

    /**
     * Built once and reused for every board opened: zero status bar height, translucent dark
     * background, white text and no indicator.
     */
    private val config: ShareBoardConfig = ShareBoardConfig()
            .setStatusBarHeight(0).setShareboardBackgroundColor(Color.parseColor("#E6151516"))
            .setMenuItemBackgroundColor(Color.TRANSPARENT).setMenuItemTextColor(Color.WHITE)
            .setTitleText("SHARE TO").setCancelButtonText("CANCEL")
            .setTitleTextColor(Color.WHITE).setCancelButtonTextColor(Color.WHITE)
            .setCancelButtonBackground(Color.parseColor("#E61F2022"))
            .setIndicatorVisibility(false)

    /**
     * When isMy is true, a Delete button is added between More and Download; buttons show in the
     * order they are added.
     */
    fun shareMore(context: Context, isMy: Boolean, shareEntity: ShareEntity, shareListener: ShareCallback) {

        val umShareListener: ShareBoardlistener =object : ShareBoardlistener{
            override fun onclick(platform: SnsPlatform, share_media: SHARE_MEDIA?) {
                // "More" arrives as a custom button, so its platform is set to SHARE_MEDIA.MORE to
                // send it down the ShareAction branch.
                if (platform.mKeyword == "More") {
                    platform.mPlatform = SHARE_MEDIA.MORE
                }
                // A null share_media marks a custom button; "More" is excluded so it falls to the
                // else branch.
                if (share_media == null && platform.mKeyword != "More") {
                    customButton(context, platform, shareEntity.videoId, shareEntity.videoLink, shareListener)
                } else {
                    val shareAction = ShareAction(context as Activity)
                    // Instagram and Facebook get only the image at imgUrl; every other platform,
                    // including MORE and WhatsApp, gets title, link and description as three text
                    // lines.
                    if (platform.mPlatform == SHARE_MEDIA.INSTAGRAM) {
                        shareAction.withMedia(UMImage(context, shareEntity.imgUrl))
                    } else if (platform.mPlatform == SHARE_MEDIA.FACEBOOK) {
                        shareAction.withMedia(UMImage(context, shareEntity.imgUrl))
                    } else {
                        shareAction.withText("""
                                    |${shareEntity.title}
                                    |${shareEntity.shareLink}
                                    |${shareEntity.desc}
                                    """.trimMargin())
                    }
                    shareAction.setPlatform(platform.mPlatform)
                    // The callback is attached before share() so that the result reaches
                    // shareListener.
                    setShareCallback(context, shareAction, shareListener)
                    shareAction.share()
                }
            }
        }

        // Throws ClassCastException if context is not an Activity.
        val mShareAction = ShareAction(context as Activity)
        mShareAction.setDisplayList(SHARE_MEDIA.WHATSAPP, SHARE_MEDIA.FACEBOOK, SHARE_MEDIA.INSTAGRAM)
        mShareAction.addButton("Copy url", "Copy url", "ic_copy_url", "ic_copy_url")
        mShareAction.addButton("More", "More", "ic_share_more", "ic_share_more")

        if (isMy) {
            mShareAction.addButton("Delete", "Delete", "ic_delete_my", "ic_delete_my")
        }
        mShareAction.addButton("Download", "Download", "ic_download", "ic_download")
        mShareAction.addButton("Not Interested", "Not Interested", "ic_dislike", "ic_dislike")
        // addButton returns the same ShareAction, so the listener and the config are set on the
        // instance that opens the board.
        mShareAction.addButton("Report", "Report", "ic_report", "ic_report")
                .setShareboardclickCallback(umShareListener)
                .open(config)
    }

    /**
     * "None" does nothing and "Copy url" is handled here without reaching shareListener; every
     * other keyword, such as Delete or Report, goes to onCustomButton with videoId and link.
     */
    internal fun customButton(context: Context, snsPlatform: SnsPlatform, videoId: String, link: String, shareListener: ShareCallback) {
        //自定义按钮的消息响应
        when (snsPlatform.mKeyword) {
            "None" -> {
            }
            "Copy url" -> {
                ClipUtils.setContentToClip(context, link);
                ToastUtils.showShort("Copied");
            }
            else -> shareListener.onCustomButton(snsPlatform.mKeyword, videoId, link)
        }
    }

    /**
     * Only success is forwarded to shareListener; error and cancel only show a toast and onStart
     * does nothing, so the caller is not told of failures.
     */
    internal fun setShareCallback(context: Context, shareAction: ShareAction, shareListener: ShareCallback) {
        shareAction.setCallback(object : UMShareListener {
            override fun onResult(share_media: SHARE_MEDIA) {
                shareListener.onSuccess(share_media)
            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                Toast.makeText(context, context.getString(R.string.share_fail), Toast.LENGTH_SHORT).show()
            }

            override fun onCancel(share_media: SHARE_MEDIA) {
                Toast.makeText(context, context.getString(R.string.share_cancel), Toast.LENGTH_SHORT).show()
            }

            override fun onStart(share_media: SHARE_MEDIA) {

            }
        })
    }
}
