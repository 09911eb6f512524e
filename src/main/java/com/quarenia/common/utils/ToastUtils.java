/*
 * Every public method ends in the private showToastWithImg, which inflates the layout, sets the
 * text, optionally adds a drawable and shows a short toast. Calls without a context use the
 * application instance; show and showShort are aliases of showSmallToast, and the success variants
 * pass bg_upload_success as the image.
 */
package com.quarenia.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quarenia.common.R;
import com.quarenia.common.base.BaseApplication;

/**
 * 居中的小提示：文字放在 toast_small_publish_success 布局里，空文字不提示
 */
public class ToastUtils {

    public static void showSmallToast(String text) {
        showSmallToast(BaseApplication.Companion.instance(), text);
    }

    public static void showSmallToast(Context context, String text) {
        showToastWithImg(context, text, 0);
    }

    public static void show(String text) {
        showSmallToast(text);
    }

    public static void showShort(String text) {
        showSmallToast(text);
    }

    /**
     * 成功提示，默认文字为 "Success"
     */
    public static void showSuccessWithImg() {
        showSuccessWithImg("Success");
    }

    public static void showSuccessWithImg(String text) {
        showToastWithImg(text, R.drawable.bg_upload_success);
    }

    public static void showToastWithImg(String text, int imgRes) {
        showToastWithImg(BaseApplication.Companion.instance(), text, imgRes);
    }

    /**
     * imgRes 为 0 时只显示文字，否则图片放在文字上方
     */
    private static void showToastWithImg(Context context, String text, int imgRes) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Inflated with a null parent because a toast's view has no parent layout to attach to.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_small_publish_success, null);
        TextView textView = view.findViewById(R.id.toast_text);
        textView.setText(text);
        if (imgRes != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, imgRes, 0, 0);
        }
        Toast toast = new Toast(context.getApplicationContext());
        // A custom view set through setView replaces the default toast text layout.
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
