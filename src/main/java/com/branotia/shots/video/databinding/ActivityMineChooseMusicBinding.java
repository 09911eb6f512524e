/*
 * Binds the activity_mine_choose_music layout: two direct views plus two included sub-layouts,
 * each wrapped in its own binding object built from the included root view. bind checks children
 * in order and throws on the first one missing, and the nested bind calls can throw too when a
 * view inside an included layout is absent.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.branotia.shots.video.module.widget.CustomViewPager;
import com.quarenia.common.databinding.LayoutStatusNoNetworkBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMineChooseMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator chooseMusicHomeMagicIndicator;

  @NonNull
  public final CustomViewPager chooseMusicViewpager;

  /**
   * A nested binding, not a View; its views are reached through its own fields or getRoot.
   */
  @NonNull
  public final LayoutStatusNoNetworkBinding noNetwork;

  @NonNull
  public final IncludeHeadBinding toolbar;

  private ActivityMineChooseMusicBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator chooseMusicHomeMagicIndicator,
      @NonNull CustomViewPager chooseMusicViewpager, @NonNull LayoutStatusNoNetworkBinding noNetwork,
      @NonNull IncludeHeadBinding toolbar) {
    this.rootView = rootView;
    this.chooseMusicHomeMagicIndicator = chooseMusicHomeMagicIndicator;
    this.chooseMusicViewpager = chooseMusicViewpager;
    this.noNetwork = noNetwork;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineChooseMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineChooseMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view the layout's own root, which bind
    // later casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_mine_choose_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineChooseMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.choose_music_home_magicIndicator;
      MagicIndicator chooseMusicHomeMagicIndicator = rootView.findViewById(id);
      if (chooseMusicHomeMagicIndicator == null) {
        break missingId;
      }

      id = R.id.choose_music_viewpager;
      CustomViewPager chooseMusicViewpager = rootView.findViewById(id);
      if (chooseMusicViewpager == null) {
        break missingId;
      }

      id = R.id.no_network;
      // The included root is located by no_network before the nested bind runs, so a missing
      // include is reported with this id while a view missing inside it is reported by the nested
      // binding.
      View noNetwork = rootView.findViewById(id);
      if (noNetwork == null) {
        break missingId;
      }
      LayoutStatusNoNetworkBinding binding_noNetwork = LayoutStatusNoNetworkBinding.bind(noNetwork);

      // This id is taken from another package's R class, not the app's own, so the lookup matches
      // only a view carrying that resource id.
      id = com.faceunity.R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      IncludeHeadBinding binding_toolbar = IncludeHeadBinding.bind(toolbar);

      return new ActivityMineChooseMusicBinding((LinearLayout) rootView,
          chooseMusicHomeMagicIndicator, chooseMusicViewpager, binding_noNetwork, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
