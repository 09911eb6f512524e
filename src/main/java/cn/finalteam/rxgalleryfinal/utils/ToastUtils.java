/*
 * Shows a centred toast built from a custom small layout that holds the given text. Nothing is
 * shown for a null or finishing activity or for empty text. Any exception during inflation or
 * display is caught and printed rather than thrown.
 */
package cn.finalteam.rxgalleryfinal.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.rxgalleryfinal.R;

public class ToastUtils {

    public static void showSmallToast(Activity context, String tvStr) {
        if (context == null || context.isFinishing() || TextUtils.isEmpty(tvStr)) {
            return;
        }
        try {
            Toast toast = new Toast(context);
            // Inflated without a parent, so layout params on the XML root are not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.toast_small_publish_success, null);
            TextView text = (TextView) view.findViewById(R.id.toast_text);
            text.setText(tvStr);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
