/*
 * A countdown timer configured in seconds that reports each tick as whole seconds left, tagged
 * with a caller-chosen flag so that one listener can tell several timers apart.
 */
package com.branotia.shots.video.util;

import android.os.CountDownTimer;

/**
 * 作用：倒计时
 */

public class VerifyTime extends CountDownTimer {
    private String flag;
    private OnVerifyTimeListener mOnVerifyTimeListener;

    public VerifyTime(String flag, long millisInFuture, long countDownInterval) {
        // Both arguments are seconds, scaled to the milliseconds CountDownTimer expects; 60 and 1
        // run for 60000 ms and tick every 1000 ms.
        super(millisInFuture * 1000, countDownInterval * 1000);
        this.flag = flag;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59800 ms left is reported as 59.
        int time = (int) (millisUntilFinished / 1000);
        if (null != mOnVerifyTimeListener) {
            mOnVerifyTimeListener.onRefresh(flag, time);
        }

    }

    @Override
    public void onFinish() {
        if (null != mOnVerifyTimeListener) {
            mOnVerifyTimeListener.onFinish(flag);
        }
    }

    public void setOnVerifyTimeListener(OnVerifyTimeListener onVerifyTimeListener) {
        this.mOnVerifyTimeListener = onVerifyTimeListener;
    }

    public interface OnVerifyTimeListener {
        void onRefresh(String flag, int time);

        void onFinish(String flag);
    }

}
