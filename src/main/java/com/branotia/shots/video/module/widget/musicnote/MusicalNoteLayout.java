/*
 * While playing, adds one note image at the bottom-end corner every second. Each note drifts left
 * by half the layout width and up by its full height while fading out, then removes itself when
 * its animation ends. The addNote runnable reposts itself only while isPlaying is true, and both
 * start and onDetachedFromWindow remove pending posts first, so repeated calls do not pile up
 * extra chains.
 */
package com.branotia.shots.video.module.widget.musicnote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.branotia.shots.video.R;

/**
 * 播放时从底部不断飘出音符：每个音符向左上方飘起并渐隐，停止时不再产生新音符
 */
public class MusicalNoteLayout extends FrameLayout {

    /**
     * One second between notes and two seconds of flight, so about two notes are on screen at once
     * while playing.
     */
    private static final long NOTE_INTERVAL = 1000;
    private static final long NOTE_DURATION = 2000;

    private boolean isPlaying;

    private final Runnable addNote = new Runnable() {
        @Override
        public void run() {
            addNote();
            // Checking after adding lets the chain stop by itself once playback is off.
            if (isPlaying) {
                postDelayed(addNote, NOTE_INTERVAL);
            }
        }
    };

    public MusicalNoteLayout(Context context) {
        this(context, null);
    }

    public MusicalNoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始或停止飘音符；重复开始不会叠加
     */
    public void start(boolean isPlaying) {
        // An unchanged state returns early, so calling start(true) again neither restarts the
        // chain nor adds an extra note.
        if (this.isPlaying == isPlaying) {
            return;
        }
        this.isPlaying = isPlaying;
        // Pending runs are dropped before any new post; notes already flying finish their
        // animation after a stop.
        removeCallbacks(addNote);
        if (isPlaying) {
            post(addNote);
        }
    }

    private void addNote() {
        ImageView note = new ImageView(getContext());
        note.setImageResource(R.mipmap.ic_choose_music_item);
        // A third of the platform's app-icon size, in pixels.
        int size = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) / 3;
        addView(note, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        // Offsets are read from the layout's current size. In a 300x600 px layout a note moves 150
        // px left and 600 px up over 2 seconds.
        note.animate()
                .translationX(-getWidth() / 2f)
                .translationY(-getHeight())
                .alpha(0f)
                .setDuration(NOTE_DURATION)
                .withEndAction(() -> removeView(note))
                .start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(addNote);
        // Clearing the flag lets a later start(true) after reattaching begin a new chain instead
        // of returning early.
        isPlaying = false;
    }
}
