/*
 * Inflates or accepts the view tree of the dialog_fragment_share_invite layout and keeps typed,
 * non-null references to the root and thirty-nine of its child views. Both inflate overloads end
 * in bind, which looks up each child by id in the same order the fields are declared. It then
 * either builds an instance through the private constructor or throws on the first id it cannot
 * find. The fields are final and set once, so callers read views from the public fields and reach
 * the root through getRoot. Each bind call searches the tree afresh, and no state is shared
 * between instances. Adding or removing a view means changing the field, the constructor parameter
 * and assignment, the lookup in bind, and the argument list of the final constructor call, all in
 * matching positions.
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
 * @note 分享弹窗 - 邀请
 */
public final class DialogFragmentShareInviteBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. It comes from casting the view handed to bind, so that view
     * must be a ConstraintLayout, or ClassCastException is thrown after every lookup has passed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed HorizontalScrollView, like layoutShare. The value bind finds is assigned to that type,
     * so a different widget class in the layout under this id fails with ClassCastException rather
     * than a missing-view error.
     */
    @NonNull
    public final HorizontalScrollView bottomLayout;

    /**
     * Eleven of the fields named layout-something are ConstraintLayout; bottomLayout and
     * layoutShare are the two HorizontalScrollView exceptions. Together they make thirteen layout
     * fields.
     */
    @NonNull
    public final ConstraintLayout layoutCopyUrl;

    @NonNull
    public final ConstraintLayout layoutDelete;

    @NonNull
    public final ConstraintLayout layoutDislike;

    @NonNull
    public final ConstraintLayout layoutDownload;

    @NonNull
    public final ConstraintLayout layoutFacebook;

    @NonNull
    public final ConstraintLayout layoutInstagram;

    @NonNull
    public final ConstraintLayout layoutMore;

    @NonNull
    public final ConstraintLayout layoutReport;

    @NonNull
    public final HorizontalScrollView layoutShare;

    @NonNull
    public final ConstraintLayout layoutTwitter;

    @NonNull
    public final ConstraintLayout layoutVHot;

    @NonNull
    public final ConstraintLayout layoutWhatsapp;

    /**
     * Typed as plain View, so any widget class with this id satisfies bind; only presence matters.
     */
    @NonNull
    public final View outside;

    /**
     * Eleven ImageView fields start here. bind checks them in this same order, and that order
     * decides which missing id is reported when several are absent.
     */
    @NonNull
    public final ImageView shareCopyUrl;

    @NonNull
    public final ImageView shareDelete;

    @NonNull
    public final ImageView shareDislike;

    @NonNull
    public final ImageView shareDownload;

    @NonNull
    public final ImageView shareFacebook;

    @NonNull
    public final ImageView shareInstagram;

    @NonNull
    public final ImageView shareMore;

    @NonNull
    public final ImageView shareReport;

    @NonNull
    public final ImageView shareTwitter;

    @NonNull
    public final ImageView shareVHot;

    @NonNull
    public final ImageView shareWhatsapp;

    /**
     * One of the ConstraintLayout fields besides rootView, found by id like the rest; it is a
     * separate field from the root.
     */
    @NonNull
    public final ConstraintLayout top;

    /**
     * Thirteen TextView fields start here. This one alone takes its id from the com.faceunity R
     * class instead of this package's R, so its lookup depends on the value that class holds for
     * tvCancel.
     */
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvCopyUrl;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvDislike;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvFacebook;

    @NonNull
    public final TextView tvInstagram;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final TextView tvShareTo;

    @NonNull
    public final TextView tvTwitter;

    @NonNull
    public final TextView tvVHot;

    @NonNull
    public final TextView tvWhatsapp;

    /**
     * Private, so bind is the only way to create an instance. The thirty-nine child parameters are
     * positional and all of the view types repeat, so swapping two arguments of the same type in
     * bind's call would compile and silently cross-wire fields.
     */
    private DialogFragmentShareInviteBinding(@NonNull ConstraintLayout rootView,
            @NonNull HorizontalScrollView bottomLayout, @NonNull ConstraintLayout layoutCopyUrl,
            @NonNull ConstraintLayout layoutDelete, @NonNull ConstraintLayout layoutDislike,
            @NonNull ConstraintLayout layoutDownload, @NonNull ConstraintLayout layoutFacebook,
            @NonNull ConstraintLayout layoutInstagram, @NonNull ConstraintLayout layoutMore,
            @NonNull ConstraintLayout layoutReport, @NonNull HorizontalScrollView layoutShare,
            @NonNull ConstraintLayout layoutTwitter, @NonNull ConstraintLayout layoutVHot,
            @NonNull ConstraintLayout layoutWhatsapp, @NonNull View outside,
            @NonNull ImageView shareCopyUrl, @NonNull ImageView shareDelete,
            @NonNull ImageView shareDislike, @NonNull ImageView shareDownload,
            @NonNull ImageView shareFacebook, @NonNull ImageView shareInstagram,
            @NonNull ImageView shareMore, @NonNull ImageView shareReport,
            @NonNull ImageView shareTwitter, @NonNull ImageView shareVHot,
            @NonNull ImageView shareWhatsapp, @NonNull ConstraintLayout top,
            @NonNull TextView tvCancel, @NonNull TextView tvCopyUrl, @NonNull TextView tvDelete,
            @NonNull TextView tvDislike, @NonNull TextView tvDownload, @NonNull TextView tvFacebook,
            @NonNull TextView tvInstagram, @NonNull TextView tvMore, @NonNull TextView tvReport,
            @NonNull TextView tvShareTo, @NonNull TextView tvTwitter, @NonNull TextView tvVHot,
            @NonNull TextView tvWhatsapp) {
        // Plain assignments with no null checks; bind has already rejected every null before
        // reaching the constructor.
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.layoutCopyUrl = layoutCopyUrl;
        this.layoutDelete = layoutDelete;
        this.layoutDislike = layoutDislike;
        this.layoutDownload = layoutDownload;
        this.layoutFacebook = layoutFacebook;
        this.layoutInstagram = layoutInstagram;
        this.layoutMore = layoutMore;
        this.layoutReport = layoutReport;
        this.layoutShare = layoutShare;
        this.layoutTwitter = layoutTwitter;
        this.layoutVHot = layoutVHot;
        this.layoutWhatsapp = layoutWhatsapp;
        this.outside = outside;
        this.shareCopyUrl = shareCopyUrl;
        this.shareDelete = shareDelete;
        this.shareDislike = shareDislike;
        this.shareDownload = shareDownload;
        this.shareFacebook = shareFacebook;
        this.shareInstagram = shareInstagram;
        this.shareMore = shareMore;
        this.shareReport = shareReport;
        this.shareTwitter = shareTwitter;
        this.shareVHot = shareVHot;
        this.shareWhatsapp = shareWhatsapp;
        this.top = top;
        this.tvCancel = tvCancel;
        this.tvCopyUrl = tvCopyUrl;
        this.tvDelete = tvDelete;
        this.tvDislike = tvDislike;
        this.tvDownload = tvDownload;
        this.tvFacebook = tvFacebook;
        this.tvInstagram = tvInstagram;
        this.tvMore = tvMore;
        this.tvReport = tvReport;
        this.tvShareTo = tvShareTo;
        this.tvTwitter = tvTwitter;
        this.tvVHot = tvVHot;
        this.tvWhatsapp = tvWhatsapp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the exact view bind received, cast to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static DialogFragmentShareInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the layout root's layout params are not resolved against one and the
        // view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentShareInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false on purpose. With true, LayoutInflater returns the parent
        // rather than the layout's own root, and bind must search from that root. A non-null
        // parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.dialog_fragment_share_invite, parent, false);
        // attachToParent true with a null parent calls addView on null and throws
        // NullPointerException; callers must pass a parent whenever they ask to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the attach, so a missing view throws only after the root is
        // already in parent's hierarchy.
        return bind(root);
    }

    @NonNull
    public static DialogFragmentShareInviteBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Every failed check breaks out of this labeled block, skipping the return and landing on
        // the throw after it, while id still holds the lookup that failed. Checks stop at the
        // first miss. For example, with share_more and tv_report both absent, the first twenty
        // checks pass, id stays at R.id.share_more, and tv_report is never examined.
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

            id = R.id.layoutDelete;
            ConstraintLayout layoutDelete = rootView.findViewById(R.id.layoutDelete);
            if (layoutDelete == null) {
                break missingId;
            }

            id = R.id.layoutDislike;
            ConstraintLayout layoutDislike = rootView.findViewById(R.id.layoutDislike);
            if (layoutDislike == null) {
                break missingId;
            }

            id = R.id.layoutDownload;
            ConstraintLayout layoutDownload = rootView.findViewById(R.id.layoutDownload);
            if (layoutDownload == null) {
                break missingId;
            }

            id = R.id.layoutFacebook;
            ConstraintLayout layoutFacebook = rootView.findViewById(R.id.layoutFacebook);
            if (layoutFacebook == null) {
                break missingId;
            }

            id = R.id.layoutInstagram;
            ConstraintLayout layoutInstagram = rootView.findViewById(R.id.layoutInstagram);
            if (layoutInstagram == null) {
                break missingId;
            }

            id = R.id.layoutMore;
            ConstraintLayout layoutMore = rootView.findViewById(R.id.layoutMore);
            if (layoutMore == null) {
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

            id = R.id.layoutVHot;
            ConstraintLayout layoutVHot = rootView.findViewById(R.id.layoutVHot);
            if (layoutVHot == null) {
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

            id = R.id.share_delete;
            ImageView shareDelete = rootView.findViewById(R.id.share_delete);
            if (shareDelete == null) {
                break missingId;
            }

            id = R.id.share_dislike;
            ImageView shareDislike = rootView.findViewById(R.id.share_dislike);
            if (shareDislike == null) {
                break missingId;
            }

            id = R.id.share_download;
            ImageView shareDownload = rootView.findViewById(R.id.share_download);
            if (shareDownload == null) {
                break missingId;
            }

            id = R.id.share_facebook;
            ImageView shareFacebook = rootView.findViewById(R.id.share_facebook);
            if (shareFacebook == null) {
                break missingId;
            }

            id = R.id.share_instagram;
            ImageView shareInstagram = rootView.findViewById(R.id.share_instagram);
            if (shareInstagram == null) {
                break missingId;
            }

            id = R.id.share_more;
            ImageView shareMore = rootView.findViewById(R.id.share_more);
            if (shareMore == null) {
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

            id = R.id.share_v_hot;
            ImageView shareVHot = rootView.findViewById(R.id.share_v_hot);
            if (shareVHot == null) {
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

            // The recorded id and the lookup both use the com.faceunity value, so the error
            // message resolves this view's name through that id.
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

            id = R.id.tv_delete;
            TextView tvDelete = rootView.findViewById(R.id.tv_delete);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_dislike;
            TextView tvDislike = rootView.findViewById(R.id.tv_dislike);
            if (tvDislike == null) {
                break missingId;
            }

            id = R.id.tv_download;
            TextView tvDownload = rootView.findViewById(R.id.tv_download);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tv_facebook;
            TextView tvFacebook = rootView.findViewById(R.id.tv_facebook);
            if (tvFacebook == null) {
                break missingId;
            }

            id = R.id.tv_instagram;
            TextView tvInstagram = rootView.findViewById(R.id.tv_instagram);
            if (tvInstagram == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = rootView.findViewById(R.id.tv_more);
            if (tvMore == null) {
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

            id = R.id.tv_v_hot;
            TextView tvVHot = rootView.findViewById(R.id.tv_v_hot);
            if (tvVHot == null) {
                break missingId;
            }

            id = R.id.tv_whatsapp;
            TextView tvWhatsapp = rootView.findViewById(R.id.tv_whatsapp);
            if (tvWhatsapp == null) {
                break missingId;
            }

            // Reached only when all thirty-nine lookups returned non-null; the ConstraintLayout
            // cast of rootView is the final check before construction.
            return new DialogFragmentShareInviteBinding((ConstraintLayout) rootView, bottomLayout, layoutCopyUrl, layoutDelete, layoutDislike, layoutDownload, layoutFacebook, layoutInstagram, layoutMore, layoutReport, layoutShare, layoutTwitter, layoutVHot, layoutWhatsapp, outside, shareCopyUrl, shareDelete, shareDislike, shareDownload, shareFacebook, shareInstagram, shareMore, shareReport, shareTwitter, shareVHot, shareWhatsapp, top, tvCancel, tvCopyUrl, tvDelete, tvDislike, tvDownload, tvFacebook, tvInstagram, tvMore, tvReport, tvShareTo, tvTwitter, tvVHot, tvWhatsapp);
        }
        // Converts the int id into its full package:type/entry resource name for the message. An
        // id with no resource name would make this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time with the missing view's name, so no instance ever holds a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
