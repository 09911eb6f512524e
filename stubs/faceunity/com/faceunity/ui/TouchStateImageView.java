// Stand-in for FaceUnity's SDK demo TouchStateImageView: an image that tells whether it is being pressed (the
// compare button: show the picture without beauty while pressed).
package com.faceunity.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchStateImageView extends AppCompatImageView {
    public interface OnTouchStateListener {
        void onTouchStateChanged(boolean pressed);
    }

    private OnTouchStateListener listener;

    public TouchStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchStateListener(OnTouchStateListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (listener != null && action == MotionEvent.ACTION_DOWN) listener.onTouchStateChanged(true);
        if (listener != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) listener.onTouchStateChanged(false);
        return true;
    }
}
