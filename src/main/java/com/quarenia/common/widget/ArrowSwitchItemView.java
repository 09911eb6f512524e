/*
 * Builds a settings-style row with an optional left icon, a title, an end title and, on the right,
 * either an arrow or a switch. All three constructors lead to init, which inflates the row layout
 * into this view, looks up the child views and applies the XML attributes once. After that, the
 * public setters change the text, icon, arrow and switch at run time, and each one checks that its
 * child view was found before touching it.
 */
package com.quarenia.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.quarenia.common.R;
import com.quarenia.common.utils.DisplayUtil;

public class ArrowSwitchItemView extends ConstraintLayout {
    /**
     * These child views are looked up in init and stay null if the inflated layout has no view
     * with the matching id, which is why the setters null-check them.
     */
    private TextView tvTitle, tvTitleEnd;
    private Switch switchView;
    private ImageView ivArrow;
    private ImageView ivIcon;
    /**
     * Holds the result of inflate with this view as parent, which is this view itself, so
     * getRootView returns the row and not the window root.
     */
    private View root;

    public ArrowSwitchItemView(Context context) {
        this(context, null);
    }

    public ArrowSwitchItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowSwitchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // Passing this as the parent attaches the layout's views as children of this
        // ConstraintLayout.
        root = LayoutInflater.from(context).inflate(R.layout.layout_item_arrow, this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitleEnd = (TextView) findViewById(R.id.tv_end_title);
        switchView = (Switch) findViewById(R.id.switch_view);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        View viewLine = (View) findViewById(R.id.view_divider);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowSwitchItemView);
        //标题
        String title = typedArray.getString(R.styleable.ArrowSwitchItemView_arrowItemTitle);
        // getString reads a literal title; when the attribute is a resource reference, its id is
        // resolved through the context instead, and -1 means no reference was given.
        int titleId = typedArray.getResourceId(R.styleable.ArrowSwitchItemView_arrowItemTitle, -1);
        if (titleId != -1) {
            title = getContext().getString(titleId);
        }
        tvTitle.setText(title);

        //标题颜色
        int colorId = typedArray.getResourceId(R.styleable.ArrowSwitchItemView_arrowItemTitleColor, -1);
        // The fallback colour applies only when the attribute is absent, and a colour resource
        // reference overrides the value read by getColor.
        int textColor = typedArray.getColor(R.styleable.ArrowSwitchItemView_arrowItemTitleColor,
                ContextCompat.getColor(getContext(), R.color.color_E8E8E8));
        if (colorId != -1) {
            textColor = ContextCompat.getColor(getContext(), colorId);
        }
        tvTitle.setTextColor(textColor);

        //标题大小
        int textSizeId = typedArray.getResourceId(R.styleable.ArrowSwitchItemView_arrowItemTitleSize, -1);
        // The default is 16sp converted to pixels, e.g. 32px at a text scale of 2, and the size is
        // set on the paint, so it is taken as raw pixels.
        float textSize = typedArray.getDimension(R.styleable.ArrowSwitchItemView_arrowItemTitleSize, sp2px(getContext(), 16));
        if (textSizeId != -1) {
            textSize = getResources().getDimension(textSizeId);
        }
        tvTitle.getPaint().setTextSize(textSize);

        //icon
        int iconSizeId = typedArray.getResourceId(R.styleable.ArrowSwitchItemView_arrowItemIcon, -1);
        // Without an icon attribute, the icon view is taken out of the layout instead of being
        // left empty.
        if (iconSizeId != -1) {
            ivIcon.setImageResource(iconSizeId);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        //是否展示底部分割线
        boolean isShowDivider = typedArray.getBoolean(R.styleable.ArrowSwitchItemView_arrowItemShowDivider, false);
        viewLine.setVisibility(isShowDivider ? VISIBLE : GONE);

        //右侧是否是箭头 false的话展示的是switch
        boolean isArrow = typedArray.getBoolean(R.styleable.ArrowSwitchItemView_arrowItemTypeIsArrow, true);
        // The arrow and the switch are never shown together, and the arrow is the default when the
        // attribute is absent.
        ivArrow.setVisibility(isArrow ? VISIBLE : GONE);
        switchView.setVisibility(isArrow ? GONE : VISIBLE);

        // Recycle only after every attribute has been read, because the TypedArray can't be used
        // afterwards.
        typedArray.recycle();
    }

    /**
     * Uses the display metrics' scaled density, so the result follows the user's font size
     * setting.
     */
    public static float sp2px(Context context, float spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics());
    }

    /**
     * A null title is ignored and the current text stays.
     */
    public void setTitle(String title) {
        if (tvTitle != null) {
            if (title != null) {
                tvTitle.setText(title);
            }
        }
    }

    public void setEndTitle(String title) {
        if (tvTitleEnd != null) {
            if (title != null) {
                tvTitleEnd.setText(title);
            }
        }
    }

    /**
     * Also makes the icon visible, which undoes the GONE set in init when no icon attribute was
     * given.
     */
    public void setLeftIcon(@DrawableRes int iconRes) {
        if (ivIcon != null) {
            ivIcon.setImageResource(iconRes);
            ivIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides only the arrow, and replaces the end title's padding with 12dp on the right and zero
     * on the other sides.
     */
    public void hideRightArrow() {
        if (ivArrow != null) {
            ivArrow.setVisibility(GONE);
        }
        if (tvTitleEnd != null) {
            tvTitleEnd.setPadding(0, 0, DisplayUtil.dp2px(12), 0);
        }
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    public TextView getTitleEndView() {
        return tvTitleEnd;
    }

    @Override
    public View getRootView() {
        return root;
    }

    /**
     * A change made here still fires any listener set through setSwitchChangedListener, so
     * restoring saved state before setting the listener avoids a callback.
     */
    public void setCheck(boolean check) {
        if (switchView != null) {
            switchView.setChecked(check);
        }
    }

    public void setSwitchChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        if (switchView != null) {
            switchView.setOnCheckedChangeListener(listener);
        }
    }
}
