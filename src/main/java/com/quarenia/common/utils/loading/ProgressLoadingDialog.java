/*
 * Loading dialog with a progress line and an optional cancel button, sized to wrap its content and
 * centred in its window. Progress updates pass through a Handler bound to the thread that built
 * the dialog, which puts the value into the downloading string. setShowCancel() must be called
 * before the first show, because initView() reads its flags only once, from onCreate(). dismiss()
 * discards the handler, so later updates are dropped.
 */
package com.quarenia.common.utils.loading;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quarenia.common.R;
import com.quarenia.common.utils.StringUtils;

import java.util.Locale;

/**
 * 加载中弹窗
 */

public class ProgressLoadingDialog extends AlertDialog {

    private TextView progressTv;
    private TextView tvCancel;

    private boolean showCancel = false;

    View.OnClickListener mListener;

    /**
     * Message 0 carries the progress in arg1; the text appears only once initView() has found the
     * text view.
     */
    private Handler mHandler = new Handler(msg -> {
        if (msg.what == 0) {
            if (progressTv != null) {
                progressTv.setVisibility(View.VISIBLE);
                progressTv.setText(String.format(Locale.getDefault(), StringUtils.getString(R.string.downloading), msg.arg1));
            }
        }
        return true;
    });

    public ProgressLoadingDialog(Context context) {
        super(context, R.style.TranslucentDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }

        setContentView(com.quarenia.common.R.layout.dialog_layout_progress_loading);
        initView();
    }

    private void initView() {
        progressTv = findViewById(R.id.tv_progress_process);
        tvCancel = findViewById(R.id.tvCancel);
        if (mListener != null) {
            tvCancel.setOnClickListener(mListener);
        }

        if (showCancel) {
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
        }
        // onCreate runs on the first show, so this overrides any cancelable settings the caller
        // made earlier.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void updateProgress(int progress) {
        if (mHandler != null) {
            // An uptime of 0 is already past, so the message is due at once; arg2 is not read.
            mHandler.sendMessageAtTime(mHandler.obtainMessage(0, progress, 1), 0);
        }
    }

    /**
     *
     * @param showCancel 显示取消
     */
    public void setShowCancel(boolean showCancel, View.OnClickListener listener) {
        this.showCancel = showCancel;
        this.mListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mHandler != null) {
            // Removes pending progress messages so none reach the views after dismissal; later
            // updateProgress calls then do nothing.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
