/*
 * Wraps a layout whose sole view is a BeautyControlView. inflate builds it, and bind casts the
 * root and stores the same instance as both the root and fuBeautyControl. Callers can then reach
 * the control with its own type.
 */
package com.faceunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.faceunity.R;
import com.faceunity.ui.custom.BeautyControlView;

/**
 * FUBeautyControlLayout
 */
public final class LayoutFuBeautyBinding implements ViewBinding {
    @NonNull
    private final BeautyControlView rootView;

    @NonNull
    public final BeautyControlView fuBeautyControl;

    private LayoutFuBeautyBinding(@NonNull BeautyControlView rootView,
            @NonNull BeautyControlView fuBeautyControl) {
        this.rootView = rootView;
        this.fuBeautyControl = fuBeautyControl;
    }

    @Override
    @NonNull
    public BeautyControlView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFuBeautyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFuBeautyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false keeps its layout params without adding the view.
        // When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.layout_fu_beauty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFuBeautyBinding bind(@NonNull View rootView) {
        // An explicit check is needed because the cast alone would let a null through into a
        // binding declared non-null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        BeautyControlView fuBeautyControl = (BeautyControlView)rootView;

        return new LayoutFuBeautyBinding((BeautyControlView) rootView, fuBeautyControl);
    }
}
