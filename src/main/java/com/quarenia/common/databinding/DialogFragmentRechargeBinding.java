/*
 * Gives typed access to the views of layout dialog_fragment_recharge. Its root is a
 * ConstraintLayout holding eight required children: a nested ConstraintLayout, a RecyclerView,
 * five TextViews and a plain View. Creation always runs through bind, either directly on an
 * existing view or via an inflate overload that first builds the tree. bind checks the children in
 * a fixed order and throws a NullPointerException carrying the first missing view's resource name,
 * so any binding that is returned has every field set.
 */
package com.quarenia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarenia.common.R;

/**
 * The private constructor makes bind the only source of instances.
 */
@SuppressWarnings("all")
public final class DialogFragmentRechargeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Distinct from the root: this is a child ConstraintLayout found by id layoutContent, not the
     * object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvMyCoinsCount;

    @NonNull
    public final TextView tvMyCoinsCountTip;

    @NonNull
    public final TextView tvRechargeTip;

    @NonNull
    public final TextView tvRechargeTitle;

    @NonNull
    public final TextView tvTermsService;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View vEmpty;

    /**
     * Receives the views in the order bind found them; none can be null at this point.
     */
    private DialogFragmentRechargeBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ConstraintLayout layoutContent,
                                          @NonNull RecyclerView recyclerView,
                                          @NonNull TextView tvMyCoinsCount,
                                          @NonNull TextView tvMyCoinsCountTip,
                                          @NonNull TextView tvRechargeTip,
                                          @NonNull TextView tvRechargeTitle,
                                          @NonNull TextView tvTermsService, @NonNull View vEmpty) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.recyclerView = recyclerView;
        this.tvMyCoinsCount = tvMyCoinsCount;
        this.tvMyCoinsCountTip = tvMyCoinsCountTip;
        this.tvRechargeTip = tvRechargeTip;
        this.tvRechargeTitle = tvRechargeTitle;
        this.tvTermsService = tvTermsService;
        this.vEmpty = vEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Handing parent to the inflater while passing false keeps the parent's layout params but
        // defers attachment to attachToParent.
        @NonNull View root = inflater.inflate(R.layout.dialog_fragment_recharge, parent, false);
        if (attachToParent) {
            // Needs a non-null parent, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentRechargeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block serves as a single failure exit: each step stores its id first, so
        // breaking out leaves the failing id in id. With eight checks, a layout missing only
        // vEmpty passes the first seven and breaks with id equal to R.id.vEmpty.
        missingId:
        {
            id = R.id.layoutContent;
            ConstraintLayout layoutContent = rootView.findViewById(id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvMyCoinsCount;
            TextView tvMyCoinsCount = rootView.findViewById(id);
            if (tvMyCoinsCount == null) {
                break missingId;
            }

            id = R.id.tvMyCoinsCountTip;
            TextView tvMyCoinsCountTip = rootView.findViewById(id);
            if (tvMyCoinsCountTip == null) {
                break missingId;
            }

            id = R.id.tvRechargeTip;
            TextView tvRechargeTip = rootView.findViewById(id);
            if (tvRechargeTip == null) {
                break missingId;
            }

            id = R.id.tvRechargeTitle;
            TextView tvRechargeTitle = rootView.findViewById(id);
            if (tvRechargeTitle == null) {
                break missingId;
            }

            id = R.id.tvTermsService;
            TextView tvTermsService = rootView.findViewById(id);
            if (tvTermsService == null) {
                break missingId;
            }

            id = R.id.vEmpty;
            View vEmpty = rootView.findViewById(id);
            if (vEmpty == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new DialogFragmentRechargeBinding((ConstraintLayout) rootView, layoutContent,
                    recyclerView, tvMyCoinsCount, tvMyCoinsCountTip, tvRechargeTip, tvRechargeTitle,
                    tvTermsService, vEmpty);
        }
        // getResourceName converts the integer id to its package:type/name string for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
