/*
 * Binds a level layout with a progress bar and three text views under a ConstraintLayout root.
 * Bind resolves them in the order progress, tvLevel, tvNextLevel, tvProgress and stops at the
 * first absent one, reporting its resource name in a NullPointerException.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class LayoutFamilyLevelBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the view reference is held; this code sets no progress range or value, so those come
     * from the layout or from callers.
     */
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvNextLevel;

    @NonNull
    public final TextView tvProgress;

    private LayoutFamilyLevelBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar progress, @NonNull TextView tvLevel, @NonNull TextView tvNextLevel,
            @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.progress = progress;
        this.tvLevel = tvLevel;
        this.tvNextLevel = tvNextLevel;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFamilyLevelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller is responsible for adding getRoot() to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFamilyLevelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The returned view is the inflated layout itself because attachToRoot is always false
        // here. The flag below decides whether to attach and needs a non-null parent when it is
        // true.
        View root = inflater.inflate(R.layout.layout_family_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFamilyLevelBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.tvLevel;
            TextView tvLevel = rootView.findViewById(id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tvNextLevel;
            TextView tvNextLevel = rootView.findViewById(id);
            if (tvNextLevel == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = rootView.findViewById(id);
            if (tvProgress == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout. The three TextViews are passed in
            // the constructor's parameter order and share a type, so swapping them would compile
            // but mislabel the fields.
            return new LayoutFamilyLevelBinding((ConstraintLayout) rootView, progress, tvLevel,
                    tvNextLevel, tvProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
