/*
 * Binds a topic header layout made of a thumbnail image, a linear container and five text views,
 * all under a ConstraintLayout root. The inflate overloads create the tree and pass its root to
 * bind. Bind looks up the seven children in a fixed order and stops at the first missing one,
 * throwing a NullPointerException that names that resource. Otherwise it builds the instance
 * through the private constructor.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

/**
 * 话题详情顶部布局的视图绑定
 */
public final class LayoutHeadTopicBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same view bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivTopicThumbnail;

    /**
     * Typed as LinearLayout, so the layout must put this id on a LinearLayout or one of its
     * subclasses, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout llTopicHead;

    @NonNull
    public final TextView tvTopicCommentCount;

    @NonNull
    public final TextView tvTopicJoin;

    @NonNull
    public final TextView tvTopicLikeCount;

    @NonNull
    public final TextView tvTopicPlayCount;

    @NonNull
    public final TextView tvTopicTitle;

    /**
     * Five parameters in a row are TextViews, so the call in bind must keep this exact order; a
     * swap would still compile and attach fields to the wrong views.
     */
    private LayoutHeadTopicBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivTopicThumbnail, @NonNull LinearLayout llTopicHead,
            @NonNull TextView tvTopicCommentCount, @NonNull TextView tvTopicJoin,
            @NonNull TextView tvTopicLikeCount, @NonNull TextView tvTopicPlayCount,
            @NonNull TextView tvTopicTitle) {
        this.rootView = rootView;
        this.ivTopicThumbnail = ivTopicThumbnail;
        this.llTopicHead = llTopicHead;
        this.tvTopicCommentCount = tvTopicCommentCount;
        this.tvTopicJoin = tvTopicJoin;
        this.tvTopicLikeCount = tvTopicLikeCount;
        this.tvTopicPlayCount = tvTopicPlayCount;
        this.tvTopicTitle = tvTopicTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHeadTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller has to attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHeadTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // AttachToRoot is always false, so the inflated root rather than the parent is returned.
        // The check below attaches the root only when asked, and in that case it needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_head_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHeadTopicBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The thumbnail is checked first, so if several views are missing the message names
            // the thumbnail id.
            id = R.id.iv_topic_thumbnail;
            ImageView ivTopicThumbnail = rootView.findViewById(id);
            if (ivTopicThumbnail == null) {
                break missingId;
            }

            id = R.id.ll_topic_head;
            LinearLayout llTopicHead = rootView.findViewById(id);
            if (llTopicHead == null) {
                break missingId;
            }

            id = R.id.tv_topic_comment_count;
            TextView tvTopicCommentCount = rootView.findViewById(id);
            if (tvTopicCommentCount == null) {
                break missingId;
            }

            id = R.id.tv_topic_join;
            TextView tvTopicJoin = rootView.findViewById(id);
            if (tvTopicJoin == null) {
                break missingId;
            }

            id = R.id.tv_topic_like_count;
            TextView tvTopicLikeCount = rootView.findViewById(id);
            if (tvTopicLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_topic_play_count;
            TextView tvTopicPlayCount = rootView.findViewById(id);
            if (tvTopicPlayCount == null) {
                break missingId;
            }

            id = R.id.tv_topic_title;
            TextView tvTopicTitle = rootView.findViewById(id);
            if (tvTopicTitle == null) {
                break missingId;
            }

            return new LayoutHeadTopicBinding((ConstraintLayout) rootView, ivTopicThumbnail,
                    llTopicHead, tvTopicCommentCount, tvTopicJoin, tvTopicLikeCount,
                    tvTopicPlayCount, tvTopicTitle);
        }
        // Id still holds the value from the lookup that broke out, and getResourceName converts it
        // into the package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
