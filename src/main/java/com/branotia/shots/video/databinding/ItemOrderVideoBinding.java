/*
 * Wraps the item_order_video layout so callers reach its twelve public fields by type instead of
 * repeating id lookups. Either inflate method loads the layout, attaches it only when asked, and
 * passes the root to bind. bind looks up each required view by id in a fixed order. It either
 * builds the binding through the private constructor or throws on the first view it cannot find.
 * The root must be a ConstraintLayout because bind casts it, and each bind call builds a new
 * binding over the given tree.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

/**
 * Instances come only from bind, since the constructor is private, so every field is assigned once
 * and is non-null whenever bind returns.
 */
public final class ItemOrderVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    /**
     * This is not a raw view: bind finds the included layout's root by R.id.line and wraps it with
     * IncludeLayoutCenterLineBinding.bind, so the included views are reached through this nested
     * binding.
     */
    @NonNull
    public final IncludeLayoutCenterLineBinding line;

    @NonNull
    public final TextView tvCategory;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvCommentNum;

    @NonNull
    public final TextView tvEffect;

    @NonNull
    public final TextView tvLikes;

    @NonNull
    public final TextView tvLikesNum;

    @NonNull
    public final TextView tvPromote;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvVolume;

    @NonNull
    public final TextView tvVolumeNum;

    /**
     * Stores the references without checking them, because bind has already confirmed that each
     * lookup returned non-null before it calls this.
     */
    private ItemOrderVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
            @NonNull IncludeLayoutCenterLineBinding line, @NonNull TextView tvCategory,
            @NonNull TextView tvComment, @NonNull TextView tvCommentNum, @NonNull TextView tvEffect,
            @NonNull TextView tvLikes, @NonNull TextView tvLikesNum, @NonNull TextView tvPromote,
            @NonNull TextView tvStatus, @NonNull TextView tvVolume, @NonNull TextView tvVolumeNum) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.line = line;
        this.tvCategory = tvCategory;
        this.tvComment = tvComment;
        this.tvCommentNum = tvCommentNum;
        this.tvEffect = tvEffect;
        this.tvLikes = tvLikes;
        this.tvLikesNum = tvLikesNum;
        this.tvPromote = tvPromote;
        this.tvStatus = tvStatus;
        this.tvVolume = tvVolume;
        this.tvVolumeNum = tvVolumeNum;
    }

    /**
     * Returns the top ConstraintLayout, which is the same object that was passed to bind or
     * produced by inflate.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params that match the parent type, while
        // false stops the inflater from attaching the view itself; addView below attaches it
        // instead, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_order_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the addView, so a missing view throws while the root is already a child
        // of parent.
        return bind(root);
    }

    @NonNull
    public static ItemOrderVideoBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // Each lookup stores its id before searching, so a break leaves id holding exactly the
        // view that was not found. For example, if tvLikes is absent, the block exits right after
        // R.id.tvLikes is assigned and the four later views are never searched. The block ends in
        // a return, so control reaches the code after it only through a break.
        missingId: {
            id = R.id.iv_cover;
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }
            // The nested binding is built as soon as the include is found and before any TextView
            // is searched, so an exception from that bind surfaces ahead of a missing-TextView
            // error.
            IncludeLayoutCenterLineBinding binding_line = IncludeLayoutCenterLineBinding.bind(line);

            id = R.id.tvCategory;
            TextView tvCategory = rootView.findViewById(id);
            if (tvCategory == null) {
                break missingId;
            }

            id = R.id.tvComment;
            TextView tvComment = rootView.findViewById(id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tvCommentNum;
            TextView tvCommentNum = rootView.findViewById(id);
            if (tvCommentNum == null) {
                break missingId;
            }

            id = R.id.tvEffect;
            TextView tvEffect = rootView.findViewById(id);
            if (tvEffect == null) {
                break missingId;
            }

            id = R.id.tvLikes;
            TextView tvLikes = rootView.findViewById(id);
            if (tvLikes == null) {
                break missingId;
            }

            id = R.id.tvLikesNum;
            TextView tvLikesNum = rootView.findViewById(id);
            if (tvLikesNum == null) {
                break missingId;
            }

            id = R.id.tvPromote;
            TextView tvPromote = rootView.findViewById(id);
            if (tvPromote == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvVolume;
            TextView tvVolume = rootView.findViewById(id);
            if (tvVolume == null) {
                break missingId;
            }

            id = R.id.tvVolumeNum;
            TextView tvVolumeNum = rootView.findViewById(id);
            if (tvVolumeNum == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with ClassCastException instead of the missing-view message.
            return new ItemOrderVideoBinding((ConstraintLayout) rootView, ivCover, binding_line,
                    tvCategory, tvComment, tvCommentNum, tvEffect, tvLikes, tvLikesNum, tvPromote,
                    tvStatus, tvVolume, tvVolumeNum);
        }
        // Reached only after a break: getResourceName turns the numeric id into its
        // package:type/entry name, so the message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
