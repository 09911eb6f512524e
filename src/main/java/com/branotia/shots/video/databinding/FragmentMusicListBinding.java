/*
 * Binds the fragment_music_list layout, whose FrameLayout root holds an included no-network
 * section, a SmartRefreshLayout and a BetterGesturesRecyclerView. inflate builds the tree and bind
 * resolves the three children in order. The included section is wrapped in its own
 * LayoutStatusNoNetworkBinding, so this binding exposes it as a nested binding rather than as a
 * view. A missing id makes bind throw a NullPointerException that names it.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.branotia.shots.video.module.widget.BetterGesturesRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quarenia.common.databinding.LayoutStatusNoNetworkBinding;

public final class FragmentMusicListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutStatusNoNetworkBinding noNetwork;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final BetterGesturesRecyclerView videoList;

  private FragmentMusicListBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutStatusNoNetworkBinding noNetwork, @NonNull SmartRefreshLayout refreshView,
      @NonNull BetterGesturesRecyclerView videoList) {
    this.rootView = rootView;
    this.noNetwork = noNetwork;
    this.refreshView = refreshView;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no LayoutParams until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the FrameLayout root that bind casts. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMusicListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.no_network;
      // The include's root is fetched as a plain View because its concrete type is handled by the
      // nested binding's bind.
      View noNetwork = rootView.findViewById(R.id.no_network);
      if (noNetwork == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing no_network is reported by this method under
      // its own id before the nested bind is ever reached.
      LayoutStatusNoNetworkBinding binding_noNetwork = LayoutStatusNoNetworkBinding.bind(noNetwork);

      id = R.id.refresh_view;
      SmartRefreshLayout refreshView = rootView.findViewById(R.id.refresh_view);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.video_list;
      BetterGesturesRecyclerView videoList = rootView.findViewById(R.id.video_list);
      if (videoList == null) {
        break missingId;
      }

      // The root must be a FrameLayout for the cast to succeed.
      return new FragmentMusicListBinding((FrameLayout) rootView, binding_noNetwork, refreshView,
          videoList);
    }
    // id names whichever of no_network, refresh_view or video_list failed first, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
