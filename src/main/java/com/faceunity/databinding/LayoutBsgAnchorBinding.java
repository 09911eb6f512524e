/*
 * Binds a layout that is merged straight into a caller-supplied parent, so it has no separate root
 * of its own. inflate adds the layout's children to the parent and then runs bind on that parent.
 * bind finds the anchor container, the two anchor images and the picked-color image by ID. The
 * parent becomes the binding's root.
 */
package com.faceunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.faceunity.R;

/**
 * 背景分割锚点辅助视图
 */
public final class LayoutBsgAnchorBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout clBsgAnchor;

    @NonNull
    public final ImageView ivBsgAnchorLeft;

    @NonNull
    public final ImageView ivBsgAnchorTop;

    @NonNull
    public final AppCompatImageView ivBsgPickedColor;

    private LayoutBsgAnchorBinding(@NonNull View rootView, @NonNull ConstraintLayout clBsgAnchor,
            @NonNull ImageView ivBsgAnchorLeft, @NonNull ImageView ivBsgAnchorTop,
            @NonNull AppCompatImageView ivBsgPickedColor) {
        this.rootView = rootView;
        this.clBsgAnchor = clBsgAnchor;
        this.ivBsgAnchorLeft = ivBsgAnchorLeft;
        this.ivBsgAnchorTop = ivBsgAnchorTop;
        this.ivBsgPickedColor = ivBsgPickedColor;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBsgAnchorBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Parent is mandatory here because the layout is inflated into it and the parent itself
        // becomes the root. There is no detached inflate form for this binding.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the new views are already in the
        // hierarchy before bind searches it.
        inflater.inflate(R.layout.layout_bsg_anchor, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutBsgAnchorBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and stop at the first missing view; id keeps that view's ID
        // for the error below.
        int id;
        missingId:
        {
            id = R.id.cl_bsg_anchor;
            ConstraintLayout clBsgAnchor = rootView.findViewById(id);
            if (clBsgAnchor == null) {
                break missingId;
            }

            id = R.id.iv_bsg_anchor_left;
            ImageView ivBsgAnchorLeft = rootView.findViewById(id);
            if (ivBsgAnchorLeft == null) {
                break missingId;
            }

            id = R.id.iv_bsg_anchor_top;
            ImageView ivBsgAnchorTop = rootView.findViewById(id);
            if (ivBsgAnchorTop == null) {
                break missingId;
            }

            id = R.id.iv_bsg_picked_color;
            AppCompatImageView ivBsgPickedColor = rootView.findViewById(id);
            if (ivBsgPickedColor == null) {
                break missingId;
            }

            // rootView is stored uncast, since the root is whatever View the caller passed in.
            return new LayoutBsgAnchorBinding(rootView, clBsgAnchor, ivBsgAnchorLeft, ivBsgAnchorTop,
                    ivBsgPickedColor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
