/*
 * Shows a list of effects as icon tiles, keeps one selected position highlighted, and plays
 * looping sound for music-filter effects (type 9). A tile click passes the effect to the item
 * listener, starts its sound, and moves the highlight. The field holding the highlighted image
 * view lets the old highlight be cleared without rebinding. Sound is read from an mp3 in the app
 * assets. While it plays, a runnable reports the playback position to the control listener every
 * 50 ms until the player is stopped. onResume restarts the sound for the selected effect and
 * onPause stops it.
 */
package com.faceunity.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.faceunity.OnFUControlListener;
import com.faceunity.R;
import com.faceunity.entity.Effect;
import com.quarenia.common.utils.StatisticHelper;

import java.io.IOException;
import java.util.List;

/**
 * @desc 美颜滤镜道具等Adapter
 */
public class EffectRecyclerAdapter extends RecyclerView.Adapter<EffectRecyclerAdapter.EffectViewHolder> {
    private final Context mContext;
    private final OnFUControlListener mOnFUControlListener;
    private final List<Effect> mEffects;
    private OnItemClickListener mOnItemClickListener;
    /**
     * -1 means nothing is selected; onResume range-checks this value before use.
     */
    private int mPositionSelect = -1;
    private static final String TAG = "EffectRecyclerAdapter";
    /**
     * The image view that currently shows the selection background; setSelect clears it when the
     * highlight moves.
     */
    private ImageView mPreIvEffectImg;

    private MediaPlayer mediaPlayer;
    private Handler mMusicHandler;
    /**
     * Delay in milliseconds between playback-position reports.
     */
    private static final int MUSIC_TIME = 50;


    public EffectRecyclerAdapter(Context context, OnFUControlListener onFUControlListener, List<Effect> effects) {
        mContext = context;
        mEffects = effects;
        mOnFUControlListener = onFUControlListener;
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(final EffectViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final Effect effect = mEffects.get(position);
        holder.tvName.setText(effect.getName());

        //未保存到本地时显示未下载标识
        holder.ivUnDownload.setVisibility(effect.isSaveAsLocal() ? View.INVISIBLE : View.VISIBLE);

        // With no bundle URL, a non-null bundle path, and that path not under
        // "/storage/emulated/0", the icon URL is parsed as a decimal resource id. A non-numeric
        // value makes parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(effect.getBundleUrl()) && effect.getBundlePath() != null && !effect.getBundlePath().contains("/storage/emulated/0")) {
            Glide.with(holder.itemView).load(Integer.parseInt(effect.getIconUrl())).into(holder.ivEffectImg);
        } else {
            Glide.with(holder.itemView).load(effect.getIconUrl()).into(holder.ivEffectImg);
        }

        // Recycled holders can keep an old background, so each bind sets or clears it. If this
        // view was the remembered highlight but now shows another position, the reference is
        // dropped.
        if (mPositionSelect == position) {
            holder.ivEffectImg.setBackgroundResource(R.drawable.effect_select);
            mPreIvEffectImg = holder.ivEffectImg;
        } else {
            holder.ivEffectImg.setBackground(null);
            if (mPreIvEffectImg == holder.ivEffectImg) {
                mPreIvEffectImg = null;
            }
        }

        // The listener captures the position from bind time. Clicking the selected tile returns
        // early, so its sound is not restarted.
        holder.ivEffectImg.setOnClickListener(view -> {
            StatisticHelper.viewOnClick(view);
            if (mPositionSelect == position) {
                return;
            }
            if (mOnItemClickListener != null && effect != null) {
                mOnItemClickListener.onClick(effect, holder);
            }
            playMusic(effect);
            // The highlight moves before mPositionSelect is updated. setSelect clears the previous
            // view itself.
            setSelect(holder.ivEffectImg, true);
            mPositionSelect = position;


        });
    }

    /**
     * With click true, the highlight moves from the remembered view to this one. With false, the
     * selection resets to -1 and both views are cleared. In both cases the given view becomes the
     * remembered one.
     */
    public void setSelect(ImageView ivEffectImg, boolean click) {
        if (click) {
            if (mPreIvEffectImg != null) {
                mPreIvEffectImg.setBackground(null);
            }
            if (ivEffectImg != null) {
                ivEffectImg.setBackgroundResource(R.drawable.effect_select);
            }
        } else {
            mPositionSelect = -1;
            if (ivEffectImg != null) {
                ivEffectImg.setBackground(null);
            }
            if (mPreIvEffectImg != null) {
                mPreIvEffectImg.setBackground(null);
            }
        }
        mPreIvEffectImg = ivEffectImg;
    }

    @Override
    public int getItemCount() {
        return mEffects.size();
    }

    /**
     * playMusic ignores effects whose type is not 9, so only music filters resume sound here.
     */
    public void onResume() {
        if (mPositionSelect < 0 || mPositionSelect >= mEffects.size()) {
            return;
        }
        playMusic(mEffects.get(mPositionSelect));
    }

    public void onPause() {
        stopMusic();
    }

    public static class EffectViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public ProgressBar progressBar;
        public ImageView ivUnDownload;
        public ImageView ivEffectImg;

        EffectViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            progressBar = itemView.findViewById(R.id.effect_progress);
            ivUnDownload = itemView.findViewById(R.id.iv_un_download);
            ivEffectImg = itemView.findViewById(R.id.effect_recycler_img);
        }
    }

    public interface OnItemClickListener {
        void onClick(Effect effect, EffectViewHolder holder);
    }

    /**
     * There is no range check here: with no selection (-1), List.get throws
     * IndexOutOfBoundsException.
     */
    public Effect getSelectEffect() {
        return mEffects.get(mPositionSelect);
    }

    // 停止音效
    public void stopMusic() {
        // The null check means repeated calls, for example from onPause, do nothing once the
        // player is released.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            mMusicHandler.removeCallbacks(mMusicRunnable);
        }
    }

    // 播放音效（仅音乐滤镜类型 9）
    public void playMusic(Effect effect) {
        if (effect == null) {
            return;
        }
        if (effect.getType() != 9) {
            return;
        }

        // Any current player is released first, so one click never leaves two tracks playing.
        stopMusic();
        if (effect.getType() != 9) {
            return;
        }

        mediaPlayer = new MediaPlayer();
        // The no-argument Handler uses the calling thread's Looper, so position reports run on
        // that thread.
        mMusicHandler = new Handler();
        try {
            // The bundle name picks the asset; for example, name "x" opens
            // "effect/musicfilter/x.mp3".
            AssetFileDescriptor afd = mContext.getAssets().openFd("effect/musicfilter/" + effect.getBundleName() + ".mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync returns at once; playback and position polling start in the prepared
            // listener below.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            });
            mediaPlayer.setOnPreparedListener(mp -> {
                mediaPlayer.start();
                mMusicHandler.postDelayed(mMusicRunnable, MUSIC_TIME);
            });
            // On completion the track seeks to 0 and starts again. It keeps looping until
            // stopMusic runs.
            mediaPlayer.setOnCompletionListener(mp -> {
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
            });
        } catch (IOException e) {
            // The field is cleared, so the runnable and stopMusic find no player.
            Log.e(TAG, "playMusic: ", e);
            mediaPlayer = null;
        }
    }

    /**
     * Each run reports the position in milliseconds while the player is playing, then posts itself
     * again after MUSIC_TIME.
     */
    private final Runnable mMusicRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mOnFUControlListener.onMusicFilterTime(mediaPlayer.getCurrentPosition());
            }
            mMusicHandler.postDelayed(mMusicRunnable, MUSIC_TIME);
        }
    };

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
