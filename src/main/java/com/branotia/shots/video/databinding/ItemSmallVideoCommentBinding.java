/*
 * Wraps the item_small_video_comment row, which shows one comment. The four views are a praise
 * count text, the comment body as an EmojiconTextView, a CircleImageView avatar and a user name,
 * all under a LinearLayout root. The inflate overloads load the layout and pass its root to bind.
 * bind finds each child by id in a fixed order and builds the holder. On the first child that is
 * absent, it throws a NullPointerException carrying that id's resource name.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.torrotor.emojiconview.view.EmojiconTextView;
import com.quarenia.common.widget.CircleImageView;

public final class ItemSmallVideoCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCommentPraiseCountTxt;

  @NonNull
  public final EmojiconTextView smallCommentContent;

  @NonNull
  public final CircleImageView smallCommentUserAvatar;

  @NonNull
  public final TextView smallCommentUserName;

  private ItemSmallVideoCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemCommentPraiseCountTxt, @NonNull EmojiconTextView smallCommentContent,
      @NonNull CircleImageView smallCommentUserAvatar, @NonNull TextView smallCommentUserName) {
    this.rootView = rootView;
    this.itemCommentPraiseCountTxt = itemCommentPraiseCountTxt;
    this.smallCommentContent = smallCommentContent;
    this.smallCommentUserAvatar = smallCommentUserAvatar;
    this.smallCommentUserName = smallCommentUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. Attaching happens only through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_small_video_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallVideoCommentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress. A break therefore leaves it at the first missing
    // child: if the avatar is absent, the message names small_comment_user_avatar, and the user
    // name is never searched.
    missingId: {
      id = R.id.item_comment_praise_count_txt;
      TextView itemCommentPraiseCountTxt = rootView.findViewById(id);
      if (itemCommentPraiseCountTxt == null) {
        break missingId;
      }

      id = R.id.small_comment_content;
      // The content view is declared as EmojiconTextView. A plain TextView under this id would
      // fail with ClassCastException rather than the missing-id message.
      EmojiconTextView smallCommentContent = rootView.findViewById(id);
      if (smallCommentContent == null) {
        break missingId;
      }

      id = R.id.small_comment_user_avatar;
      CircleImageView smallCommentUserAvatar = rootView.findViewById(id);
      if (smallCommentUserAvatar == null) {
        break missingId;
      }

      id = R.id.small_comment_user_name;
      TextView smallCommentUserName = rootView.findViewById(id);
      if (smallCommentUserName == null) {
        break missingId;
      }

      // The LinearLayout cast needs the layout root to be a LinearLayout. It runs only once all
      // four children are present.
      return new ItemSmallVideoCommentBinding((LinearLayout) rootView, itemCommentPraiseCountTxt,
          smallCommentContent, smallCommentUserAvatar, smallCommentUserName);
    }
    // getResourceName maps the stored int to its package:type/entry name, so the message names the
    // missing view and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
