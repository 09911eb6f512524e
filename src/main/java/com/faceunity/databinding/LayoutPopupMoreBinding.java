/*
 * Binds the layout of a popup that holds a photo-selection area and a radio group with three
 * resolution buttons. inflate creates the tree and calls bind. bind fetches the five child views
 * by ID in sequence and builds the binding only if every one is found; otherwise it throws with
 * the first missing ID.
 */
package com.faceunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.faceunity.R;
import com.faceunity.ui.custom.XfermodeRadioButton;

/**
 * 更多弹窗
 */
public final class LayoutPopupMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSelectPhoto;

    @NonNull
    public final XfermodeRadioButton rbResolution1080p;

    @NonNull
    public final XfermodeRadioButton rbResolution480p;

    @NonNull
    public final XfermodeRadioButton rbResolution720p;

    /**
     * Looked up separately from the three buttons; bind does not check that the buttons sit inside
     * this group.
     */
    @NonNull
    public final RadioGroup rgResolutions;

    private LayoutPopupMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clSelectPhoto, @NonNull XfermodeRadioButton rbResolution1080p,
            @NonNull XfermodeRadioButton rbResolution480p,
            @NonNull XfermodeRadioButton rbResolution720p, @NonNull RadioGroup rgResolutions) {
        this.rootView = rootView;
        this.clSelectPhoto = clSelectPhoto;
        this.rbResolution1080p = rbResolution1080p;
        this.rbResolution480p = rbResolution480p;
        this.rbResolution720p = rbResolution720p;
        this.rgResolutions = rgResolutions;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPopupMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPopupMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false at inflate time, so parent only lends layout params. The manual addView
        // afterwards requires a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.layout_popup_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPopupMoreBinding bind(@NonNull View rootView) {
        // id is rewritten before each of the five lookups, so after a break it holds the first ID
        // that was not found. For example, a layout lacking rb_resolution_720p fails with that
        // name even if rg_resolutions is also absent, because lookups stop there.
        int id;
        missingId:
        {
            id = R.id.cl_select_photo;
            ConstraintLayout clSelectPhoto = rootView.findViewById(id);
            if (clSelectPhoto == null) {
                break missingId;
            }

            id = R.id.rb_resolution_1080p;
            XfermodeRadioButton rbResolution1080p = rootView.findViewById(id);
            if (rbResolution1080p == null) {
                break missingId;
            }

            id = R.id.rb_resolution_480p;
            XfermodeRadioButton rbResolution480p = rootView.findViewById(id);
            if (rbResolution480p == null) {
                break missingId;
            }

            id = R.id.rb_resolution_720p;
            XfermodeRadioButton rbResolution720p = rootView.findViewById(id);
            if (rbResolution720p == null) {
                break missingId;
            }

            id = R.id.rg_resolutions;
            RadioGroup rgResolutions = rootView.findViewById(id);
            if (rgResolutions == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout to match the field type. The buttons are passed
            // in 1080p, 480p, 720p order to fit the constructor.
            return new LayoutPopupMoreBinding((ConstraintLayout) rootView, clSelectPhoto,
                    rbResolution1080p, rbResolution480p, rbResolution720p, rgResolutions);
        }
        // Only reached via break; getResourceName turns the int ID into its package-qualified name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
