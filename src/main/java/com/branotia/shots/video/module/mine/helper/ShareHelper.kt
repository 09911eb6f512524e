/*
 * Builds ACTION_SEND intents and starts them to share text, images or videos, either through a
 * system chooser or aimed at a fixed package or component. Media shares first turn a local file
 * path into a MediaStore content uri with obtainUri, which scans the external video or image table
 * row by row. If no row matches, the stream extra is null. The object holds no state, so each call
 * builds a fresh intent.
 */
package com.branotia.shots.video.module.mine.helper

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

object ShareHelper {

    /**
     * Limits the invite and text to the com.whatsapp package, so if that package is absent
     * startActivity throws ActivityNotFoundException; callers can check checkAppInstalled first.
     */
    fun openWhatapp(context: Context) {
        val url = "https://chat.whatsapp.com/INVITE_CODE"
        val intent = Intent()
        intent.data = Uri.parse(url)
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, ".....发送的消息.")
        // Set with the data, as setting the type alone clears the invite link
        intent.setDataAndType(intent.data, "text/plain")
        // setPackage makes the intent resolve only within this package, with no chooser shown.
        intent.setPackage("com.whatsapp")
        context.startActivity(intent)
    }

    fun shareVideoTo(
        context: Context,
        description: String,
        videoPath: String
    ) {
        val intent = Intent(Intent.ACTION_SEND)
        // The uri may be null when the path is not indexed in MediaStore.
        intent.putExtra(Intent.EXTRA_STREAM, obtainUri(context, true, videoPath))
        intent.type = "video/*"
        context.startActivity(Intent.createChooser(intent, "Share to"))
    }

    fun imageShare(
        context: Context,
        imagePath: String
    ) {
        // The explicit component pins the receiving activity inside the chooser intent.
        val shareName = ComponentName(
            "com.instagram.android",
            "com.instagram.share.common.ShareHandlerActivity"
        )
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, obtainUri(context, false, imagePath))
        intent.type = "image/*"
        intent.component = shareName
        context.startActivity(Intent.createChooser(intent, "Share to"))
    }

    fun videoShare(
        context: Context,
        videoPath: String
    ) {
        val shareName = ComponentName(
            "com.instagram.android",
            "com.instagram.share.common.ShareHandlerActivity"
        )
        val intent = Intent(Intent.ACTION_SEND)
        // The true flag makes obtainUri search the video table, not the image table.
        val uri = obtainUri(context, true, videoPath)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "video/*"
        intent.component = shareName
        context.startActivity(Intent.createChooser(intent, "Share to"))
    }

    fun shareWhatsApp(
        context: Context,
        description: String,
        targetImageUrl: String
    ) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, description)
        intent.type = "text/*"
        intent.setPackage("com.whatsapp")
        context.startActivity(intent)

    }

    /**
     * A null name returns false without a query; a NameNotFoundException is logged and also
     * returns false.
     */
    fun checkAppInstalled(context: Context, pkgName: String?): Boolean {
        if (pkgName == null) return false;
        try {
            val packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            if (packageInfo != null)
                return true;
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace();
        }
        return false;
    }

    // Looks up the MediaStore content uri whose _data column equals the given file path
    private fun obtainUri(context: Context, video: Boolean, filePath: String): Uri? {
        var uri: Uri? = null
        val intentUri: Uri
        var uriCursor: Cursor? = null

        // The base uri must match the queried table so the appended _id points at the same row.
        if (video) {
            intentUri = Uri.parse("content://media/external/video/media")
            uriCursor = context.contentResolver
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "title")

        } else {
            intentUri = Uri.parse("content://media/external/images/media")
            uriCursor = context.contentResolver
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "bucket_display_name")

        }
        if (uriCursor != null) {
            // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop is
            // skipped and null is returned.
            uriCursor.moveToFirst()
            while (!uriCursor.isAfterLast) {
                val tPath: String = uriCursor.getString(uriCursor.getColumnIndex("_data"))
                if (filePath == tPath) {
                    uri = Uri.withAppendedPath(
                        intentUri,
                        "" + uriCursor.getInt(uriCursor.getColumnIndex("_id"))
                    )
                    break
                }

                uriCursor.moveToNext()
            }
            // Also reached after the break, so the cursor is closed whether or not a match was
            // found.
            uriCursor.close()
        }
        return uri
    }
}
