/*
 * Binds the home list layout: a RelativeLayout root with a refresh layout, a vertical
 * RecyclerView, guide views, a no-data text, and two included status layouts that get their own
 * nested bindings. bind finds each child in order, passes the two included views through their
 * binding classes' bind, and throws NullPointerException naming the first missing id. The root is
 * stored twice, as the private rootView_ returned by getRoot and as the public rootView field, and
 * both hold the same object.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quarenia.common.databinding.LayoutStatusNoNetworkBinding;
import com.quarenia.common.databinding.LayoutStatusNotLoginBinding;

public final class FragmentHomeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView handGuide;

  @NonNull
  public final SmartRefreshLayout mRefresh;

  @NonNull
  public final TextView noData;

  @NonNull
  public final LayoutStatusNotLoginBinding noLogin;

  @NonNull
  public final LayoutStatusNoNetworkBinding noNetwork;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView smallVideoVerticalList;

  @NonNull
  public final FrameLayout videoGuide;

  private FragmentHomeListBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView handGuide,
      @NonNull SmartRefreshLayout mRefresh, @NonNull TextView noData,
      @NonNull LayoutStatusNotLoginBinding noLogin, @NonNull LayoutStatusNoNetworkBinding noNetwork,
      @NonNull RelativeLayout rootView, @NonNull RecyclerView smallVideoVerticalList,
      @NonNull FrameLayout videoGuide) {
    this.rootView_ = rootView_;
    this.handGuide = handGuide;
    this.mRefresh = mRefresh;
    this.noData = noData;
    this.noLogin = noLogin;
    this.noNetwork = noNetwork;
    this.rootView = rootView;
    this.smallVideoVerticalList = smallVideoVerticalList;
    this.videoGuide = videoGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes LayoutInflater return the layout's root rather than the parent, while the
    // parent still shapes the layout params; attaching, when asked for, is done by hand just below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.hand_guide;
      ImageView handGuide = rootView.findViewById(R.id.hand_guide);
      if (handGuide == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      SmartRefreshLayout mRefresh = rootView.findViewById(R.id.mRefresh);
      if (mRefresh == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = rootView.findViewById(R.id.no_data);
      if (noData == null) {
        break missingId;
      }

      id = R.id.no_login;
      // Included layouts are first found as plain Views, so a missing include is reported by its
      // include id before any nested bind runs.
      View noLogin = rootView.findViewById(R.id.no_login);
      if (noLogin == null) {
        break missingId;
      }
      // Nested binding for the not-logged-in status layout, built only after the include view was
      // found and passed to the constructor in place of the raw view.
      LayoutStatusNotLoginBinding binding_noLogin = LayoutStatusNotLoginBinding.bind(noLogin);

      id = R.id.no_network;
      View noNetwork = rootView.findViewById(R.id.no_network);
      if (noNetwork == null) {
        break missingId;
      }
      LayoutStatusNoNetworkBinding binding_noNetwork = LayoutStatusNoNetworkBinding.bind(noNetwork);

      // The cast sits between the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after handGuide through noNetwork are found, and before the list
      // and guide lookups run.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.small_video_vertical_list;
      // If both small_video_vertical_list and video_guide are missing, for example, id holds
      // R.id.small_video_vertical_list at the break, and only that name is reported.
      RecyclerView smallVideoVerticalList = rootView.findViewById(R.id.small_video_vertical_list);
      if (smallVideoVerticalList == null) {
        break missingId;
      }

      id = R.id.video_guide;
      FrameLayout videoGuide = rootView.findViewById(R.id.video_guide);
      if (videoGuide == null) {
        break missingId;
      }

      // The first argument casts the root again for the private field, while the earlier local of
      // the same object fills the public rootView field.
      return new FragmentHomeListBinding((RelativeLayout) rootView, handGuide, mRefresh, noData,
          binding_noLogin, binding_noNetwork, rootView_, smallVideoVerticalList, videoGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
