/*
 * Shows one loading overlay, with an optional message, on top of an activity's content view,
 * keeping static fields so that only one overlay exists at a time. addView removes any overlay
 * still attached, inflates a fresh one, tags it and adds it to the content view. removeView
 * detaches it and clears the shared references, and updateText edits the message while the overlay
 * is shown.
 */
package com.quarenia.common.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarenia.common.R;

public class LoadingView {

    /**
     * 要加载布局的跟布局
     */
    private static View frameLayout;
    /**
     * 根布局内容
     */
    private static ViewGroup viewGroup;
    /**
     * 要显示的文字
     */
    private static TextView textView;


    // tag
    private static String tagFrameLayout = "tag_frame_layout";

    /**
     * 添加LoadingView,不能覆盖型
     */
    public static void addView(Activity activity, String msg) {
        if (activity == null) {
            return;
        }
        // Removing the overlay also nulls frameLayout, so the branch below inflates a new layout
        // instead of re-adding one that still has a parent.
        if (hasLoadingView()) {
            removeView();
        }
        if (frameLayout == null) {
            frameLayout = activity.getLayoutInflater().inflate(R.layout.loading_view, null);
        }

        TextView tv = (TextView) frameLayout.findViewById(R.id.id_tv_loadingmsg);
        // Kept so updateText can change the message later.
        textView = tv;
        if (!TextUtils.isEmpty(msg)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(msg);
        } else {
            // A null or empty message hides the text line and leaves only the loading layout.
            tv.setVisibility(View.GONE);
        }

        try {
            // The tag is how hasLoadingView recognises the overlay among the content view's
            // children.
            frameLayout.setTag(tagFrameLayout);
            viewGroup = getRootView(activity);
            viewGroup.addView(frameLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 移除布局
     */
    public static void removeView() {
        // Does nothing if no overlay was added, so it can be called repeatedly.
        if (frameLayout != null && viewGroup != null) {
            viewGroup.removeView(frameLayout);
            frameLayout = null;
            viewGroup = null;
        }
    }


    /**
     * 获得跟布局
     */
    private static ViewGroup getRootView(Activity activity) {
        return activity != null ? (ViewGroup) activity.findViewById(android.R.id.content) : null;
    }


    /**
     * 是否有LoadingView
     */
    public static boolean hasLoadingView() {
        boolean hasLoadingView = false;
        // Only the content view remembered by the last addView is scanned, and with none
        // remembered the result is false.
        if (viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i).getTag() != null) {
                    if (viewGroup.getChildAt(i).getTag().equals(tagFrameLayout)) {
                        hasLoadingView = true;
                        break;
                    }
                }
            }
        }
        return hasLoadingView;
    }

    /**
     * 更新LoadingView中的文字
     */
    public static void updateText(String s) {
        // Empty text is ignored, so the previous message stays.
        if (textView != null && !TextUtils.isEmpty(s)) {
            textView.setText(s);
        }
    }

}
