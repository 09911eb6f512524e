/*
 * Gives typed access to the views of the activity_mine_feedback layout, created through the
 * inflate methods or by bind on an existing root. bind resolves nine children by id in a fixed
 * order and throws NullPointerException naming the first one absent; the root itself doubles as
 * llFeedback. Every field is final, so an instance describes one view tree for its whole life.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ActivityMineFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final EditText edtContent;

  @NonNull
  public final EditText edtInputNumber;

  @NonNull
  public final LinearLayout llAddImg;

  /**
   * Same object as rootView rather than a separate child.
   */
  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFeedbackContactTitle;

  @NonNull
  public final TextView tvPictureTip;

  /**
   * Found by R.id.xrecyclerview; it must be an androidx RecyclerView or a subclass of it.
   */
  @NonNull
  public final RecyclerView xrecyclerview;

  private ActivityMineFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull EditText edtContent, @NonNull EditText edtInputNumber,
      @NonNull LinearLayout llAddImg, @NonNull LinearLayout llFeedback, @NonNull TextView tvCommit,
      @NonNull TextView tvCount, @NonNull TextView tvFeedbackContactTitle,
      @NonNull TextView tvPictureTip, @NonNull RecyclerView xrecyclerview) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.edtContent = edtContent;
    this.edtInputNumber = edtInputNumber;
    this.llAddImg = llAddImg;
    this.llFeedback = llFeedback;
    this.tvCommit = tvCommit;
    this.tvCount = tvCount;
    this.tvFeedbackContactTitle = tvFeedbackContactTitle;
    this.tvPictureTip = tvPictureTip;
    this.xrecyclerview = xrecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; the root is added to it after inflation
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.activity_mine_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineFeedbackBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, which the error path after the block turns into a
    // name.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.edt_content;
      EditText edtContent = rootView.findViewById(id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.edt_input_number;
      EditText edtInputNumber = rootView.findViewById(id);
      if (edtInputNumber == null) {
        break missingId;
      }

      id = R.id.ll_add_img;
      LinearLayout llAddImg = rootView.findViewById(id);
      if (llAddImg == null) {
        break missingId;
      }

      // The root becomes llFeedback between lookups without changing id, so a later failure still
      // reports the view actually missing; if tv_commit is absent, id is R.id.tv_commit.
      LinearLayout llFeedback = (LinearLayout) rootView;

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_feedback_contact_title;
      TextView tvFeedbackContactTitle = rootView.findViewById(id);
      if (tvFeedbackContactTitle == null) {
        break missingId;
      }

      id = R.id.tvPictureTip;
      TextView tvPictureTip = rootView.findViewById(id);
      if (tvPictureTip == null) {
        break missingId;
      }

      id = R.id.xrecyclerview;
      // findViewById's generic result is cast to the declared type on assignment, so a view with
      // this id but another class throws ClassCastException instead of counting as missing.
      RecyclerView xrecyclerview = rootView.findViewById(id);
      if (xrecyclerview == null) {
        break missingId;
      }

      return new ActivityMineFeedbackBinding((LinearLayout) rootView, backBtn, edtContent,
          edtInputNumber, llAddImg, llFeedback, tvCommit, tvCount, tvFeedbackContactTitle,
          tvPictureTip, xrecyclerview);
    }
    // getResourceName gives the id's full package:type/entry name, which becomes the message of
    // the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
