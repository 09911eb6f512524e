/*
 * A toolbar view that places a left icon, a centred title and a right-side row of views inside a
 * FrameLayout. The icon, title text, colour and size are read from XML attributes, with defaults
 * when they are absent. Clicking the left icon finishes the hosting activity unless the current
 * listener's onLeftClick returns true. setBackClickListener and setToolbarClickListener both write
 * the same listener slot, so the later call wins. The right row collects views appended by
 * setRightText and setRightImage, or is replaced wholesale by setCustomRightView.
 */
package com.quarenia.common.base

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import com.quarenia.common.R
import com.quarenia.common.utils.DisplayUtil
import com.quarenia.common.utils.StatisticHelper

class BaseToolbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The left icon gets 5dp padding on every side and a 10dp start margin in init.
     */
    private val mLeftView by lazy {
        ImageView(context).apply {
            val padding = DisplayUtil.dp2px(5f)
            setPadding(padding, padding, padding, padding)
        }
    }
    private val mCenterView by lazy { TextView(context) }
    private val mRightView by lazy { LinearLayout(context) }

    /**
     * A single slot shared by both listener setters; null restores the plain finish behaviour.
     */
    private var onToolbarClick: OnToolbarClickListener? = null

    /**
     * The default methods return false, meaning the click was not handled, so implementers
     * override only the callbacks they need.
     */
    interface OnToolbarClickListener {
        fun onLeftClick(): Boolean { return false }
        fun onRightClick(): Boolean { return false }
    }

    /**
     * A listener type for callers that only care about the back button.
     */
    interface OnToolbarLeftClickListener : OnToolbarClickListener {
        override fun onRightClick(): Boolean { return super.onRightClick() }
    }

    init {
        // The value -2 is WRAP_CONTENT. Each child is positioned by its gravity inside the
        // FrameLayout.
        val paramsLeft = LayoutParams(-2, -2, Gravity.CENTER_VERTICAL)
            .apply { marginStart = DisplayUtil.dp2px(10f) }
        val paramsCenter = LayoutParams(-2, -2, Gravity.CENTER)
        val paramsRight = LayoutParams(-2, -2, Gravity.CENTER_VERTICAL or Gravity.END)

        addView(mLeftView, paramsLeft)
        addView(mCenterView, paramsCenter)
        addView(mRightView, paramsRight)

        val typedValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        val a = context.obtainStyledAttributes(typedValue.resourceId, intArrayOf(android.R.attr.textSize))
        setMeasuredDimension(ViewGroup.LayoutParams.MATCH_PARENT, a.getDimensionPixelSize(0, -1))
        a.recycle()

        val a2 = context.obtainStyledAttributes(attrs, R.styleable.BaseToolbarView, defStyleAttr, 0)
        // The value -1 marks a missing tb_left_src, which falls back to back_white.
        val leftSrc = a2.getResourceId(R.styleable.BaseToolbarView_tb_left_src, -1)
        if (leftSrc != -1) {
            mLeftView.setImageResource(leftSrc)
        } else {
            mLeftView.setImageResource(R.mipmap.back_white)
        }

        // Finish the host activity unless the listener consumed the click
        mLeftView.setOnClickListener {
            StatisticHelper.viewOnClick(it)
            // A null listener and a false result are treated alike. The activity is finished only
            // when the context is itself an Activity; otherwise the click does nothing further.
            if (onToolbarClick?.onLeftClick() != true && context is Activity) {
                (context as Activity).finish()
            }
        }

        val title = a2.getString(R.styleable.BaseToolbarView_tb_title)
        // Defaults to white when the attribute is absent.
        var titleColor = a2.getColor(R.styleable.BaseToolbarView_tb_title_color, Color.WHITE)
        val titleColor2 = a2.getResourceId(R.styleable.BaseToolbarView_tb_title_color, -1)
        // The 18sp fallback and a value set in XML are both in pixels here and applied as pixels.
        val titleSize = a2.getDimension(
            R.styleable.BaseToolbarView_tb_title_size,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics)
        )
        if (title != null) {
            mCenterView.setText(title)
        }
        if (titleColor != 0) {
            mCenterView.setTextColor(titleColor)
        }
        if (titleColor2 != 0) {
            mCenterView.setTextColor(titleColor)
        }
        if (titleSize != 0f) {
            mCenterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
        }

        a2.recycle()
    }

    fun setTitle(text: String?) {
        // A null title clears the text rather than leaving the old title.
        mCenterView.text = text ?: ""
    }

    fun setBackClickListener(listener: OnToolbarLeftClickListener?) {
        onToolbarClick = listener
    }

    fun setToolbarClickListener(listener: OnToolbarClickListener?) {
        onToolbarClick = listener
    }

    /**
     * Each call appends another TextView to the right row instead of replacing the existing ones.
     * A null text adds nothing, and a null colour gives white.
     */
    fun setRightText(text: String? = null, @ColorInt color: Int? = null, listener: View.OnClickListener?) {
        if (text == null) return
        mRightView.addView(
            TextView(context).apply {
                setText(text)
                val padding = DisplayUtil.dp2px(5f)
                setPadding(padding, padding, padding, padding)
                setOnClickListener(listener)
                this.setTextColor(color ?: Color.WHITE)
            }
        )
    }

    /**
     * Appends an ImageView with 5dp padding. A null icon adds nothing.
     */
    fun setRightImage(@DrawableRes icon: Int? = null, listener: OnClickListener?) {
        if (icon == null) return
        mRightView.addView(ImageView(context).apply {
            val padding = DisplayUtil.dp2px(5f)
            setPadding(padding, padding, padding, padding)
            setImageResource(icon)
            setOnClickListener(listener)
        })
    }

    /**
     * Removes every earlier right view, including those added by setRightText and setRightImage. A
     * null view leaves the row unchanged.
     */
    fun setCustomRightView(view: View?) {
        if (view == null) return
        mRightView.removeAllViews()
        mRightView.addView(view)
    }
}
