/*
 * Binds the base pull-to-refresh layout: a ConstraintLayout root holding a loading LinearLayout, a
 * RecyclerView, a ConstraintLayout with id mRootView and a SmartRefreshLayout. inflate always ends
 * in bind, which checks the four ids in declaration order and throws NullPointerException with the
 * first absent field name. For example, when only the list is absent the message is "Missing
 * required view with ID: mRecyclerView".
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BaseActivityPullRefreshViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout mLoadingView;
    public final RecyclerView mRecyclerView;
    /**
     * Separate from the private rootView: this field holds whatever view carries R.id.mRootView.
     * findViewById also matches the view it is called on, so if the layout's root has that id,
     * this field and getRoot() are the same object.
     */
    public final ConstraintLayout mRootView;
    public final SmartRefreshLayout mSmartRefreshLayout;

    private BaseActivityPullRefreshViewBinding(ConstraintLayout rootView, LinearLayout mLoadingView, RecyclerView mRecyclerView, ConstraintLayout mRootView, SmartRefreshLayout mSmartRefreshLayout) {
        this.rootView = rootView;
        this.mLoadingView = mLoadingView;
        this.mRecyclerView = mRecyclerView;
        this.mRootView = mRootView;
        this.mSmartRefreshLayout = mSmartRefreshLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BaseActivityPullRefreshViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the parent only provides layout params, then adds the root
     * itself when asked. bind runs after that add, so a failed bind leaves the view already in
     * parent.
     */
    public static BaseActivityPullRefreshViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.base_activity_pull_refresh_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BaseActivityPullRefreshViewBinding bind(View rootView) {
        String missingId;
        LinearLayout mLoadingView = (LinearLayout) rootView.findViewById(R.id.mLoadingView);
        if (mLoadingView != null) {
            RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);
            if (mRecyclerView != null) {
                ConstraintLayout mRootView = (ConstraintLayout) rootView.findViewById(R.id.mRootView);
                if (mRootView != null) {
                    SmartRefreshLayout mSmartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.mSmartRefreshLayout);
                    if (mSmartRefreshLayout != null) {
                        return new BaseActivityPullRefreshViewBinding((ConstraintLayout) rootView, mLoadingView, mRecyclerView, mRootView, mSmartRefreshLayout);
                    }
                    missingId = "mSmartRefreshLayout";
                } else {
                    missingId = "mRootView";
                }
            } else {
                missingId = "mRecyclerView";
            }
        } else {
            missingId = "mLoadingView";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
