/*
 * Gives typed access to the eight child views of the item_contribution_ranking layout. These are
 * avatar and frame images, a level badge made of an inner ConstraintLayout with an image and a
 * text view, and index, name and points labels. Each inflate overload leads to bind, which
 * resolves the children one by one in a fixed order and stops at the first absent one. A
 * successful bind stores them in final fields alongside the root, which getRoot returns.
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

public final class ItemContributionRankingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivAvatarFrame;

    @NonNull
    public final ImageView ivLevel;

    /**
     * Container of the level badge; ivLevel and tvLevel are looked up separately from the root,
     * not through this view.
     */
    @NonNull
    public final ConstraintLayout layoutLevel;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPoints;

    private ItemContributionRankingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarFrame,
            @NonNull ImageView ivLevel, @NonNull ConstraintLayout layoutLevel,
            @NonNull TextView tvIndex, @NonNull TextView tvLevel, @NonNull TextView tvName,
            @NonNull TextView tvPoints) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivAvatarFrame = ivAvatarFrame;
        this.ivLevel = ivLevel;
        this.layoutLevel = layoutLevel;
        this.tvIndex = tvIndex;
        this.tvLevel = tvLevel;
        this.tvName = tvName;
        this.tvPoints = tvPoints;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemContributionRankingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemContributionRankingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; passing parent still lets the inflater create layout params
        // that suit it.
        View root = inflater.inflate(R.layout.item_contribution_ranking, parent, false);
        if (attachToParent) {
            // Needs a non-null parent, since addView is called on it without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemContributionRankingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Lookups run in field order; the first null breaks out with id naming that view, so later
        // views are not searched.
        missingId: {
            // ivAvatar, ivAvatarFrame and tvName use IDs from com.faceunity.R; the other five use
            // the app's R.
            id = com.faceunity.R.id.ivAvatar;
            ImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = com.faceunity.R.id.ivAvatarFrame;
            ImageView ivAvatarFrame = rootView.findViewById(id);
            if (ivAvatarFrame == null) {
                break missingId;
            }

            id = R.id.ivLevel;
            ImageView ivLevel = rootView.findViewById(id);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.layoutLevel;
            // findViewById searches the whole tree under the root, so this finds the badge
            // container at any depth.
            ConstraintLayout layoutLevel = rootView.findViewById(id);
            if (layoutLevel == null) {
                break missingId;
            }

            id = R.id.tvIndex;
            TextView tvIndex = rootView.findViewById(id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tvLevel;
            TextView tvLevel = rootView.findViewById(id);
            if (tvLevel == null) {
                break missingId;
            }

            id = com.faceunity.R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPoints;
            TextView tvPoints = rootView.findViewById(id);
            if (tvPoints == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, or this cast throws ClassCastException
            // before any instance exists.
            return new ItemContributionRankingBinding((ConstraintLayout) rootView, ivAvatar,
                    ivAvatarFrame, ivLevel, layoutLevel, tvIndex, tvLevel, tvName, tvPoints);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
