/*
 * Inflates or accepts the view tree of the dialog_fragment_share_download_app layout and keeps
 * typed, non-null references to the root and twenty-one of its child views. Both inflate overloads
 * end in bind, which looks up each child by id in a fixed order. It then either builds an instance
 * through the private constructor or throws on the first id it cannot find. Every field is final
 * and set once, so callers read views straight from the public fields and get the root through
 * getRoot. Each bind call does fresh lookups, and no state is shared between instances.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

/**
 * @note 分享弹窗 - 下载应用
 */
public final class DialogFragmentShareDownloadAppBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind fills it by casting the view it was given, so the bound
     * root must be a ConstraintLayout or the cast throws ClassCastException once all lookups have
     * passed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * One of two HorizontalScrollView fields, the other being layoutShare. bind assigns the lookup
     * result to that exact type, so changing either view's class in the layout means changing the
     * field, the constructor parameter and the local in bind together.
     */
    @NonNull
    public final HorizontalScrollView bottomLayout;

    @NonNull
    public final ConstraintLayout layoutCopyUrl;

    @NonNull
    public final ConstraintLayout layoutFacebook;

    @NonNull
    public final ConstraintLayout layoutReport;

    @NonNull
    public final HorizontalScrollView layoutShare;

    @NonNull
    public final ConstraintLayout layoutTwitter;

    @NonNull
    public final ConstraintLayout layoutWhatsapp;

    /**
     * Typed as plain View, so any widget class carrying this id satisfies bind; only the view's
     * presence is checked.
     */
    @NonNull
    public final View outside;

    @NonNull
    public final ImageView shareCopyUrl;

    @NonNull
    public final ImageView shareFacebook;

    @NonNull
    public final ImageView shareReport;

    @NonNull
    public final ImageView shareTwitter;

    @NonNull
    public final ImageView shareWhatsapp;

    @NonNull
    public final ConstraintLayout top;

    /**
     * Its id comes from the com.faceunity R class instead of this package's R, so the lookup in
     * bind depends on the value that class holds for tvCancel.
     */
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCopyUrl;

    @NonNull
    public final TextView tvFacebook;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final TextView tvShareTo;

    @NonNull
    public final TextView tvTwitter;

    @NonNull
    public final TextView tvWhatsapp;

    /**
     * Private, so instances come only from bind. It assigns the parameters with no checks of its
     * own, relying on bind having rejected every null before calling it.
     */
    private DialogFragmentShareDownloadAppBinding(@NonNull ConstraintLayout rootView,
            @NonNull HorizontalScrollView bottomLayout, @NonNull ConstraintLayout layoutCopyUrl,
            @NonNull ConstraintLayout layoutFacebook, @NonNull ConstraintLayout layoutReport,
            @NonNull HorizontalScrollView layoutShare, @NonNull ConstraintLayout layoutTwitter,
            @NonNull ConstraintLayout layoutWhatsapp, @NonNull View outside,
            @NonNull ImageView shareCopyUrl, @NonNull ImageView shareFacebook,
            @NonNull ImageView shareReport, @NonNull ImageView shareTwitter,
            @NonNull ImageView shareWhatsapp, @NonNull ConstraintLayout top,
            @NonNull TextView tvCancel, @NonNull TextView tvCopyUrl, @NonNull TextView tvFacebook,
            @NonNull TextView tvReport, @NonNull TextView tvShareTo, @NonNull TextView tvTwitter,
            @NonNull TextView tvWhatsapp) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.layoutCopyUrl = layoutCopyUrl;
        this.layoutFacebook = layoutFacebook;
        this.layoutReport = layoutReport;
        this.layoutShare = layoutShare;
        this.layoutTwitter = layoutTwitter;
        this.layoutWhatsapp = layoutWhatsapp;
        this.outside = outside;
        this.shareCopyUrl = shareCopyUrl;
        this.shareFacebook = shareFacebook;
        this.shareReport = shareReport;
        this.shareTwitter = shareTwitter;
        this.shareWhatsapp = shareWhatsapp;
        this.top = top;
        this.tvCancel = tvCancel;
        this.tvCopyUrl = tvCopyUrl;
        this.tvFacebook = tvFacebook;
        this.tvReport = tvReport;
        this.tvShareTo = tvShareTo;
        this.tvTwitter = tvTwitter;
        this.tvWhatsapp = tvWhatsapp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root view that bind received, not a copy or a wrapper.
        return rootView;
    }

    /**
     * Passes a null parent, so no parent is available to resolve the layout root's layout params
     * and the view is left unattached.
     */
    @NonNull
    public static DialogFragmentShareDownloadAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentShareDownloadAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attachToParent is true. With true, LayoutInflater returns the
        // parent instead of the layout's own root, and bind needs that root. A non-null parent is
        // still used to build layout params for the root.
        View root = inflater.inflate(R.layout.dialog_fragment_share_download_app, parent, false);
        // attachToParent true requires a non-null parent; with a null parent this addView call
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a view is missing, the exception comes after the root
        // has already been added to parent.
        return bind(root);
    }

    /**
     * Can also be called on a view inflated elsewhere; it only searches the given tree and
     * inflates nothing.
     */
    @NonNull
    public static DialogFragmentShareDownloadAppBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // The labeled block gives one exit for every failed lookup. break skips the return and
        // falls through to the throw below, with id still holding the lookup that failed. Only the
        // first missing view in this order is reported. For example, if layoutFacebook and
        // tvReport are both absent, bottomLayout and layoutCopyUrl pass, id stops at
        // R.id.layoutFacebook, and only that name appears in the message.
        missingId: {
            id = R.id.bottomLayout;
            HorizontalScrollView bottomLayout = rootView.findViewById(R.id.bottomLayout);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.layoutCopyUrl;
            ConstraintLayout layoutCopyUrl = rootView.findViewById(R.id.layoutCopyUrl);
            if (layoutCopyUrl == null) {
                break missingId;
            }

            id = R.id.layoutFacebook;
            ConstraintLayout layoutFacebook = rootView.findViewById(R.id.layoutFacebook);
            if (layoutFacebook == null) {
                break missingId;
            }

            id = R.id.layoutReport;
            ConstraintLayout layoutReport = rootView.findViewById(R.id.layoutReport);
            if (layoutReport == null) {
                break missingId;
            }

            id = R.id.layoutShare;
            HorizontalScrollView layoutShare = rootView.findViewById(R.id.layoutShare);
            if (layoutShare == null) {
                break missingId;
            }

            id = R.id.layoutTwitter;
            ConstraintLayout layoutTwitter = rootView.findViewById(R.id.layoutTwitter);
            if (layoutTwitter == null) {
                break missingId;
            }

            id = R.id.layoutWhatsapp;
            ConstraintLayout layoutWhatsapp = rootView.findViewById(R.id.layoutWhatsapp);
            if (layoutWhatsapp == null) {
                break missingId;
            }

            id = R.id.outside;
            View outside = rootView.findViewById(R.id.outside);
            if (outside == null) {
                break missingId;
            }

            id = R.id.share_copy_url;
            ImageView shareCopyUrl = rootView.findViewById(R.id.share_copy_url);
            if (shareCopyUrl == null) {
                break missingId;
            }

            id = R.id.share_facebook;
            ImageView shareFacebook = rootView.findViewById(R.id.share_facebook);
            if (shareFacebook == null) {
                break missingId;
            }

            id = R.id.share_report;
            ImageView shareReport = rootView.findViewById(R.id.share_report);
            if (shareReport == null) {
                break missingId;
            }

            id = R.id.share_twitter;
            ImageView shareTwitter = rootView.findViewById(R.id.share_twitter);
            if (shareTwitter == null) {
                break missingId;
            }

            id = R.id.share_whatsapp;
            ImageView shareWhatsapp = rootView.findViewById(R.id.share_whatsapp);
            if (shareWhatsapp == null) {
                break missingId;
            }

            id = R.id.top;
            ConstraintLayout top = rootView.findViewById(R.id.top);
            if (top == null) {
                break missingId;
            }

            // Both the recorded id and the lookup use the com.faceunity value, so a missing
            // tvCancel is reported under the resource name resolved from that id.
            id = com.faceunity.R.id.tvCancel;
            TextView tvCancel = rootView.findViewById(com.faceunity.R.id.tvCancel);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_copy_url;
            TextView tvCopyUrl = rootView.findViewById(R.id.tv_copy_url);
            if (tvCopyUrl == null) {
                break missingId;
            }

            id = R.id.tv_facebook;
            TextView tvFacebook = rootView.findViewById(R.id.tv_facebook);
            if (tvFacebook == null) {
                break missingId;
            }

            id = R.id.tv_report;
            TextView tvReport = rootView.findViewById(R.id.tv_report);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.tv_share_to;
            TextView tvShareTo = rootView.findViewById(R.id.tv_share_to);
            if (tvShareTo == null) {
                break missingId;
            }

            id = R.id.tv_twitter;
            TextView tvTwitter = rootView.findViewById(R.id.tv_twitter);
            if (tvTwitter == null) {
                break missingId;
            }

            id = R.id.tv_whatsapp;
            TextView tvWhatsapp = rootView.findViewById(R.id.tv_whatsapp);
            if (tvWhatsapp == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups returned non-null; the ConstraintLayout
            // cast is the last check.
            return new DialogFragmentShareDownloadAppBinding((ConstraintLayout) rootView, bottomLayout, layoutCopyUrl, layoutFacebook, layoutReport, layoutShare, layoutTwitter, layoutWhatsapp, outside, shareCopyUrl, shareFacebook, shareReport, shareTwitter, shareWhatsapp, top, tvCancel, tvCopyUrl, tvFacebook, tvReport, tvShareTo, tvTwitter, tvWhatsapp);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        // If the id had no resource name, this call would throw Resources.NotFoundException before
        // the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at binding time with the missing view's name, instead of handing back an object
        // whose fields could be null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
