/*
 * Holds typed, null-checked references to every view of the dialog_fragment_share layout so
 * callers can reach its option rows and labels without repeated lookups. inflate creates the tree
 * from that layout, optionally adds it to a parent, and then hands the root to bind. bind walks a
 * fixed list of required IDs, stops at the first one that has no view, and either constructs the
 * binding or throws with that ID's resource name. The fields are final, set once by the private
 * constructor, and the binding never changes which views it points to after it is built. Most
 * options follow a parallel naming pattern, a ConstraintLayout layoutX, an ImageView shareX and a
 * TextView tvX, for example layoutDelete, shareDelete and tvDelete.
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

public final class DialogFragmentShareBinding implements ViewBinding {
  /**
   * Returned by getRoot as the view callers put on screen; its ConstraintLayout type relies on the
   * cast in bind succeeding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomLayout and layoutShare are the only HorizontalScrollView fields; the others are
   * ConstraintLayout, ImageView, TextView or, for outside, plain View.
   */
  @NonNull
  public final HorizontalScrollView bottomLayout;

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
  public final ConstraintLayout layoutFamily;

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
   * Typed as View instead of a subclass, so bind accepts any view class carrying R.id.outside.
   */
  @NonNull
  public final View outside;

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
  public final ImageView shareFamily;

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
   * A ConstraintLayout found by R.id.top; it is distinct from rootView, which is the layout's root
   * and is never looked up by ID.
   */
  @NonNull
  public final ConstraintLayout top;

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
  public final TextView tvFamily;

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
   * Private so bind is the sole factory; each parameter maps by name to the matching public field,
   * and the argument order in bind's constructor call must match this parameter list exactly,
   * because many neighbouring parameters share a type and a swap would still compile.
   */
  private DialogFragmentShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView bottomLayout, @NonNull ConstraintLayout layoutCopyUrl,
      @NonNull ConstraintLayout layoutDelete, @NonNull ConstraintLayout layoutDislike,
      @NonNull ConstraintLayout layoutDownload, @NonNull ConstraintLayout layoutFacebook,
      @NonNull ConstraintLayout layoutFamily, @NonNull ConstraintLayout layoutInstagram,
      @NonNull ConstraintLayout layoutMore, @NonNull ConstraintLayout layoutReport,
      @NonNull HorizontalScrollView layoutShare, @NonNull ConstraintLayout layoutTwitter,
      @NonNull ConstraintLayout layoutVHot, @NonNull ConstraintLayout layoutWhatsapp,
      @NonNull View outside, @NonNull ImageView shareCopyUrl, @NonNull ImageView shareDelete,
      @NonNull ImageView shareDislike, @NonNull ImageView shareDownload,
      @NonNull ImageView shareFacebook, @NonNull ImageView shareFamily,
      @NonNull ImageView shareInstagram, @NonNull ImageView shareMore,
      @NonNull ImageView shareReport, @NonNull ImageView shareTwitter, @NonNull ImageView shareVHot,
      @NonNull ImageView shareWhatsapp, @NonNull ConstraintLayout top, @NonNull TextView tvCancel,
      @NonNull TextView tvCopyUrl, @NonNull TextView tvDelete, @NonNull TextView tvDislike,
      @NonNull TextView tvDownload, @NonNull TextView tvFacebook, @NonNull TextView tvFamily,
      @NonNull TextView tvInstagram, @NonNull TextView tvMore, @NonNull TextView tvReport,
      @NonNull TextView tvShareTo, @NonNull TextView tvTwitter, @NonNull TextView tvVHot,
      @NonNull TextView tvWhatsapp) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.layoutCopyUrl = layoutCopyUrl;
    this.layoutDelete = layoutDelete;
    this.layoutDislike = layoutDislike;
    this.layoutDownload = layoutDownload;
    this.layoutFacebook = layoutFacebook;
    this.layoutFamily = layoutFamily;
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
    this.shareFamily = shareFamily;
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
    this.tvFamily = tvFamily;
    this.tvInstagram = tvInstagram;
    this.tvMore = tvMore;
    this.tvReport = tvReport;
    this.tvShareTo = tvShareTo;
    this.tvTwitter = tvTwitter;
    this.tvVHot = tvVHot;
    this.tvWhatsapp = tvWhatsapp;
  }

  /**
   * Satisfies ViewBinding and returns the same object that was passed to bind, not a copy or a
   * re-inflated view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent, so the returned root has no layout
   * params from a container and is not attached to one.
   */
  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent still supplies the root's
    // layout params, and the manual addView below does the attaching. Passing true for
    // attachToParent with a null parent ends in a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attaching, so a missing-ID exception from bind is thrown with the
    // root already added to parent when attachToParent is true.
    return bind(root);
  }

  /**
   * Can also be called directly on a root inflated elsewhere, as long as that tree holds every ID
   * checked below and its root is a ConstraintLayout.
   */
  @NonNull
  public static DialogFragmentShareBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and skips the rest, so lookups are
    // all-or-nothing: either every view is found and the constructor runs, or none are kept and
    // the error path runs with id set to the failing ID. For example, if share_more is absent, the
    // lookups from share_report onward never run, and the message reports share_more.
    missingId: {
      id = R.id.bottomLayout;
      HorizontalScrollView bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.layoutCopyUrl;
      ConstraintLayout layoutCopyUrl = rootView.findViewById(id);
      if (layoutCopyUrl == null) {
        break missingId;
      }

      id = R.id.layoutDelete;
      ConstraintLayout layoutDelete = rootView.findViewById(id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layoutDislike;
      ConstraintLayout layoutDislike = rootView.findViewById(id);
      if (layoutDislike == null) {
        break missingId;
      }

      id = R.id.layoutDownload;
      ConstraintLayout layoutDownload = rootView.findViewById(id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layoutFacebook;
      ConstraintLayout layoutFacebook = rootView.findViewById(id);
      if (layoutFacebook == null) {
        break missingId;
      }

      id = R.id.layoutFamily;
      ConstraintLayout layoutFamily = rootView.findViewById(id);
      if (layoutFamily == null) {
        break missingId;
      }

      id = R.id.layoutInstagram;
      ConstraintLayout layoutInstagram = rootView.findViewById(id);
      if (layoutInstagram == null) {
        break missingId;
      }

      id = R.id.layoutMore;
      ConstraintLayout layoutMore = rootView.findViewById(id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layoutReport;
      ConstraintLayout layoutReport = rootView.findViewById(id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      HorizontalScrollView layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layoutTwitter;
      ConstraintLayout layoutTwitter = rootView.findViewById(id);
      if (layoutTwitter == null) {
        break missingId;
      }

      id = R.id.layoutVHot;
      ConstraintLayout layoutVHot = rootView.findViewById(id);
      if (layoutVHot == null) {
        break missingId;
      }

      id = R.id.layoutWhatsapp;
      ConstraintLayout layoutWhatsapp = rootView.findViewById(id);
      if (layoutWhatsapp == null) {
        break missingId;
      }

      // findViewById is generic here, so the result takes the declared type of each local; a view
      // of an incompatible class under one of these IDs fails with ClassCastException rather than
      // being reported as missing.
      id = R.id.outside;
      View outside = rootView.findViewById(id);
      if (outside == null) {
        break missingId;
      }

      id = R.id.share_copy_url;
      ImageView shareCopyUrl = rootView.findViewById(id);
      if (shareCopyUrl == null) {
        break missingId;
      }

      id = R.id.share_delete;
      ImageView shareDelete = rootView.findViewById(id);
      if (shareDelete == null) {
        break missingId;
      }

      id = R.id.share_dislike;
      ImageView shareDislike = rootView.findViewById(id);
      if (shareDislike == null) {
        break missingId;
      }

      id = R.id.share_download;
      ImageView shareDownload = rootView.findViewById(id);
      if (shareDownload == null) {
        break missingId;
      }

      id = R.id.share_facebook;
      ImageView shareFacebook = rootView.findViewById(id);
      if (shareFacebook == null) {
        break missingId;
      }

      id = R.id.share_family;
      ImageView shareFamily = rootView.findViewById(id);
      if (shareFamily == null) {
        break missingId;
      }

      id = R.id.share_instagram;
      ImageView shareInstagram = rootView.findViewById(id);
      if (shareInstagram == null) {
        break missingId;
      }

      id = R.id.share_more;
      ImageView shareMore = rootView.findViewById(id);
      if (shareMore == null) {
        break missingId;
      }

      id = R.id.share_report;
      ImageView shareReport = rootView.findViewById(id);
      if (shareReport == null) {
        break missingId;
      }

      id = R.id.share_twitter;
      ImageView shareTwitter = rootView.findViewById(id);
      if (shareTwitter == null) {
        break missingId;
      }

      id = R.id.share_v_hot;
      ImageView shareVHot = rootView.findViewById(id);
      if (shareVHot == null) {
        break missingId;
      }

      id = R.id.share_whatsapp;
      ImageView shareWhatsapp = rootView.findViewById(id);
      if (shareWhatsapp == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      // Resolved from a different R class than the rest of these IDs, so this TextView must use
      // that package's tvCancel ID in the layout or the lookup returns null.
      id = com.faceunity.R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_copy_url;
      TextView tvCopyUrl = rootView.findViewById(id);
      if (tvCopyUrl == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_dislike;
      TextView tvDislike = rootView.findViewById(id);
      if (tvDislike == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_facebook;
      TextView tvFacebook = rootView.findViewById(id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tv_family;
      TextView tvFamily = rootView.findViewById(id);
      if (tvFamily == null) {
        break missingId;
      }

      id = R.id.tv_instagram;
      TextView tvInstagram = rootView.findViewById(id);
      if (tvInstagram == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_share_to;
      TextView tvShareTo = rootView.findViewById(id);
      if (tvShareTo == null) {
        break missingId;
      }

      id = R.id.tv_twitter;
      TextView tvTwitter = rootView.findViewById(id);
      if (tvTwitter == null) {
        break missingId;
      }

      id = R.id.tv_v_hot;
      TextView tvVHot = rootView.findViewById(id);
      if (tvVHot == null) {
        break missingId;
      }

      id = R.id.tv_whatsapp;
      TextView tvWhatsapp = rootView.findViewById(id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root element is a ConstraintLayout. When several
      // views share one ID, findViewById's search returns the first match, so that is the one
      // bound.
      return new DialogFragmentShareBinding((ConstraintLayout) rootView, bottomLayout,
          layoutCopyUrl, layoutDelete, layoutDislike, layoutDownload, layoutFacebook, layoutFamily,
          layoutInstagram, layoutMore, layoutReport, layoutShare, layoutTwitter, layoutVHot,
          layoutWhatsapp, outside, shareCopyUrl, shareDelete, shareDislike, shareDownload,
          shareFacebook, shareFamily, shareInstagram, shareMore, shareReport, shareTwitter,
          shareVHot, shareWhatsapp, top, tvCancel, tvCopyUrl, tvDelete, tvDislike, tvDownload,
          tvFacebook, tvFamily, tvInstagram, tvMore, tvReport, tvShareTo, tvTwitter, tvVHot,
          tvWhatsapp);
    }
    // Only reached through a break, by which point id holds the ID whose lookup returned null;
    // getResourceName renders it in package:type/entry form for the message and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
