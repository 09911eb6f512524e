/*
 * Shows and hides a loading overlay, inflated from R.layout.loading_view, over an Activity's
 * content view. The state lives in static fields, so only one overlay is tracked at a time.
 * addView replaces any overlay still tracked, and removeView detaches it and clears both
 * references. hasLoadingView finds the overlay by its tag among the tracked parent's children.
 */
package com.video.clip.whole.record.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.video.clip.R;

public class LoadingView {

    private static View frameLayout;
    private static ViewGroup viewGroup;
    private static String tagFrameLayout = "tag_frame_layout";


    public static void addView(Activity activity, String msg) {
        if (activity == null) {
            return;
        }

        // removeView() clears frameLayout, so the old view is removed before inflating
        if (hasLoadingView()) {
            removeView();
        }

        // A view is reused only if it is still referenced but was never attached, for example when
        // an earlier attach failed.
        if (frameLayout == null) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            frameLayout = layoutInflater.inflate(R.layout.loading_view, null);
        }
        try {
            frameLayout.setTag(tagFrameLayout);
            viewGroup = getRootView(activity);
            viewGroup.addView(frameLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeView() {
        if (frameLayout != null && viewGroup != null) {
            viewGroup.removeView(frameLayout);
            frameLayout = null;
            viewGroup = null;
        }
    }

    private static ViewGroup getRootView(Activity context) {
        if (context == null) {
            return null;
        }
        return ((ViewGroup) context.findViewById(android.R.id.content));
    }

    /**
     * Only children of the tracked container are searched, so this returns false before any
     * addView and after removeView.
     */
    public static boolean hasLoadingView() {
        if (viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i).getTag() != null && viewGroup.getChildAt(i).getTag().equals(tagFrameLayout)) {
                    return true;
                }
            }
        }
        return false;
    }

}
