/*
 * Binds the item_personal_bg layout, whose root is a LinearLayout, to ten typed public fields.
 * inflate loads the layout, optionally adds it to a parent, and hands the root to bind. bind
 * searches the tree for each required id in declaration order. It either returns a new binding
 * from the private constructor or throws NullPointerException naming the first id it could not
 * find. Two fields, blackBg and viewBottom, are plain View references, so only View methods are
 * available on them without a cast.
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
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ItemPersonalBgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as View, so a view of any class carrying R.id.blackBg satisfies bind.
     */
    @NonNull
    public final View blackBg;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final LinearLayout layoutDynamic;

    @NonNull
    public final LinearLayout layoutLock;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvLock;

    /**
     * Its id is not taken from com.branotia.shots.video.R like the other fields, so the layout's
     * view must carry that other class's tvName id for bind to find it.
     */
    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvUse;

    @NonNull
    public final View viewBottom;

    /**
     * Takes references that bind has already checked for null, in the same order as the lookups.
     */
    private ItemPersonalBgBinding(@NonNull LinearLayout rootView, @NonNull View blackBg,
            @NonNull ImageView ivBg, @NonNull ImageView ivLock,
            @NonNull LinearLayout layoutDynamic, @NonNull LinearLayout layoutLock,
            @NonNull TextView tvLevel, @NonNull TextView tvLock, @NonNull TextView tvName,
            @NonNull TextView tvUse, @NonNull View viewBottom) {
        this.rootView = rootView;
        this.blackBg = blackBg;
        this.ivBg = ivBg;
        this.ivLock = ivLock;
        this.layoutDynamic = layoutDynamic;
        this.layoutLock = layoutLock;
        this.tvLevel = tvLevel;
        this.tvLock = tvLock;
        this.tvName = tvName;
        this.tvUse = tvUse;
        this.viewBottom = viewBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPersonalBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPersonalBgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is done by addView when attachToParent
        // is true, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.item_personal_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPersonalBgBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // Because id is reassigned before each search, the break keeps the failing id. For
        // example, a missing layoutLock leaves id equal to R.id.layoutLock, and tvLevel through
        // viewBottom are never looked up.
        missingId: {
            id = R.id.blackBg;
            View blackBg = rootView.findViewById(id);
            if (blackBg == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivLock;
            ImageView ivLock = rootView.findViewById(id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.layoutDynamic;
            LinearLayout layoutDynamic = rootView.findViewById(id);
            if (layoutDynamic == null) {
                break missingId;
            }

            id = R.id.layoutLock;
            LinearLayout layoutLock = rootView.findViewById(id);
            if (layoutLock == null) {
                break missingId;
            }

            id = R.id.tvLevel;
            TextView tvLevel = rootView.findViewById(id);
            if (tvLevel == null) {
                break missingId;
            }

            id = R.id.tvLock;
            TextView tvLock = rootView.findViewById(id);
            if (tvLock == null) {
                break missingId;
            }

            // This is the only lookup here that uses an id from outside
            // com.branotia.shots.video.R.
            id = com.faceunity.R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvUse;
            TextView tvUse = rootView.findViewById(id);
            if (tvUse == null) {
                break missingId;
            }

            id = R.id.viewBottom;
            View viewBottom = rootView.findViewById(id);
            if (viewBottom == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, or it throws
            // ClassCastException.
            return new ItemPersonalBgBinding((LinearLayout) rootView, blackBg, ivBg, ivLock,
                    layoutDynamic, layoutLock, tvLevel, tvLock, tvName, tvUse, viewBottom);
        }
        // Reached only through a break; the resource name, rather than the raw integer, goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
