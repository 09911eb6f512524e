/*
 * Bottom-navigation tab item that shows an icon, an optional title, an unread-count badge and a
 * red dot, and switches the icon and title color with the checked state. initialize must run
 * first: it loads both drawables, sets or hides the title, and loads the rotation animation that
 * setChecked(false) later cancels. setMessageNumber, setHasMessage and clearMessage drive the
 * badge, and setReddot drives the dot. On a repeat callback from the tab strip, onRepeat posts an
 * EventBus message whose code depends on the index given through setIndex.
 */
package com.branotia.shots.video.module.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.branotia.shots.video.R;
import com.branotia.shots.video.ijkPlayer.EventMessage;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import org.greenrobot.eventbus.EventBus;

public class QuareNiaBottomView extends BaseTabItem {
    private ImageView mIcon;
    private Drawable mCheckedDrawable;
    private Drawable mDefaultDrawable;
    private TextView mTitle;
    /**
     * Both colors start as the same translucent black, so checked and unchecked text look alike
     * until setTextDefaultColor or setTextCheckedColor changes one; a new color only shows at the
     * next setChecked.
     */
    private int mDefaultTextColor = 0x56000000;
    private int mCheckedTextColor = 0x56000000;
    private TextView unread;
    private View reddot;
    private boolean mChecked;
    private String title;
    private Animation animation;
    /**
     * Only ever cleared in this class; while true, onRepeat posts nothing.
     */
    private boolean isStarted;
    /**
     * Position code read by onRepeat; only 0 and 1 produce an event.
     */
    private int index;

    public QuareNiaBottomView(Context context) {
        this(context, null);
    }

    public QuareNiaBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuareNiaBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // attachToRoot is true, so the layout's views become children of this item and the
        // findViewById calls below resolve inside it.
        LayoutInflater.from(context).inflate(R.layout.custom_layout_tab_item, this, true);

        mIcon = findViewById(R.id.tab_icon);
        unread = findViewById(R.id.tv_unread_count);
        mTitle = findViewById(R.id.indictor_text);
        reddot = findViewById(R.id.view_red_dot);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return QuareNiaBottomView.class.getName();
    }

    /**
     * @param defaultResId 默认的图片资源id
     * @param checkedResId 选中的图片资源id
     * @param textSrc      文字
     */
    public void initialize(int defaultResId, int checkedResId, String textSrc) {
        // Both drawables are cached here and reused on each checked-state change;
        // setDefaultDrawable and setSelectedDrawable can replace them later.
        mDefaultDrawable = ContextCompat.getDrawable(getContext(), defaultResId);
        mCheckedDrawable = ContextCompat.getDrawable(getContext(), checkedResId);
        // An empty or null textSrc hides the title view, but title still stores it, so
        // setChecked(false) later restores that same text.
        if (TextUtils.isEmpty(textSrc)) {
            mTitle.setVisibility(GONE);
        } else {
            mTitle.setVisibility(VISIBLE);
            mTitle.setText(textSrc);
        }
        // Loaded with a linear interpolator for even rotation speed; setChecked(false)
        // dereferences it, so initialize must run before any uncheck.
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_roate);
        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);
        title = textSrc;
    }

    @Override
    public void setChecked(boolean checked) {
        if (checked) {
            mIcon.setImageDrawable(mCheckedDrawable);
            mTitle.setTextColor(mCheckedTextColor);
        } else {
            mIcon.setImageDrawable(mDefaultDrawable);
            mTitle.setTextColor(mDefaultTextColor);
            // Resets the label to the text from initialize, undoing any setTitle made while
            // checked.
            mTitle.setText(title);
            // Only an animation that has not ended is cancelled and has the started flag cleared;
            // an ended one is left alone.
            if (!animation.hasEnded()) {
                animation.cancel();
                isStarted = false;
            }
        }
        // Stored after the view updates so the drawable setters know which icon is currently
        // shown.
        mChecked = checked;
    }

    @Override
    public void setMessageNumber(int number) {
        // Zero clears the badge text and hides it; any other value shows it.
        if (number != 0) {
            unread.setVisibility(View.VISIBLE);
            // Values below 99 show as digits, while 99 and above collapse to "99+", e.g. 150 shows
            // "99+".
            if (number < 99) {
                unread.setText(String.valueOf(number));
            } else {
                unread.setText("99+");
            }
        } else {
            unread.setText("");
            unread.setVisibility(View.GONE);
        }
    }

    public void setMessageNumber(String number) {
        // The string is shown as given, with no cap; only the exact text "0" hides the badge, and
        // its old text stays in place.
        if (!"0".equals(number)) {
            unread.setVisibility(View.VISIBLE);
            unread.setText(number);
        } else {
            unread.setVisibility(View.GONE);
        }
    }

    public void setReddot(boolean show) {
        if (show) {
            showRedDot();
        } else {
            hindRedDot();
        }
    }

    public void showRedDot() {
        reddot.setVisibility(VISIBLE);
    }

    public void hindRedDot() {
        reddot.setVisibility(GONE);
    }

    public void clearMessage() {
        unread.setVisibility(View.GONE);
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        // Only ever shows the badge; hiding is left to clearMessage or a zero count.
        if (hasMessage) {
            unread.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void setDefaultDrawable(Drawable drawable) {
        mDefaultDrawable = drawable;
        // The icon swaps at once only if this drawable matches the current state; otherwise it is
        // used at the next setChecked.
        if (!mChecked) {
            mIcon.setImageDrawable(drawable);
        }
    }

    @Override
    public void setSelectedDrawable(Drawable drawable) {
        mCheckedDrawable = drawable;
        if (mChecked) {
            mIcon.setImageDrawable(drawable);
        }
    }

    @Override
    public String getTitle() {
        // Returns the displayed label, which can differ from the stored title after setTitle.
        return mTitle.getText().toString();
    }

    public void setTextDefaultColor(int defaultColor) {
        mDefaultTextColor = defaultColor;
    }

    public void setTextCheckedColor(int checkedColor) {
        mCheckedTextColor = checkedColor;
    }

    public void startAnimation() {
    }

    public void cancelAnimation() {
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void onRepeat() {
        super.onRepeat();
        if (isStarted) return;
        // Index 0 posts EventMessage(1), index 1 posts EventMessage(2), and any other index posts
        // nothing.
        switch (index) {
            case 0:
                EventBus.getDefault().post(new EventMessage(1));
                break;
            case 1:
                EventBus.getDefault().post(new EventMessage(2));
                break;
        }
    }
}
