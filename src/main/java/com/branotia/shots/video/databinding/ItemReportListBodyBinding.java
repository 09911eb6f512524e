/*
 * Binds the item_report_list_body layout, rooted in a FrameLayout, to its single title TextView.
 * With only one required view, bind checks it directly instead of using a labeled block, and
 * inflate creates the tree before delegating to bind.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ItemReportListBodyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvItemReportListBodyTitle;

    private ItemReportListBodyBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvItemReportListBodyTitle) {
        this.rootView = rootView;
        this.tvItemReportListBodyTitle = tvItemReportListBodyTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportListBodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportListBodyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent if given; attachment happens only through addView, which
        // requires parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_report_list_body, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportListBodyBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.tv_item_report_list_body_title;
        TextView tvItemReportListBodyTitle = rootView.findViewById(id);
        // A missing title throws NullPointerException carrying the id's resource name, so the
        // message names the view rather than a number.
        if (tvItemReportListBodyTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires a FrameLayout root, otherwise ClassCastException is thrown.
        return new ItemReportListBodyBinding((FrameLayout) rootView, tvItemReportListBodyTitle);
    }
}
