/*
 * Gives typed access to the fragment_mine_video_publish layout under a FrameLayout root. The
 * layout holds a RichEditText, eight ImageViews, three ConstraintLayouts, a SmartRefreshLayout,
 * two RecyclerViews, a CheckBox and nine TextViews. inflate builds the tree and passes its root to
 * bind. bind resolves all 25 children in a fixed order and passes them to the private constructor
 * in that same order. The first lookup in that order that returns null stops the binding, and its
 * id is reported in the thrown NullPointerException.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.textutillib.RichEditText;

public final class FragmentMineVideoPublishBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RichEditText inputUploadTitle;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivIns;

  @NonNull
  public final ImageView ivToFamilyArrow;

  @NonNull
  public final ImageView ivTwitter;

  @NonNull
  public final ImageView ivVhot;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ImageView ivWhatsapp;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutCover;

  @NonNull
  public final ConstraintLayout layoutToFamily;

  @NonNull
  public final SmartRefreshLayout publishVideoRefresh;

  @NonNull
  public final RecyclerView recyclerPublicVideoTopicList;

  @NonNull
  public final RecyclerView recyclerViewToFamily;

  @NonNull
  public final CheckBox saveCheckBox;

  @NonNull
  public final TextView tvAddAtFriend;

  @NonNull
  public final TextView tvAddTitle;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvShareTip;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvToFamily;

  @NonNull
  public final TextView tvToFamilyTip;

  @NonNull
  public final TextView tvUploadTitleCount;

  @NonNull
  public final TextView tvVideoCover;

  /**
   * Private and reached only from bind. The argument order matches the lookup order in bind, so
   * adding a view means changing the field, this signature, the lookup and the final call
   * together.
   */
  private FragmentMineVideoPublishBinding(@NonNull FrameLayout rootView,
      @NonNull RichEditText inputUploadTitle, @NonNull ImageView ivBackBtn,
      @NonNull ImageView ivFacebook, @NonNull ImageView ivIns, @NonNull ImageView ivToFamilyArrow,
      @NonNull ImageView ivTwitter, @NonNull ImageView ivVhot, @NonNull ImageView ivVideoCover,
      @NonNull ImageView ivWhatsapp, @NonNull ConstraintLayout layoutBottom,
      @NonNull ConstraintLayout layoutCover, @NonNull ConstraintLayout layoutToFamily,
      @NonNull SmartRefreshLayout publishVideoRefresh,
      @NonNull RecyclerView recyclerPublicVideoTopicList,
      @NonNull RecyclerView recyclerViewToFamily, @NonNull CheckBox saveCheckBox,
      @NonNull TextView tvAddAtFriend, @NonNull TextView tvAddTitle, @NonNull TextView tvEdit,
      @NonNull TextView tvShareTip, @NonNull TextView tvSubmit, @NonNull TextView tvToFamily,
      @NonNull TextView tvToFamilyTip, @NonNull TextView tvUploadTitleCount,
      @NonNull TextView tvVideoCover) {
    this.rootView = rootView;
    this.inputUploadTitle = inputUploadTitle;
    this.ivBackBtn = ivBackBtn;
    this.ivFacebook = ivFacebook;
    this.ivIns = ivIns;
    this.ivToFamilyArrow = ivToFamilyArrow;
    this.ivTwitter = ivTwitter;
    this.ivVhot = ivVhot;
    this.ivVideoCover = ivVideoCover;
    this.ivWhatsapp = ivWhatsapp;
    this.layoutBottom = layoutBottom;
    this.layoutCover = layoutCover;
    this.layoutToFamily = layoutToFamily;
    this.publishVideoRefresh = publishVideoRefresh;
    this.recyclerPublicVideoTopicList = recyclerPublicVideoTopicList;
    this.recyclerViewToFamily = recyclerViewToFamily;
    this.saveCheckBox = saveCheckBox;
    this.tvAddAtFriend = tvAddAtFriend;
    this.tvAddTitle = tvAddTitle;
    this.tvEdit = tvEdit;
    this.tvShareTip = tvShareTip;
    this.tvSubmit = tvSubmit;
    this.tvToFamily = tvToFamily;
    this.tvToFamilyTip = tvToFamilyTip;
    this.tvUploadTitleCount = tvUploadTitleCount;
    this.tvVideoCover = tvVideoCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineVideoPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_ attributes are not turned into LayoutParams,
    // so the caller must supply them when it adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineVideoPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new FrameLayout rather than the parent. The
    // parent still lets the inflater derive LayoutParams. If attachToParent is true with a null
    // parent, addView throws.
    View root = inflater.inflate(R.layout.fragment_mine_video_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineVideoPublishBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run from input_upload_title down to tv_video_cover, and each failure breaks out
    // before any later lookup runs. For example, if both iv_back_btn and tv_submit are missing,
    // only iv_back_btn is reported, and the tv_submit gap appears only after the first is fixed.
    missingId: {
      id = R.id.input_upload_title;
      RichEditText inputUploadTitle = rootView.findViewById(R.id.input_upload_title);
      if (inputUploadTitle == null) {
        break missingId;
      }

      id = R.id.iv_back_btn;
      ImageView ivBackBtn = rootView.findViewById(R.id.iv_back_btn);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      ImageView ivFacebook = rootView.findViewById(R.id.ivFacebook);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivIns;
      ImageView ivIns = rootView.findViewById(R.id.ivIns);
      if (ivIns == null) {
        break missingId;
      }

      id = R.id.ivToFamilyArrow;
      ImageView ivToFamilyArrow = rootView.findViewById(R.id.ivToFamilyArrow);
      if (ivToFamilyArrow == null) {
        break missingId;
      }

      id = R.id.ivTwitter;
      ImageView ivTwitter = rootView.findViewById(R.id.ivTwitter);
      if (ivTwitter == null) {
        break missingId;
      }

      id = R.id.ivVhot;
      ImageView ivVhot = rootView.findViewById(R.id.ivVhot);
      if (ivVhot == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = rootView.findViewById(R.id.iv_video_cover);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.ivWhatsapp;
      ImageView ivWhatsapp = rootView.findViewById(R.id.ivWhatsapp);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout layoutBottom = rootView.findViewById(R.id.layoutBottom);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      ConstraintLayout layoutCover = rootView.findViewById(R.id.layout_cover);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layoutToFamily;
      ConstraintLayout layoutToFamily = rootView.findViewById(R.id.layoutToFamily);
      if (layoutToFamily == null) {
        break missingId;
      }

      // The next lookup checks for a SmartRefreshLayout type from an outside library. findViewById
      // is generic, so a view of the wrong type under this id fails with a ClassCastException at
      // the assignment, not with the missing-id exception.
      id = R.id.publish_video_refresh;
      SmartRefreshLayout publishVideoRefresh = rootView.findViewById(R.id.publish_video_refresh);
      if (publishVideoRefresh == null) {
        break missingId;
      }

      id = R.id.recycler_public_video_topic_list;
      RecyclerView recyclerPublicVideoTopicList = rootView.findViewById(R.id.recycler_public_video_topic_list);
      if (recyclerPublicVideoTopicList == null) {
        break missingId;
      }

      id = R.id.recyclerViewToFamily;
      RecyclerView recyclerViewToFamily = rootView.findViewById(R.id.recyclerViewToFamily);
      if (recyclerViewToFamily == null) {
        break missingId;
      }

      // The next id mixes snake and camel case.
      id = R.id.save_checkBox;
      CheckBox saveCheckBox = rootView.findViewById(R.id.save_checkBox);
      if (saveCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_add_at_friend;
      TextView tvAddAtFriend = rootView.findViewById(R.id.tv_add_at_friend);
      if (tvAddAtFriend == null) {
        break missingId;
      }

      id = R.id.tv_add_title;
      TextView tvAddTitle = rootView.findViewById(R.id.tv_add_title);
      if (tvAddTitle == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(R.id.tv_edit);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvShareTip;
      TextView tvShareTip = rootView.findViewById(R.id.tvShareTip);
      if (tvShareTip == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(R.id.tv_submit);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvToFamily;
      TextView tvToFamily = rootView.findViewById(R.id.tvToFamily);
      if (tvToFamily == null) {
        break missingId;
      }

      id = R.id.tvToFamilyTip;
      TextView tvToFamilyTip = rootView.findViewById(R.id.tvToFamilyTip);
      if (tvToFamilyTip == null) {
        break missingId;
      }

      id = R.id.tv_upload_title_count;
      TextView tvUploadTitleCount = rootView.findViewById(R.id.tv_upload_title_count);
      if (tvUploadTitleCount == null) {
        break missingId;
      }

      id = R.id.tv_video_cover;
      TextView tvVideoCover = rootView.findViewById(R.id.tv_video_cover);
      if (tvVideoCover == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null. The cast requires the root passed to
      // bind to be a FrameLayout.
      return new FragmentMineVideoPublishBinding((FrameLayout) rootView, inputUploadTitle,
          ivBackBtn, ivFacebook, ivIns, ivToFamilyArrow, ivTwitter, ivVhot, ivVideoCover, ivWhatsapp,
          layoutBottom, layoutCover, layoutToFamily, publishVideoRefresh,
          recyclerPublicVideoTopicList, recyclerViewToFamily, saveCheckBox, tvAddAtFriend,
          tvAddTitle, tvEdit, tvShareTip, tvSubmit, tvToFamily, tvToFamilyTip, tvUploadTitleCount,
          tvVideoCover);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName turns
    // it into the package:type/entry form, so the message reads like "Missing required view with
    // ID: …:id/tv_edit" when tv_edit is the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
