/*
 * Wraps the view tree of the fragment_search_result_composite layout, whose root is a
 * NestedScrollView, and exposes its family, hashtag, user and video sections as typed final
 * fields. Callers either use inflate, which builds the tree and hands it to bind, or call bind
 * directly on a tree that already exists. bind performs sixteen lookups by ID in a fixed order and
 * creates the object only if all of them succeed; otherwise it throws, naming the first ID it
 * could not find. The two include sections are held as their own binding objects, not as plain
 * Views.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Only bind creates instances, since the constructor is private; all fields are final, so a
 * binding keeps pointing at the views found when it was built.
 */
public final class FragmentSearchResultCompositeBinding implements ViewBinding {
  /**
   * Kept private and typed as the concrete root class; getRoot returns it with that narrower type,
   * so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds the binding of the included family section, not a View; the views inside that include
   * are reached through its own fields.
   */
  @NonNull
  public final ItemSearchResultFamilyBinding includeFamily;

  @NonNull
  public final ItemSearchResultHashtagBinding includeHashtag;

  @NonNull
  public final TextView lookMoreFamily;

  @NonNull
  public final TextView lookMoreHashtag;

  @NonNull
  public final TextView lookMoreUser;

  @NonNull
  public final TextView lookMoreVideo;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerUser;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final TextView titleFamily;

  @NonNull
  public final TextView titleHashtag;

  @NonNull
  public final TextView titleUser;

  @NonNull
  public final TextView titleVideo;

  @NonNull
  public final View viewSplitFamily;

  @NonNull
  public final View viewSplitHashtag;

  @NonNull
  public final View viewSplitUser;

  private FragmentSearchResultCompositeBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemSearchResultFamilyBinding includeFamily,
      @NonNull ItemSearchResultHashtagBinding includeHashtag, @NonNull TextView lookMoreFamily,
      @NonNull TextView lookMoreHashtag, @NonNull TextView lookMoreUser,
      @NonNull TextView lookMoreVideo, @NonNull RecyclerView recycler,
      @NonNull RecyclerView recyclerUser, @NonNull SmartRefreshLayout refreshView,
      @NonNull TextView titleFamily, @NonNull TextView titleHashtag, @NonNull TextView titleUser,
      @NonNull TextView titleVideo, @NonNull View viewSplitFamily, @NonNull View viewSplitHashtag,
      @NonNull View viewSplitUser) {
    this.rootView = rootView;
    this.includeFamily = includeFamily;
    this.includeHashtag = includeHashtag;
    this.lookMoreFamily = lookMoreFamily;
    this.lookMoreHashtag = lookMoreHashtag;
    this.lookMoreUser = lookMoreUser;
    this.lookMoreVideo = lookMoreVideo;
    this.recycler = recycler;
    this.recyclerUser = recyclerUser;
    this.refreshView = refreshView;
    this.titleFamily = titleFamily;
    this.titleHashtag = titleHashtag;
    this.titleUser = titleUser;
    this.titleVideo = titleVideo;
    this.viewSplitFamily = viewSplitFamily;
    this.viewSplitHashtag = viewSplitHashtag;
    this.viewSplitUser = viewSplitUser;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FragmentSearchResultCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to LayoutInflater: the root is always inflated unattached and added
    // by hand below, so bind receives the same root View either way, while a non-null parent still
    // lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.fragment_search_result_composite, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultCompositeBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; each step assigns it before findViewById, so after a
    // break it names the first view that was not found.
    int id;
    // Any lookup that returns null breaks out of this labeled block, skipping the constructor and
    // falling through to the throw at the end.
    missingId: {
      View includeFamily;
      id = R.id.include_family;
      includeFamily = rootView.findViewById(id);
      if (includeFamily == null) {
        break missingId;
      }
      // The nested bind runs on the included view's subtree and throws by itself if that layout
      // lacks one of its required children, before any lookup below runs.
      ItemSearchResultFamilyBinding binding_includeFamily = ItemSearchResultFamilyBinding.bind(includeFamily);

      View includeHashtag;
      id = R.id.include_hashtag;
      includeHashtag = rootView.findViewById(id);
      if (includeHashtag == null) {
        break missingId;
      }
      ItemSearchResultHashtagBinding binding_includeHashtag = ItemSearchResultHashtagBinding.bind(includeHashtag);

      TextView lookMoreFamily;
      id = R.id.look_more_family;
      lookMoreFamily = rootView.findViewById(id);
      if (lookMoreFamily == null) {
        break missingId;
      }

      TextView lookMoreHashtag;
      id = R.id.look_more_hashtag;
      lookMoreHashtag = rootView.findViewById(id);
      if (lookMoreHashtag == null) {
        break missingId;
      }

      TextView lookMoreUser;
      id = R.id.look_more_user;
      lookMoreUser = rootView.findViewById(id);
      if (lookMoreUser == null) {
        break missingId;
      }

      TextView lookMoreVideo;
      id = R.id.look_more_video;
      lookMoreVideo = rootView.findViewById(id);
      if (lookMoreVideo == null) {
        break missingId;
      }

      RecyclerView recycler;
      id = R.id.recycler;
      recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      RecyclerView recyclerUser;
      id = R.id.recycler_user;
      recyclerUser = rootView.findViewById(id);
      if (recyclerUser == null) {
        break missingId;
      }

      SmartRefreshLayout refreshView;
      id = R.id.refresh_view;
      refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      TextView titleFamily;
      id = R.id.title_family;
      titleFamily = rootView.findViewById(id);
      if (titleFamily == null) {
        break missingId;
      }

      TextView titleHashtag;
      id = R.id.title_hashtag;
      titleHashtag = rootView.findViewById(id);
      if (titleHashtag == null) {
        break missingId;
      }

      TextView titleUser;
      id = R.id.title_user;
      titleUser = rootView.findViewById(id);
      if (titleUser == null) {
        break missingId;
      }

      TextView titleVideo;
      id = R.id.title_video;
      titleVideo = rootView.findViewById(id);
      if (titleVideo == null) {
        break missingId;
      }

      View viewSplitFamily;
      id = R.id.view_split_family;
      viewSplitFamily = rootView.findViewById(id);
      if (viewSplitFamily == null) {
        break missingId;
      }

      View viewSplitHashtag;
      id = R.id.view_split_hashtag;
      viewSplitHashtag = rootView.findViewById(id);
      if (viewSplitHashtag == null) {
        break missingId;
      }

      View viewSplitUser;
      id = R.id.view_split_user;
      viewSplitUser = rootView.findViewById(id);
      if (viewSplitUser == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; any other root type fails here
      // with a ClassCastException even though every child was found.
      return new FragmentSearchResultCompositeBinding((NestedScrollView) rootView,
          binding_includeFamily, binding_includeHashtag, lookMoreFamily, lookMoreHashtag,
          lookMoreUser, lookMoreVideo, recycler, recyclerUser, refreshView, titleFamily,
          titleHashtag, titleUser, titleVideo, viewSplitFamily, viewSplitHashtag, viewSplitUser);
    }
    // getResourceName turns the numeric ID into a package:type/entry name for the message; for
    // example, if title_user and view_split_user were both absent, the message names title_user,
    // since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
