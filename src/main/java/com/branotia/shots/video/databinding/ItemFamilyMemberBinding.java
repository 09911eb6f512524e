/*
 * Gives typed access to the thirteen child views of the item_family_member layout under a
 * ConstraintLayout root. These are avatar and frame images, three badges (level, family level and
 * family admin), each built from a ConstraintLayout holding an image and a text view, plus follow
 * and name labels. inflate creates the layout and forwards its root to bind. bind resolves every
 * child by ID in a fixed order, stops with a NullPointerException at the first one missing, and
 * otherwise returns an instance whose final fields are all set.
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

public final class ItemFamilyMemberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivAvatarFrame;

    @NonNull
    public final ImageView ivFamilyAdmin;

    @NonNull
    public final ImageView ivFamilyLevel;

    @NonNull
    public final ImageView ivLevel;

    /**
     * Container of the admin badge; its image and text are separate fields, found from the root
     * rather than through this view.
     */
    @NonNull
    public final ConstraintLayout layoutFamilyAdmin;

    @NonNull
    public final ConstraintLayout layoutFamilyLevel;

    @NonNull
    public final ConstraintLayout layoutLevel;

    @NonNull
    public final TextView tvFamilyAdmin;

    @NonNull
    public final TextView tvFamilyLevel;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so instances come only from bind, which passes only views it has found to be
     * non-null.
     */
    private ItemFamilyMemberBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivAvatarFrame, @NonNull ImageView ivFamilyAdmin,
            @NonNull ImageView ivFamilyLevel, @NonNull ImageView ivLevel,
            @NonNull ConstraintLayout layoutFamilyAdmin,
            @NonNull ConstraintLayout layoutFamilyLevel,
            @NonNull ConstraintLayout layoutLevel, @NonNull TextView tvFamilyAdmin,
            @NonNull TextView tvFamilyLevel, @NonNull TextView tvFollow, @NonNull TextView tvLevel,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivAvatarFrame = ivAvatarFrame;
        this.ivFamilyAdmin = ivFamilyAdmin;
        this.ivFamilyLevel = ivFamilyLevel;
        this.ivLevel = ivLevel;
        this.layoutFamilyAdmin = layoutFamilyAdmin;
        this.layoutFamilyLevel = layoutFamilyLevel;
        this.layoutLevel = layoutLevel;
        this.tvFamilyAdmin = tvFamilyAdmin;
        this.tvFamilyLevel = tvFamilyLevel;
        this.tvFollow = tvFollow;
        this.tvLevel = tvLevel;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a root that is neither attached nor given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here; addView does the attaching, and it fails on
        // a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_family_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFamilyMemberBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each of the thirteen lookups sets id first and breaks out on null, so the error path
        // reports the view that failed and later lookups are skipped.
        missingId: {
            // ivAvatar, ivAvatarFrame and tvName are found by IDs from com.faceunity.R; the rest
            // by the app's R.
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

            id = R.id.ivFamilyAdmin;
            ImageView ivFamilyAdmin = rootView.findViewById(id);
            if (ivFamilyAdmin == null) {
                break missingId;
            }

            id = R.id.ivFamilyLevel;
            ImageView ivFamilyLevel = rootView.findViewById(id);
            if (ivFamilyLevel == null) {
                break missingId;
            }

            id = R.id.ivLevel;
            ImageView ivLevel = rootView.findViewById(id);
            if (ivLevel == null) {
                break missingId;
            }

            // The three badge containers are looked up after all image views and before any text
            // view, following field order.
            id = R.id.layoutFamilyAdmin;
            ConstraintLayout layoutFamilyAdmin = rootView.findViewById(id);
            if (layoutFamilyAdmin == null) {
                break missingId;
            }

            id = R.id.layoutFamilyLevel;
            ConstraintLayout layoutFamilyLevel = rootView.findViewById(id);
            if (layoutFamilyLevel == null) {
                break missingId;
            }

            id = R.id.layoutLevel;
            ConstraintLayout layoutLevel = rootView.findViewById(id);
            if (layoutLevel == null) {
                break missingId;
            }

            id = R.id.tvFamilyAdmin;
            TextView tvFamilyAdmin = rootView.findViewById(id);
            if (tvFamilyAdmin == null) {
                break missingId;
            }

            id = R.id.tvFamilyLevel;
            TextView tvFamilyLevel = rootView.findViewById(id);
            if (tvFamilyLevel == null) {
                break missingId;
            }

            id = R.id.tvFollow;
            TextView tvFollow = rootView.findViewById(id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tvLevel;
            TextView tvLevel = rootView.findViewById(id);
            if (tvLevel == null) {
                break missingId;
            }

            // Looked up last, so a layout missing both tvFollow and tvName reports tvFollow.
            id = com.faceunity.R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameters exactly; several share a
            // type, so a swap would compile yet bind the wrong views.
            return new ItemFamilyMemberBinding((ConstraintLayout) rootView, ivAvatar, ivAvatarFrame,
                    ivFamilyAdmin, ivFamilyLevel, ivLevel, layoutFamilyAdmin, layoutFamilyLevel,
                    layoutLevel, tvFamilyAdmin, tvFamilyLevel, tvFollow, tvLevel, tvName);
        }
        // Turns the missing ID into its resource name, for example package:id/tvFollow when that
        // label is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
