/*
 * Holds typed references to the views of the dialog_fragment_share_and_send layout so callers can
 * reach each one without their own lookups. Control enters through one of the inflate overloads,
 * which inflate the layout and hand its root to bind, or through bind directly for a view tree
 * that already exists. bind looks up each field's view by id under the root. It stops at the first
 * lookup that returns null and throws naming that id; otherwise it passes the results to the
 * private constructor, which only stores them. getRoot then returns that root for attaching to a
 * parent or window.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

/**
 * Instances can only come from bind, since the constructor is private, so each one holds views
 * that were all found under a single root and checked for null.
 */
public final class DialogFragmentShareAndSendBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed through getRoot; it is the same object bind
   * received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomLayout and layoutShare are both HorizontalScrollView and differ only by id, so swapping
   * their ids in the layout would swap these fields without any exception.
   */
  @NonNull
  public final HorizontalScrollView bottomLayout;

  @NonNull
  public final ConstraintLayout consSendVideoMessage;

  @NonNull
  public final ConstraintLayout consShare;

  @NonNull
  public final EditText editSendVideo;

  @NonNull
  public final ImageView ivClose;

  /**
   * The layoutX, shareX and tvX fields form sets sharing a suffix (CopyUrl, Delete, Dislike,
   * Download and so on). Each member is found by its own id, so a missing id in one set fails bind
   * just as a missing one in another would.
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
   * Typed as plain View, so any widget carrying this id satisfies the lookup; the same holds for
   * viewLine.
   */
  @NonNull
  public final View outside;

  /**
   * This class sets nothing on the RecyclerView it finds, so any adapter or layout setup rests
   * with the caller.
   */
  @NonNull
  public final RecyclerView rvConversation;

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
  public final TextView tvSendVideo;

  @NonNull
  public final TextView tvShareTo;

  @NonNull
  public final TextView tvTwitter;

  @NonNull
  public final TextView tvVHot;

  @NonNull
  public final TextView tvWhatsapp;

  @NonNull
  public final View viewLine;

  /**
   * Performs no checks of its own; the non-null guarantee on every argument comes from bind, its
   * only caller.
   */
  private DialogFragmentShareAndSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView bottomLayout, @NonNull ConstraintLayout consSendVideoMessage,
      @NonNull ConstraintLayout consShare, @NonNull EditText editSendVideo,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout layoutCopyUrl,
      @NonNull ConstraintLayout layoutDelete, @NonNull ConstraintLayout layoutDislike,
      @NonNull ConstraintLayout layoutDownload, @NonNull ConstraintLayout layoutFacebook,
      @NonNull ConstraintLayout layoutFamily, @NonNull ConstraintLayout layoutInstagram,
      @NonNull ConstraintLayout layoutMore, @NonNull ConstraintLayout layoutReport,
      @NonNull HorizontalScrollView layoutShare, @NonNull ConstraintLayout layoutTwitter,
      @NonNull ConstraintLayout layoutVHot, @NonNull ConstraintLayout layoutWhatsapp,
      @NonNull View outside, @NonNull RecyclerView rvConversation,
      @NonNull ImageView shareCopyUrl, @NonNull ImageView shareDelete,
      @NonNull ImageView shareDislike, @NonNull ImageView shareDownload,
      @NonNull ImageView shareFacebook, @NonNull ImageView shareFamily,
      @NonNull ImageView shareInstagram, @NonNull ImageView shareMore,
      @NonNull ImageView shareReport, @NonNull ImageView shareTwitter,
      @NonNull ImageView shareVHot, @NonNull ImageView shareWhatsapp,
      @NonNull ConstraintLayout top, @NonNull TextView tvCancel, @NonNull TextView tvCopyUrl,
      @NonNull TextView tvDelete, @NonNull TextView tvDislike, @NonNull TextView tvDownload,
      @NonNull TextView tvFacebook, @NonNull TextView tvFamily, @NonNull TextView tvInstagram,
      @NonNull TextView tvMore, @NonNull TextView tvReport, @NonNull TextView tvSendVideo,
      @NonNull TextView tvShareTo, @NonNull TextView tvTwitter, @NonNull TextView tvVHot,
      @NonNull TextView tvWhatsapp, @NonNull View viewLine) {
    // Assignments only. Because the fields are final the references cannot be replaced after
    // construction, though the views' own state can still change.
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.consSendVideoMessage = consSendVideoMessage;
    this.consShare = consShare;
    this.editSendVideo = editSendVideo;
    this.ivClose = ivClose;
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
    this.rvConversation = rvConversation;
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
    this.tvSendVideo = tvSendVideo;
    this.tvShareTo = tvShareTo;
    this.tvTwitter = tvTwitter;
    this.tvVHot = tvVHot;
    this.tvWhatsapp = tvWhatsapp;
    this.viewLine = viewLine;
  }

  /**
   * Returns the stored root itself, so adding it to a parent or window places every bound view
   * there too.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes get no LayoutParams from a parent; use the
   * three-argument form when those attributes must take effect.
   */
  @NonNull
  public static DialogFragmentShareAndSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the attach step
   * calls parent.addView directly.
   */
  @NonNull
  public static DialogFragmentShareAndSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent is passed only so the root's
    // layout_ attributes become LayoutParams for that parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_fragment_share_and_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when attachToParent is true and an id is missing, the
    // exception is thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout containing all the ids below, whether
   * it came from inflate or from elsewhere.
   */
  @NonNull
  public static DialogFragmentShareAndSendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return, and leaving the
    // block is the only way to reach the throw. At that point id still holds the id that failed.
    // For example, if share_delete is absent, lookups stop there and the message names
    // share_delete, even if later ids are missing too.
    missingId: {
      // findViewById checks rootView itself and then its descendants depth-first, returning the
      // first match, so a duplicated id binds whichever copy that search reaches first.
      id = R.id.bottom_layout;
      HorizontalScrollView bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cons_send_video_message;
      ConstraintLayout consSendVideoMessage = rootView.findViewById(id);
      if (consSendVideoMessage == null) {
        break missingId;
      }

      id = R.id.cons_share;
      ConstraintLayout consShare = rootView.findViewById(id);
      if (consShare == null) {
        break missingId;
      }

      id = R.id.edit_send_video;
      EditText editSendVideo = rootView.findViewById(id);
      if (editSendVideo == null) {
        break missingId;
      }

      // Unlike most lookups, this one and tvCancel take their id from another package's R class,
      // so the id must be declared there for this code to compile.
      id = com.faceunity.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_copy_url;
      ConstraintLayout layoutCopyUrl = rootView.findViewById(id);
      if (layoutCopyUrl == null) {
        break missingId;
      }

      id = R.id.layout_delete;
      ConstraintLayout layoutDelete = rootView.findViewById(id);
      if (layoutDelete == null) {
        break missingId;
      }

      id = R.id.layout_dislike;
      ConstraintLayout layoutDislike = rootView.findViewById(id);
      if (layoutDislike == null) {
        break missingId;
      }

      id = R.id.layout_download;
      ConstraintLayout layoutDownload = rootView.findViewById(id);
      if (layoutDownload == null) {
        break missingId;
      }

      id = R.id.layout_facebook;
      ConstraintLayout layoutFacebook = rootView.findViewById(id);
      if (layoutFacebook == null) {
        break missingId;
      }

      id = R.id.layout_family;
      ConstraintLayout layoutFamily = rootView.findViewById(id);
      if (layoutFamily == null) {
        break missingId;
      }

      id = R.id.layout_instagram;
      ConstraintLayout layoutInstagram = rootView.findViewById(id);
      if (layoutInstagram == null) {
        break missingId;
      }

      id = R.id.layout_more;
      ConstraintLayout layoutMore = rootView.findViewById(id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_report;
      ConstraintLayout layoutReport = rootView.findViewById(id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      HorizontalScrollView layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_twitter;
      ConstraintLayout layoutTwitter = rootView.findViewById(id);
      if (layoutTwitter == null) {
        break missingId;
      }

      id = R.id.layout_v_hot;
      ConstraintLayout layoutVHot = rootView.findViewById(id);
      if (layoutVHot == null) {
        break missingId;
      }

      id = R.id.layout_whatsapp;
      ConstraintLayout layoutWhatsapp = rootView.findViewById(id);
      if (layoutWhatsapp == null) {
        break missingId;
      }

      id = R.id.outside;
      View outside = rootView.findViewById(id);
      if (outside == null) {
        break missingId;
      }

      id = R.id.rv_conversation;
      RecyclerView rvConversation = rootView.findViewById(id);
      if (rvConversation == null) {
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

      // Second id taken from the other package's R class, as with ivClose.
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

      id = R.id.tv_send_video;
      TextView tvSendVideo = rootView.findViewById(id);
      if (tvSendVideo == null) {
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

      // Last lookup; only once it succeeds is the constructor call reachable with every local
      // non-null.
      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast comes after all lookups succeed, so a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view exception. Arguments must follow the
      // constructor's parameter order; many share a type, so a swapped pair would still compile
      // and bind the wrong views.
      return new DialogFragmentShareAndSendBinding((ConstraintLayout) rootView, bottomLayout,
          consSendVideoMessage, consShare, editSendVideo, ivClose, layoutCopyUrl, layoutDelete,
          layoutDislike, layoutDownload, layoutFacebook, layoutFamily, layoutInstagram, layoutMore,
          layoutReport, layoutShare, layoutTwitter, layoutVHot, layoutWhatsapp, outside,
          rvConversation, shareCopyUrl, shareDelete, shareDislike, shareDownload, shareFacebook,
          shareFamily, shareInstagram, shareMore, shareReport, shareTwitter, shareVHot,
          shareWhatsapp, top, tvCancel, tvCopyUrl, tvDelete, tvDislike, tvDownload, tvFacebook,
          tvFamily, tvInstagram, tvMore, tvReport, tvSendVideo, tvShareTo, tvTwitter, tvVHot,
          tvWhatsapp, viewLine);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, so the message is readable. It throws Resources.NotFoundException if the
    // id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries only the first missing id; after that id is restored, the next bind may
    // report another missing one further down the list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
