/*
 * Draws a circle filled with a white-to-colour sweep gradient and spins it to give a rotating
 * sweep effect. The constructor reads and sets the size, then builds the paint, so the gradient is
 * centred on the view. start launches a background thread that posts a step to the UI thread every
 * 5 ms, and each step advances the angle, rebuilds the rotation matrix and invalidates the view.
 * onDraw applies that matrix before drawing, and stop interrupts the thread and clears the flags
 * that keep its loop and the drawing going.
 */
package com.quarenia.common.widget.dialog.gift.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntDef;

import com.quarenia.common.R;
import com.quarenia.common.utils.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SweepView extends View {
    private int width = -1, height = -1; // 显示区域宽高
    private int mWidthHalf = 0;
    private int mHeightHalf = 0;
    public final static int ANTI_CLOCK_WISE = -1;
    public final static int CLOCK_WISE = 1; // 指定旋转方向
    private static final int DEFAULT_DIRECTION = CLOCK_WISE; // 默认方向为顺时针
    /**
     * Rotation angle in degrees; it changes only inside the posted step on the UI thread, and
     * start resets it to 0.
     */
    private volatile int start = 0;
    public boolean isStart = false;
    /**
     * The thread loop compares itself with this field, so a thread replaced by a later start call
     * stops on its own.
     */
    private volatile ScanThread mThread;
    private boolean threadRunning = true;
    private Paint mPaint;
    private Matrix matrix;
    private int direction = DEFAULT_DIRECTION;// 默认顺时针

    @IntDef({ANTI_CLOCK_WISE, CLOCK_WISE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RADAR_DIRECTION {
    }

    public SweepView(Context context) {
        this(context, null);
    }

    public SweepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Missing size attributes fall back to 220 and 90, taken as pixels because getDimension
        // returns its default unchanged.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SweepView);
        // 通过获取自定义属性，设置view宽高
        setSize((int) typedArray.getDimension(R.styleable.SweepView_NumWidth, 220f),
                (int) typedArray.getDimension(R.styleable.SweepView_NumHeight, 90f));
        typedArray.recycle();
        // Must come after setSize, because the gradient centre is read from mWidthHalf and
        // mHeightHalf here and is not rebuilt by later size changes.
        initPaint();
    }

    /**
     * 画笔工具
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(StringUtils.getColor(R.color.gift_number));
        mPaint.setAntiAlias(true);// 抗锯齿

        //渐变
        Shader shader = new SweepGradient(mWidthHalf, mHeightHalf, Color.WHITE, StringUtils.getColor(R.color.gift_number));
        //混合模式为 DARKEN
        PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
        // DARKEN keeps, for each pixel, the darker of the circle and what lies beneath it.
        mPaint.setXfermode(mode);
        //设置渲染器
        mPaint.setShader(shader);
    }

    /**
     * 设置扫描框大小(动态设置view的大小)
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        mWidthHalf = width / 2;
        mHeightHalf = height / 2;
        this.setMeasuredDimension(width, height);
    }

    /**
     * Ignores the parent's measure specs and always uses the size from setSize or from the
     * attributes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //动态设置view的大小
        setMeasuredDimension(width, height);
    }

    /**
     * 开始绘制
     */
    public void start() {
        // 启动线程开始绘制
        mThread = new ScanThread(this); // 别忘了更新视图，不停的更新视图
        // The name includes this view's toString, so threads from different views can be told
        // apart.
        mThread.setName("GiftNum" + this);
        mThread.start();
        threadRunning = true;
        isStart = true;
        // The angle restarts from 0, so each run begins at the unrotated gradient.
        start = 0;
    }

    public void stop() {
        if (isStart) {
            if (mThread != null) {
                mThread.interrupt();
            }
            // Clearing threadRunning ends the loop, and the interrupt cuts short any pending 5 ms
            // sleep.
            threadRunning = false;
            isStart = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before start and after stop nothing is drawn, so the view stays blank.
        if (!isStart) {
            return;
        }

        // 制定matrix,用于和canvas适配
        canvas.concat(matrix);
        // 绘制圆
        canvas.drawCircle(mWidthHalf, mHeightHalf, width / 2f, mPaint);
    }

    /**
     * 设置扫描方向，支持顺时间和逆时针
     */
    public void setDirection(@RADAR_DIRECTION int direction) {
        // Any value other than the two constants throws.
        if (direction == CLOCK_WISE || direction == ANTI_CLOCK_WISE) {
            this.direction = direction;
        } else {
            throw new IllegalArgumentException("Use @RADAR_DIRECTION constants only!");
        }
    }

    /**
     * 内部类用来绘制
     */
    protected class ScanThread extends Thread {
        private final SweepView view;

        public ScanThread(SweepView view) {
            this.view = view;
        }

        @Override
        public void run() {
            // The loop ends when stop clears threadRunning or when start has replaced this thread
            // with a newer one.
            while (threadRunning && mThread == this) {
                if (isStart) {
                    view.post(() -> {
                        // 每次叠加1度
                        start = start + 1;

                        matrix = new Matrix();
                        // direction is 1 or -1, so the same step counter turns the matrix either
                        // way around the view centre; at one degree per 5 ms, a full turn takes
                        // about 1.8 seconds plus posting delay.
                        matrix.preRotate(direction * start, mWidthHalf, mHeightHalf);

                        view.invalidate();
                    });

                    try {
                        // An interrupt from stop lands here and is only logged, after which the
                        // loop condition decides whether to continue.
                        this.sleep(5);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }
}
