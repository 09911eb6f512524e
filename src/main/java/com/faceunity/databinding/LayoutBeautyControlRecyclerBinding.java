/*
 * Binds a list-item layout rooted at a ConstraintLayout that holds an image and a text view.
 * inflate builds the view tree and hands it to bind. bind looks up both children by ID and only
 * then constructs the binding. Any lookup failure ends in an exception naming the missing ID.
 */
package com.faceunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.faceunity.R;

/**
 * 美颜盒子列表item
 */
public final class LayoutBeautyControlRecyclerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView controlRecyclerImg;

    @NonNull
    public final TextView controlRecyclerText;

    private LayoutBeautyControlRecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView controlRecyclerImg, @NonNull TextView controlRecyclerText) {
        this.rootView = rootView;
        this.controlRecyclerImg = controlRecyclerImg;
        this.controlRecyclerText = controlRecyclerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBeautyControlRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBeautyControlRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_beauty_control_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBeautyControlRecyclerBinding bind(@NonNull View rootView) {
        // id always holds the ID of the last lookup tried, so after a break it names the view that
        // was not found. For example, if the image is found but the text is not, id equals
        // R.id.control_recycler_text.
        int id;
        missingId:
        {
            id = R.id.control_recycler_img;
            ImageView controlRecyclerImg = rootView.findViewById(id);
            if (controlRecyclerImg == null) {
                break missingId;
            }

            id = R.id.control_recycler_text;
            TextView controlRecyclerText = rootView.findViewById(id);
            if (controlRecyclerText == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a ConstraintLayout; a root of
            // another type would throw ClassCastException here.
            return new LayoutBeautyControlRecyclerBinding((ConstraintLayout) rootView,
                    controlRecyclerImg, controlRecyclerText);
        }
        // Reached only through a break; resolves the numeric ID to its resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
