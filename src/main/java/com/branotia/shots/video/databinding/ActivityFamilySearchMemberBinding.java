/*
 * Binds the family member search layout to typed fields. inflate builds
 * R.layout.activity_family_search_member and passes its root to bind. bind finds each required
 * child and returns a binding that holds them, or throws if any child is absent. Instances are
 * created only through the private constructor called from bind, so every public field is set once
 * and is non-null.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFamilySearchMemberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout mLoadingView;

    @NonNull
    public final RecyclerView mRecyclerView;

    /**
     * Holds the same object as rootView, because bind passes the cast root for both, so mRootView
     * and getRoot() return one view.
     */
    @NonNull
    public final ConstraintLayout mRootView;

    @NonNull
    public final SmartRefreshLayout mSmartRefreshLayout;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final IncludeHeadBinding toolbar;

    private ActivityFamilySearchMemberBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout mLoadingView, @NonNull RecyclerView mRecyclerView,
            @NonNull ConstraintLayout mRootView, @NonNull SmartRefreshLayout mSmartRefreshLayout,
            @NonNull EditText searchEdit, @NonNull IncludeHeadBinding toolbar) {
        this.rootView = rootView;
        this.mLoadingView = mLoadingView;
        this.mRecyclerView = mRecyclerView;
        this.mRootView = mRootView;
        this.mSmartRefreshLayout = mSmartRefreshLayout;
        this.searchEdit = searchEdit;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFamilySearchMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFamilySearchMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. A given parent is still used to build the root's
        // layout params, and attaching is then done by hand just below.
        View root = inflater.inflate(R.layout.activity_family_search_member, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFamilySearchMemberBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing one is reported by its id.
        int id;
        missingId: {
            // This id, and those for the list, refresh layout and toolbar, are read from
            // com.faceunity.R. search_edit is read from the app's own R.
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

            // The root is cast midway through the lookups. A root that is not a ConstraintLayout
            // throws ClassCastException here, before search_edit or toolbar is checked.
            ConstraintLayout rootView2 = (ConstraintLayout) rootView;

            id = com.faceunity.R.id.mSmartRefreshLayout;
            SmartRefreshLayout mSmartRefreshLayout = rootView.findViewById(com.faceunity.R.id.mSmartRefreshLayout);
            if (mSmartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.search_edit;
            EditText searchEdit = rootView.findViewById(R.id.search_edit);
            if (searchEdit == null) {
                break missingId;
            }

            id = com.faceunity.R.id.toolbar;
            View toolbar = rootView.findViewById(com.faceunity.R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }
            // The field keeps the IncludeHeadBinding returned for the toolbar view, not the raw
            // view.
            IncludeHeadBinding binding_toolbar = IncludeHeadBinding.bind(toolbar);

            return new ActivityFamilySearchMemberBinding((ConstraintLayout) rootView, mLoadingView,
                    mRecyclerView, rootView2, mSmartRefreshLayout, searchEdit, binding_toolbar);
        }
        // This line is reached only through a break, with id holding the id that failed. For
        // example, a layout that has the first three views but no search_edit gets a message
        // naming search_edit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
