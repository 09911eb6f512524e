/*
 * Builds a status overlay for the player. The constructor inflates a layout holding a message and
 * a button and keeps both views. The two setters then change the message text and the button's
 * label and click action.
 */
package com.branotia.shots.video.ijkPlayer.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.branotia.shots.video.R;

/**
 * 播放器状态提示：一行文字和一个按钮（如播放出错时的重试）
 */
public class StatusView extends FrameLayout {

    private final TextView mMessage;
    private final TextView mStatusBtn;

    public StatusView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ijk_custom_layout_status_view, this);
        mMessage = findViewById(R.id.message);
        mStatusBtn = findViewById(R.id.status_btn);
    }

    public void setMessage(String msg) {
        mMessage.setText(msg);
    }

    /**
     * Each call replaces the previous listener, so only the latest action runs when the button is
     * tapped.
     */
    public void setButtonTextAndAction(String text, OnClickListener listener) {
        mStatusBtn.setText(text);
        mStatusBtn.setOnClickListener(listener);
    }
}
