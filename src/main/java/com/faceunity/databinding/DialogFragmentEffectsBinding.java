/*
 * Wraps the effects dialog layout in one object that holds its root LinearLayout and three
 * required child views: a cancel image, a tab strip and a pager. Both inflate overloads build the
 * view from R.layout.dialog_fragment_effects and pass it to bind. bind looks up each child by id
 * in turn. It returns the filled binding when all three are found, and otherwise throws an
 * exception naming the first id it could not find.
 */
package com.faceunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.faceunity.R;
import com.google.android.material.tabs.TabLayout;

/**
 * 特效弹窗
 */
public final class DialogFragmentEffectsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    private DialogFragmentEffectsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentEffectsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentEffectsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view afterwards, so the returned
        // root is the layout's own root rather than the parent. When attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.dialog_fragment_effects, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentEffectsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block with id still set to the missing
        // view's id. The success path returns from inside the block, so the code after it runs
        // only on failure.
        missingId:
        {
            id = R.id.iv_cancel;
            ImageView ivCancel = rootView.findViewById(id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // This cast requires the layout's root to be a LinearLayout; any other root type
            // throws ClassCastException.
            return new DialogFragmentEffectsBinding((LinearLayout) rootView, ivCancel, tabLayout,
                    viewPager);
        }
        // For example, if tab_layout is absent, id here is R.id.tab_layout and the message ends
        // with its full "package:id/tab_layout" resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
