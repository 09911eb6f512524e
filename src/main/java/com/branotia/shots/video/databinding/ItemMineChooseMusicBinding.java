/*
 * Wraps the item_mine_choose_music layout, a LinearLayout root whose twelve child views cover a
 * music row and its cutting controls. These include a MusicCutView, progress bar, play-status
 * image and time texts. Both inflate overloads feed the inflated root into bind. bind resolves all
 * twelve children by id, one after another, and passes them with the root to the constructor. The
 * first id that resolves to null aborts the whole binding with a NullPointerException naming that
 * id, so no partly filled binding is ever returned.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.branotia.shots.video.module.widget.MusicCutView;

public final class ItemMineChooseMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout chooseMusicItemLayout;

  @NonNull
  public final ImageView cutMusicTv;

  @NonNull
  public final ImageView ivItemPlayStatus;

  @NonNull
  public final TextView musicCutAudioCurrentTimeTxt;

  @NonNull
  public final TextView musicCutAudioMaxTimeTxt;

  @NonNull
  public final RelativeLayout musicCutLayout;

  /**
   * A custom view type from the app's widget package; the view with this id in the layout must be
   * a MusicCutView or assigning the lookup result fails with ClassCastException.
   */
  @NonNull
  public final MusicCutView musicCutView;

  @NonNull
  public final ImageView musicItemIcon;

  @NonNull
  public final ProgressBar pbItemProgress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView useMusicTv;

  private ItemMineChooseMusicBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chooseMusicItemLayout, @NonNull ImageView cutMusicTv,
      @NonNull ImageView ivItemPlayStatus, @NonNull TextView musicCutAudioCurrentTimeTxt,
      @NonNull TextView musicCutAudioMaxTimeTxt, @NonNull RelativeLayout musicCutLayout,
      @NonNull MusicCutView musicCutView, @NonNull ImageView musicItemIcon,
      @NonNull ProgressBar pbItemProgress, @NonNull TextView tvName, @NonNull TextView tvTitle,
      @NonNull TextView useMusicTv) {
    this.rootView = rootView;
    this.chooseMusicItemLayout = chooseMusicItemLayout;
    this.cutMusicTv = cutMusicTv;
    this.ivItemPlayStatus = ivItemPlayStatus;
    this.musicCutAudioCurrentTimeTxt = musicCutAudioCurrentTimeTxt;
    this.musicCutAudioMaxTimeTxt = musicCutAudioMaxTimeTxt;
    this.musicCutLayout = musicCutLayout;
    this.musicCutView = musicCutView;
    this.musicItemIcon = musicItemIcon;
    this.pbItemProgress = pbItemProgress;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.useMusicTv = useMusicTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineChooseMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineChooseMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent only shapes layout params; the root is attached by hand below,
    // which fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mine_choose_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineChooseMusicBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Twelve lookups run in field order, and each null breaks out with id still set to the id just
    // tried. For example, if everything up to music_cut_layout is present but music_cut_view is
    // missing, id holds R.id.music_cut_view and the message names it.
    missingId: {
      id = R.id.choose_music_item_layout;
      RelativeLayout chooseMusicItemLayout = rootView.findViewById(id);
      if (chooseMusicItemLayout == null) {
        break missingId;
      }

      id = R.id.cut_music_tv;
      ImageView cutMusicTv = rootView.findViewById(id);
      if (cutMusicTv == null) {
        break missingId;
      }

      id = R.id.iv_item_play_status;
      ImageView ivItemPlayStatus = rootView.findViewById(id);
      if (ivItemPlayStatus == null) {
        break missingId;
      }

      id = R.id.music_cut_audio_current_time_txt;
      TextView musicCutAudioCurrentTimeTxt = rootView.findViewById(id);
      if (musicCutAudioCurrentTimeTxt == null) {
        break missingId;
      }

      id = R.id.music_cut_audio_max_time_txt;
      TextView musicCutAudioMaxTimeTxt = rootView.findViewById(id);
      if (musicCutAudioMaxTimeTxt == null) {
        break missingId;
      }

      id = R.id.music_cut_layout;
      RelativeLayout musicCutLayout = rootView.findViewById(id);
      if (musicCutLayout == null) {
        break missingId;
      }

      // findViewById infers its type from the variable, so a view with this id of another class
      // throws ClassCastException rather than the missing-view error.
      id = R.id.music_cut_view;
      MusicCutView musicCutView = rootView.findViewById(id);
      if (musicCutView == null) {
        break missingId;
      }

      id = R.id.music_item_icon;
      ImageView musicItemIcon = rootView.findViewById(id);
      if (musicItemIcon == null) {
        break missingId;
      }

      id = R.id.pb_item_progress;
      ProgressBar pbItemProgress = rootView.findViewById(id);
      if (pbItemProgress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last check; passing it means all twelve children were found.
      id = R.id.use_music_tv;
      TextView useMusicTv = rootView.findViewById(id);
      if (useMusicTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup succeeds, so a wrong root
      // type shows up as ClassCastException at this point.
      return new ItemMineChooseMusicBinding((LinearLayout) rootView, chooseMusicItemLayout,
          cutMusicTv, ivItemPlayStatus, musicCutAudioCurrentTimeTxt, musicCutAudioMaxTimeTxt,
          musicCutLayout, musicCutView, musicItemIcon, pbItemProgress, tvName, tvTitle, useMusicTv);
    }
    // id holds the first id whose lookup returned null, converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
