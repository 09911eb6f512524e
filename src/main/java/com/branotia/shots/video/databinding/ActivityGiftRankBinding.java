/*
 * Binds the gift ranking layout to typed fields. inflate builds R.layout.activity_gift_rank and
 * hands its root to bind. bind resolves the app bar, background image, loading view, list, refresh
 * layout, header and empty view in a fixed order. It returns a binding when all seven are found
 * and otherwise throws naming the first missing one. Callers reach the widgets through the public
 * final fields and show getRoot().
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityGiftRankBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final LinearLayout mLoadingView;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final SmartRefreshLayout mSmartRefreshLayout;

    @NonNull
    public final IncludeHeadBinding toolbar;

    /**
     * Declared as a plain View, so a view of any type with id view_empty satisfies bind.
     */
    @NonNull
    public final View viewEmpty;

    private ActivityGiftRankBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull ImageView ivBg,
            @NonNull LinearLayout mLoadingView, @NonNull RecyclerView mRecyclerView,
            @NonNull SmartRefreshLayout mSmartRefreshLayout, @NonNull IncludeHeadBinding toolbar,
            @NonNull View viewEmpty) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.ivBg = ivBg;
        this.mLoadingView = mLoadingView;
        this.mRecyclerView = mRecyclerView;
        this.mSmartRefreshLayout = mSmartRefreshLayout;
        this.toolbar = toolbar;
        this.viewEmpty = viewEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGiftRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGiftRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root. A non-null parent still
        // supplies its layout params, and attaching happens below only on request.
        View root = inflater.inflate(R.layout.activity_gift_rank, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; otherwise this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGiftRankBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing one is reported by its id.
        int id;
        missingId: {
            // appBar, iv_bg and view_empty use the app's R. The loading view, list, refresh layout
            // and toolbar ids come from com.faceunity.R.
            id = R.id.appBar;
            AppBarLayout appBar = rootView.findViewById(R.id.appBar);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = rootView.findViewById(R.id.iv_bg);
            if (ivBg == null) {
                break missingId;
            }

            id = com.faceunity.R.id.mLoadingView;
            LinearLayout mLoadingView = rootView.findViewById(com.faceunity.R.id.mLoadingView);
            if (mLoadingView == null) {
                break missingId;
            }

            id = com.faceunity.R.id.mRecyclerView;
            RecyclerView mRecyclerView = rootView.findViewById(com.faceunity.R.id.mRecyclerView);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = com.faceunity.R.id.mSmartRefreshLayout;
            SmartRefreshLayout mSmartRefreshLayout = rootView.findViewById(com.faceunity.R.id.mSmartRefreshLayout);
            if (mSmartRefreshLayout == null) {
                break missingId;
            }

            id = com.faceunity.R.id.toolbar;
            View toolbar = rootView.findViewById(com.faceunity.R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            // The header binding is built as soon as the toolbar is found, before view_empty is
            // checked. If view_empty is then missing, this binding is dropped and the exception is
            // thrown.
            IncludeHeadBinding binding_toolbar = IncludeHeadBinding.bind(toolbar);

            id = R.id.view_empty;
            View viewEmpty = rootView.findViewById(R.id.view_empty);
            if (viewEmpty == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds. A root that is not a
            // ConstraintLayout throws ClassCastException even when all seven views exist.
            return new ActivityGiftRankBinding((ConstraintLayout) rootView, appBar, ivBg,
                    mLoadingView, mRecyclerView, mSmartRefreshLayout, binding_toolbar, viewEmpty);
        }
        // id still holds the last id tried. For example, a layout lacking only view_empty reports
        // view_empty, because every earlier assignment was overwritten in turn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
