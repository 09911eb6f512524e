/*
 * Shows short messages as a popup that slides in at the top of an activity, and falls back to a
 * small toast when the activity cannot host one. Every call to show posts a message to one shared
 * main-looper handler, so callers may use any thread and popups are built and dismissed in the
 * order they were posted. mPopupWindow holds the last popup built, and a delayed message of type 0
 * closes it after the requested time.
 */
package com.branotia.shots.video.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branotia.shots.video.R;
import com.quarenia.common.utils.ToastUtils;

public class TopWindowUtils {
    private static PopupWindow mPopupWindow, mPrePopWindow;
    private static Handler mHandler;
    private static LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    public static void show(final Activity activity, final CharSequence msg, final int time) {
        if (null != mPopupWindow) {
            mPrePopWindow = mPopupWindow;
        }
        if (null == mHandler) {
            // The handler is created once; each message carries its own activity and time.
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Type 1 builds a popup from the message's activity and text, with the display
                    // time in arg1 as milliseconds; type 0 dismisses the current popup when that
                    // time runs out.
                    switch (msg.what) {
                        case 1:
                            mPrePopWindow = mPopupWindow;
                            if (null != mPrePopWindow) {
                                // Closing the previous popup first keeps at most one popup
                                // visible, and this also happens when the new message ends up as a
                                // toast.
                                mPrePopWindow.dismiss();
                            }
                            final Object[] data = (Object[]) msg.obj;
                            final Activity activity = (Activity) data[0];
                            final int time = msg.arg1;
                            final String message = data[1].toString();
                            // A finishing or destroyed activity has no window to anchor the popup,
                            // so the text goes to a toast and no dismissal is scheduled.
                            if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
                                ToastUtils.showSmallToast(message);
                            } else {
                                mPopupWindow = new PopupWindow();
                                LinearLayout linearLayout = new LinearLayout(activity);
                                // dp2px uses the system display density, so at a density of 2.0
                                // the 10 dp margin becomes 20 px.
                                final int margin = dp2px(10);
                                linearLayout.setFitsSystemWindows(false);
                                linearLayout.setPadding(margin, margin, margin, margin);
                                TextView textView = new TextView(activity);
                                textView.setText(message);
                                textView.setTextSize(dp2px(5));
                                textView.setTextColor(Color.WHITE);
                                textView.setBackgroundResource(R.drawable.shape_green);
                                textView.setLayoutParams(params);
                                textView.setPadding(margin + margin, margin, margin, margin);
                                linearLayout.addView(textView);
                                mPopupWindow.setContentView(linearLayout);
                                mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                                mPopupWindow.setAnimationStyle(R.style.PopupTopAnim);
                                mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
                                // Dropping any pending dismissal first keeps an earlier popup's
                                // timer from closing this newer one early; a 4000 ms popup shown
                                // 1000 ms after a 2000 ms one stays up for its full 4000 ms.
                                mHandler.removeMessages(0);
                                mHandler.sendEmptyMessageDelayed(0, time);
                            }
                            break;
                        case 0:
                            // mPopupWindow is not null here, since type 0 is only sent right after
                            // a popup has been assigned to it.
                            mPopupWindow.dismiss();
                            break;
                    }
                }
            };
        }
        // The activity and text travel together as obj and the duration as arg1, and the type 1
        // branch reads them back from there.
        mHandler.obtainMessage(1, time, 0, new Object[]{activity, msg}).sendToTarget();
    }

    public static void showLong(Activity activity, String msg) {
        show(activity, msg, 4000);
    }

    public static void show(Activity activity, String msg) {
        show(activity, msg, 2000);
    }

    private static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    private static int dp2px(int dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale);
    }
}
