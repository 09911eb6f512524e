/*
 * Binds the item_report_list_foot layout, rooted in a ConstraintLayout, to a nested binding for an
 * included divider layout and one content TextView. inflate loads and optionally attaches the
 * tree, then calls bind. bind finds the include first, wraps it, and then looks up the TextView.
 * It throws NullPointerException naming whichever id it fails to find first.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ItemReportListFootBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds IncludeLayoutCenterLineBinding, built by bind from the include's root view, so the
     * included views are reached through it rather than through fields here.
     */
    @NonNull
    public final IncludeLayoutCenterLineBinding includeItemReportListFootSplit;

    @NonNull
    public final TextView tvItemReportListFootContent;

    private ItemReportListFootBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludeLayoutCenterLineBinding includeItemReportListFootSplit,
            @NonNull TextView tvItemReportListFootContent) {
        this.rootView = rootView;
        this.includeItemReportListFootSplit = includeItemReportListFootSplit;
        this.tvItemReportListFootContent = tvItemReportListFootContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportListFootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportListFootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent shapes the layout params; attaching is left to addView below, which needs parent
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_report_list_foot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportListFootBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // id is set before each search, so after a break it names the failing view. If the include
        // is missing, the content TextView is never searched.
        missingId: {
            id = R.id.include_item_report_list_foot_split;
            View includeItemReportListFootSplit = rootView.findViewById(id);
            if (includeItemReportListFootSplit == null) {
                break missingId;
            }
            // Built before the content TextView is searched, so an exception from the nested bind
            // comes before any missing-content error.
            IncludeLayoutCenterLineBinding binding_includeItemReportListFootSplit = IncludeLayoutCenterLineBinding.bind(includeItemReportListFootSplit);

            id = R.id.tv_item_report_list_foot_content;
            TextView tvItemReportListFootContent = rootView.findViewById(id);
            if (tvItemReportListFootContent == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemReportListFootBinding((ConstraintLayout) rootView, binding_includeItemReportListFootSplit, tvItemReportListFootContent);
        }
        // Reached only after a break; the message carries the resource name of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
