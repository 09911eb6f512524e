// Replacement for UMeng's ShareAction: shares text or an image link through an Android send intent
// aimed at the platform's app (any app for MORE), and shows a share board of platforms and added buttons.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMImage image;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;
    private final List<SnsPlatform> board = new ArrayList<>();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        for (SHARE_MEDIA media : platforms) {
            SnsPlatform item = new SnsPlatform();
            // Each button is labelled with the enum constant's name, such as WHATSAPP, and the
            // board is a plain list dialog with no icons, unlike UMeng's icon board.
            item.mShowWord = media.name();
            item.mKeyword = media.name();
            item.mPlatform = media;
            board.add(item);
        }
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform item = new SnsPlatform();
        item.mShowWord = showWord;
        item.mKeyword = keyword;
        item.mIcon = icon;
        item.mGrayIcon = grayIcon;
        board.add(item);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public void open() {
        open(new ShareBoardConfig());
    }

    public void open(ShareBoardConfig config) {
        String[] words = new String[board.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = board.get(i).mShowWord;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setItems(words, (dialog, which) -> {
            SnsPlatform item = board.get(which);
            if (boardListener != null) {
                boardListener.onclick(item, item.mPlatform);
            } else if (item.mPlatform != null) {
                setPlatform(item.mPlatform).share();
            }
        });
        if (config != null) {
            builder.setTitle(config.getTitleText()).setNegativeButton(config.getCancelButtonText(), null);
        }
        builder.show();
    }

    public void share() {
        SHARE_MEDIA media = platform == null ? SHARE_MEDIA.MORE : platform;
        if (callback != null) {
            callback.onStart(media);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, image != null ? image.getUrl() : text);
        Intent intent;
        if (media.getPackageName() != null) {
            intent = send.setPackage(media.getPackageName());
        } else {
            intent = Intent.createChooser(send, null);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(media, e);
            }
            return;
        }
        // onResult fires as soon as the send intent starts, not when the target app reports a
        // finished share as in UMeng; this stub never calls onCancel.
        if (callback != null) {
            callback.onResult(media);
        }
    }
}
