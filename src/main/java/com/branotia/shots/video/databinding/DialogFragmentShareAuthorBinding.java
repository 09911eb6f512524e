/*
 * Gives typed, null-checked references to the views of the dialog_fragment_share_author layout, so
 * callers look each view up once instead of calling findViewById repeatedly. Either inflate
 * overload builds the view tree from that layout, optionally adds it to a parent, and then passes
 * the root to bind. bind resolves every required ID in a fixed order and either returns a fully
 * populated binding or throws, naming the first ID it could not find. All fields are final and set
 * once, so a binding instance always refers to a single view tree whose top is returned by
 * getRoot.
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

public final class DialogFragmentShareAuthorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is the one method ViewBinding requires;
   * it is typed ConstraintLayout because bind casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView bottomLayout;

  @NonNull
  public final ConstraintLayout layoutBlack;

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
   * Declared as a plain View, so any view class placed under R.id.outside satisfies bind; callers
   * needing subclass methods must cast it themselves.
   */
  @NonNull
  public final View outside;

  @NonNull
  public final ImageView shareBlack;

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

  @NonNull
  public final TextView tvBlack;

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
   * Private, so the only path to an instance is bind; every argument is therefore a lookup result
   * that has already passed its null check.
   */
  private DialogFragmentShareAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView bottomLayout, @NonNull ConstraintLayout layoutBlack,
      @NonNull ConstraintLayout layoutCopyUrl, @NonNull ConstraintLayout layoutFacebook,
      @NonNull ConstraintLayout layoutReport, @NonNull HorizontalScrollView layoutShare,
      @NonNull ConstraintLayout layoutTwitter, @NonNull ConstraintLayout layoutWhatsapp,
      @NonNull View outside, @NonNull ImageView shareBlack, @NonNull ImageView shareCopyUrl,
      @NonNull ImageView shareFacebook, @NonNull ImageView shareReport,
      @NonNull ImageView shareTwitter, @NonNull ImageView shareWhatsapp,
      @NonNull ConstraintLayout top, @NonNull TextView tvBlack, @NonNull TextView tvCancel,
      @NonNull TextView tvCopyUrl, @NonNull TextView tvFacebook, @NonNull TextView tvReport,
      @NonNull TextView tvShareTo, @NonNull TextView tvTwitter, @NonNull TextView tvWhatsapp) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.layoutBlack = layoutBlack;
    this.layoutCopyUrl = layoutCopyUrl;
    this.layoutFacebook = layoutFacebook;
    this.layoutReport = layoutReport;
    this.layoutShare = layoutShare;
    this.layoutTwitter = layoutTwitter;
    this.layoutWhatsapp = layoutWhatsapp;
    this.outside = outside;
    this.shareBlack = shareBlack;
    this.shareCopyUrl = shareCopyUrl;
    this.shareFacebook = shareFacebook;
    this.shareReport = shareReport;
    this.shareTwitter = shareTwitter;
    this.shareWhatsapp = shareWhatsapp;
    this.top = top;
    this.tvBlack = tvBlack;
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
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent-derived layout params and stays
   * detached until the caller adds it somewhere, for example as a dialog's content.
   */
  @NonNull
  public static DialogFragmentShareAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentShareAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand below; with a non-null
    // parent, LayoutInflater still uses it to create the root's layout params. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_fragment_share_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not validate the tree; bind is what checks that every required ID is
    // present before the binding exists.
    return bind(root);
  }

  /**
   * Throws NullPointerException rather than returning null, so a layout missing any of these IDs
   * fails here, at binding time, instead of at some later field access.
   */
  @NonNull
  public static DialogFragmentShareAuthorBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed check jump straight to the error code below; id always
    // holds the last ID tried, so the message names the first missing view. For example, if every
    // lookup succeeds up to tv_report and that one returns null, later IDs are never tried and the
    // message reports tv_report.
    missingId: {
      id = R.id.bottomLayout;
      HorizontalScrollView bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.layoutBlack;
      ConstraintLayout layoutBlack = rootView.findViewById(id);
      if (layoutBlack == null) {
        break missingId;
      }

      id = R.id.layoutCopyUrl;
      ConstraintLayout layoutCopyUrl = rootView.findViewById(id);
      if (layoutCopyUrl == null) {
        break missingId;
      }

      id = R.id.layoutFacebook;
      ConstraintLayout layoutFacebook = rootView.findViewById(id);
      if (layoutFacebook == null) {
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

      id = R.id.layoutWhatsapp;
      ConstraintLayout layoutWhatsapp = rootView.findViewById(id);
      if (layoutWhatsapp == null) {
        break missingId;
      }

      id = R.id.outside;
      View outside = rootView.findViewById(id);
      if (outside == null) {
        break missingId;
      }

      id = R.id.share_black;
      ImageView shareBlack = rootView.findViewById(id);
      if (shareBlack == null) {
        break missingId;
      }

      id = R.id.share_copy_url;
      ImageView shareCopyUrl = rootView.findViewById(id);
      if (shareCopyUrl == null) {
        break missingId;
      }

      id = R.id.share_facebook;
      ImageView shareFacebook = rootView.findViewById(id);
      if (shareFacebook == null) {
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

      id = R.id.tv_black;
      TextView tvBlack = rootView.findViewById(id);
      if (tvBlack == null) {
        break missingId;
      }

      // This ID comes from a different R class than the app's own R used everywhere else, so the
      // layout's cancel text must carry exactly that resource ID to be found.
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

      id = R.id.tv_facebook;
      TextView tvFacebook = rootView.findViewById(id);
      if (tvFacebook == null) {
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

      id = R.id.tv_whatsapp;
      TextView tvWhatsapp = rootView.findViewById(id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout or this cast throws ClassCastException.
      // findViewById also checks the root view itself, and if two views share an ID, only the
      // first one it finds is bound.
      return new DialogFragmentShareAuthorBinding((ConstraintLayout) rootView, bottomLayout,
          layoutBlack, layoutCopyUrl, layoutFacebook, layoutReport, layoutShare, layoutTwitter,
          layoutWhatsapp, outside, shareBlack, shareCopyUrl, shareFacebook, shareReport,
          shareTwitter, shareWhatsapp, top, tvBlack, tvCancel, tvCopyUrl, tvFacebook, tvReport,
          tvShareTo, tvTwitter, tvWhatsapp);
    }
    // getResourceName turns the integer ID into its package:type/entry form, such as a name ending
    // in id/top, so the error is readable; it throws Resources.NotFoundException if the ID has no
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
