/*
 * Counts finger lifts to tell single from double clicks. The first lift schedules a check 300 ms
 * later on the main thread; a second lift before then cancels that check and reports a double
 * click instead.
 */
package com.branotia.shots.video.module.listener;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * 区分单击和双击的触摸监听：抬起后 300 ms 内再次抬起算双击，否则算单击
 */
public class MyClickListener implements View.OnTouchListener {

    private static final int DOUBLE_CLICK_TIMEOUT = 300;

    private final MyClickCallBack myClickCallBack;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int clickCount;

    public MyClickListener(MyClickCallBack myClickCallBack) {
        this.myClickCallBack = myClickCallBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP is counted, and true is returned for every event, so the view's own click
        // handling never receives the touch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            clickCount++;
            if (clickCount == 1) {
                handler.postDelayed(() -> {
                    // 超时还只有一次点击，按单击处理
                    if (clickCount == 1) {
                        myClickCallBack.oneClick();
                    }
                    clickCount = 0;
                }, DOUBLE_CLICK_TIMEOUT);
            } else if (clickCount == 2) {
                // Clears every pending message on this listener's private handler, which only ever
                // holds the single-click check.
                handler.removeCallbacksAndMessages(null);
                clickCount = 0;
                myClickCallBack.doubleClick();
            }
        }
        return true;
    }

    public interface MyClickCallBack {

        void oneClick();

        void doubleClick();
    }
}
