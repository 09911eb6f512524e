/*
 * Builds the countdown dialog in code: a label, and a SeekBar whose progress is an offset from the
 * first allowed second. The label follows the slider. OK reports the chosen second as a string
 * with true, and any other way of closing reports an empty string with false, once per dialog.
 */
package com.video.clip.base.pop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The recorder's pop-ups. showCountDown asks at which second the countdown recording stops: a
 * slider from just after the time already recorded up to the maximum; confirming returns the
 * chosen second as text, cancelling returns isConfirm false
 */
public class RecordActionPopManager {

    private final Activity mActivity;

    public RecordActionPopManager(Activity activity) {
        mActivity = activity;
    }

    public interface OnCountDownListener {
        void onSelect(String selectIntStr, boolean isConfirm);
    }

    /**
     * @param maxTimeMs  the longest recording, in ms
     * @param nowTimeSec the time already recorded, in s
     */
    public void showCountDown(Resources resources, int maxTimeMs, int nowTimeSec, OnCountDownListener listener) {
        int maxSec = maxTimeMs / 1000;
        // The range starts one second after the time already recorded. With maxTimeMs 15000 and
        // nowTimeSec 4 the seconds run from 5 to 15, so the SeekBar max is 10. When no time is
        // left, minSec equals maxSec and the only choice is maxSec.
        int minSec = Math.min(maxSec, nowTimeSec + 1);
        float density = resources.getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout content = new LinearLayout(mActivity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        TextView label = new TextView(mActivity);
        label.setGravity(Gravity.CENTER);
        SeekBar seekBar = new SeekBar(mActivity);
        seekBar.setMax(maxSec - minSec);
        seekBar.setProgress(maxSec - minSec);
        // The label is set by hand because the starting progress is set before the change listener
        // exists, so that listener never updates it.
        label.setText(maxSec + "s");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                label.setText((minSec + progress) + "s");
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        content.addView(label);
        content.addView(seekBar);

        // A one-element array lets the lambdas share the flag. OK sets it before the dialog
        // dismisses, so the dismiss listener skips the cancel report.
        final boolean[] confirmed = {false};
        new AlertDialog.Builder(mActivity)
                .setTitle("Stop recording at")
                .setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    confirmed[0] = true;
                    listener.onSelect(String.valueOf(minSec + seekBar.getProgress()), true);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> {
                    if (!confirmed[0]) {
                        listener.onSelect("", false);
                    }
                })
                .show();
    }
}
