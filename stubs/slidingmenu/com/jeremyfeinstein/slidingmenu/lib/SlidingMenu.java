// Replacement for the SlidingMenu library: a container whose content view slides aside, on a
// horizontal drag or a call, to show the menu (behind) view under it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class SlidingMenu extends FrameLayout {

    /** The menu lies on the left (content slides right) or on the right (content slides left). */
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    /** Where a drag may open the menu: from the edge only, anywhere, or nowhere. */
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private static final int DURATION = 250;

    private final int touchSlop;
    private final int edge;
    private View content;
    private View menu;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private boolean menuShowing;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startTranslation;
    private OnOpenedListener openedListener;
    private OnClosedListener closedListener;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edge = (int) (48 * getResources().getDisplayMetrics().density);
    }

    public void setContent(View view) {
        if (content != null) removeView(content);
        content = view;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getContent() {
        return content;
    }

    public void setMenu(View view) {
        if (menu != null) removeView(menu);
        menu = view;
        menu.setVisibility(menuShowing ? VISIBLE : INVISIBLE);
        addView(menu, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layoutMenu();
    }

    public View getMenu() {
        return menu;
    }

    public void setMode(int mode) {
        // Any value is kept here, and every value but LEFT lays out and slides as RIGHT; the
        // library's setMode throws IllegalStateException for a mode other than LEFT, RIGHT or
        // LEFT_RIGHT.
        this.mode = mode;
        layoutMenu();
    }

    public int getMode() {
        return mode;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        // Any value is kept here, and every value but TOUCHMODE_NONE and TOUCHMODE_FULLSCREEN acts
        // as TOUCHMODE_MARGIN in canOpen; the library's setTouchModeAbove throws
        // IllegalStateException for any other value.
        this.touchModeAbove = touchModeAbove;
    }

    /** How much of the content stays in sight while the menu shows, in pixels. */
    public void setBehindOffset(int behindOffset) {
        this.behindOffset = behindOffset;
        layoutMenu();
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        slideTo(true);
    }

    public void showContent() {
        slideTo(false);
    }

    public void toggle() {
        slideTo(!menuShowing);
    }

    private void layoutMenu() {
        if (menu == null) return;
        LayoutParams params = (LayoutParams) menu.getLayoutParams();
        params.gravity = (mode == LEFT ? Gravity.START : Gravity.END) | Gravity.TOP;
        params.setMargins(mode == LEFT ? 0 : behindOffset, 0, mode == LEFT ? behindOffset : 0, 0);
        menu.setLayoutParams(params);
    }

    /** The content's translation while the menu shows. */
    private float openTranslation() {
        int width = Math.max(0, getWidth() - behindOffset);
        return mode == LEFT ? width : -width;
    }

    private void slideTo(boolean open) {
        if (content == null || menu == null) return;
        menuShowing = open;
        menu.setVisibility(VISIBLE);
        content.animate().cancel();
        content.animate().translationX(open ? openTranslation() : 0).setDuration(DURATION)
                .withEndAction(() -> {
                    if (menuShowing != open) return;
                    if (open) {
                        if (openedListener != null) openedListener.onOpened();
                    } else {
                        menu.setVisibility(INVISIBLE);
                        if (closedListener != null) closedListener.onClosed();
                    }
                });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (menuShowing && content != null) content.setTranslationX(openTranslation());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                // While the menu shows, a touch on the content in sight belongs to the menu: a
                // tap there closes it.
                return menuShowing && onContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(ev)) {
                    float x = startTranslation + ev.getX() - downX;
                    float open = openTranslation();
                    content.setTranslationX(Math.max(Math.min(x, Math.max(0, open)), Math.min(0, open)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Past half way it opens, short of it it closes.
                    slideTo(Math.abs(content.getTranslationX()) > Math.abs(openTranslation()) / 2);
                } else if (menuShowing && ev.getActionMasked() == MotionEvent.ACTION_UP && onContent(downX)) {
                    showContent();
                }
                dragging = false;
                break;
        }
        return true;
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
    }

    private boolean onContent(float x) {
        return content != null && x >= content.getLeft() + content.getTranslationX()
                && x < content.getRight() + content.getTranslationX();
    }

    /**
     * A drag starts on a mostly horizontal move past the touch slop: towards closing while the
     * menu shows, towards opening otherwise, if the touch mode and SlidingFragmentActivity.canScroll
     * allow it.
     */
    private boolean startDrag(MotionEvent ev) {
        if (dragging) return true;
        if (content == null || menu == null) return false;
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) return false;
        boolean opening = mode == LEFT ? dx > 0 : dx < 0;
        if (menuShowing ? opening : !(opening && canOpen())) return false;
        dragging = true;
        downX = ev.getX();
        startTranslation = content.getTranslationX();
        content.animate().cancel();
        menu.setVisibility(VISIBLE);
        return true;
    }

    private boolean canOpen() {
        if (touchModeAbove == TOUCHMODE_NONE || !SlidingFragmentActivity.canScroll) return false;
        if (touchModeAbove == TOUCHMODE_FULLSCREEN) return true;
        return mode == LEFT ? downX < edge : downX > getWidth() - edge;
    }
}
