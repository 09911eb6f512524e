/*
 * A CircleImageView that loads avatars through Glide, using the default avatar as both placeholder
 * and error image. It can show a throne icon instead of an avatar and takes a background resource
 * as its frame.
 */
package com.branotia.shots.video.module.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.branotia.shots.video.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quarenia.common.widget.CircleImageView;

/**
 * 排行榜上的圆形头像：作者头像、榜上用户头像（没有人时显示王座图标）和选中时的外框背景
 */
public class ImageViewCheckable extends CircleImageView {

    public ImageViewCheckable(Context context) {
        super(context);
    }

    public ImageViewCheckable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(String url) {
        Glide.with(this).load(url)
                .apply(RequestOptions.placeholderOf(R.drawable.user_avatar_default).error(R.drawable.user_avatar_default))
                .into(this);
    }

    /**
     * url 为空时显示王座图标
     */
    public void setLeaderAvatar(String url) {
        if (url == null || url.isEmpty()) {
            // The pending Glide request is cleared first so that a late avatar load cannot
            // overwrite the throne icon.
            Glide.with(this).clear(this);
            setImageResource(R.mipmap.ic_throne);
        } else {
            setAvatar(url);
        }
    }

    /**
     * 0 为去掉外框
     */
    public void setAvatarBg(int resId) {
        setBackgroundResource(resId);
    }
}
