/*
 * Overlays a loading view, with an optional message, on an activity's content area and removes it
 * again. All state is held in static fields, so only one overlay is tracked at a time for the
 * whole process. The calls touch views and so belong on the main thread.
 */
package com.branotia.shots.video.module.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branotia.shots.video.R;

public class LoadingView {

    /**
     * 在activity的内容区域显示loading视图，已有的会先被移除
     */
    public static void addView(Activity activity, String msg) {
        if (activity == null) return;
        // Removing first makes a second addView replace the overlay rather than stack a second
        // one; removeView also nulls frameLayout, so a fresh layout is inflated below.
        if (hasLoadingView()) {
            removeView();
        }
        if (frameLayout == null) {
            frameLayout = activity.getLayoutInflater().inflate(R.layout.loading_view, null);
        }

        textView = frameLayout.findViewById(R.id.id_tv_loadingmsg);
        // A null or empty msg hides the message line entirely instead of showing blank text.
        if (!TextUtils.isEmpty(msg)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(msg);
        } else {
            textView.setVisibility(View.GONE);
        }

        try {
            // hasLoadingView finds the overlay among the root's children by this tag.
            frameLayout.setTag(tagFrameLayout);
            viewGroup = getRootView(activity);
            // Failures here, such as getRootView returning null, are printed and swallowed, so the
            // overlay is simply not shown.
            viewGroup.addView(frameLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeView() {
        // Clearing both references afterwards makes a repeated call a no-op.
        if (frameLayout != null && viewGroup != null) {
            viewGroup.removeView(frameLayout);
            frameLayout = null;
            viewGroup = null;
        }
    }

    private static ViewGroup getRootView(Activity activity) {
        if (activity != null) {
            ViewGroup rootView = null;
            rootView = activity.findViewById(android.R.id.content);
            return rootView;
        }
        return null;
    }

    private static ViewGroup viewGroup;
    private static View frameLayout;
    private static TextView textView;

    /**
     * Scans only the children of the last recorded root, so it returns false once removeView has
     * nulled viewGroup.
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

    /**
     * Empty text is ignored, so this cannot clear the message; visibility is left unchanged, so
     * text set on a hidden line stays hidden.
     */
    public static void updateText(String text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    private static String tagFrameLayout = "tag_frame_layout";

}
