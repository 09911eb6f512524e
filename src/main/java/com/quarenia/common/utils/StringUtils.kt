package com.quarenia.common.utils

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.quarenia.common.base.BaseApplication

/**
 * 资源和字符串工具: resources are read from the application context.
 */
object StringUtils {

    @JvmStatic
    fun getString(@StringRes resId: Int): String = BaseApplication.instance().getString(resId)

    @JvmStatic
    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        BaseApplication.instance().getString(resId, *formatArgs)

    @JvmStatic
    fun getColor(@ColorRes resId: Int): Int = ContextCompat.getColor(BaseApplication.instance(), resId)

    /**
     * With its bounds set, ready for setCompoundDrawables.
     */
    @JvmStatic
    fun getDrawable(@DrawableRes resId: Int): Drawable? =
        ContextCompat.getDrawable(BaseApplication.instance(), resId)?.apply {
            // Without bounds, a drawable passed to setCompoundDrawables draws nothing, since its
            // bounds start empty.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }

    /**
     * 帧动画 (an animation-list drawable)
     */
    @JvmStatic
    fun getAnim(@DrawableRes resId: Int): AnimationDrawable? = getDrawable(resId) as? AnimationDrawable

    /**
     * 封面: the cover image when there is one, else the video itself (Glide takes its first frame).
     */
    @JvmStatic
    fun getCoverImage(coverImage: String?, videoUrl: String?): String? =
        if (TextUtils.isEmpty(coverImage)) videoUrl else coverImage

    /**
     * 毫秒转时长: "mm:ss", or "h:mm:ss" from an hour on.
     */
    @JvmStatic
    fun generateTimeFromSymbol(millis: Long): String {
        // Whole seconds are kept and the remainder dropped. For example, 3,725,999 ms gives 3725
        // s, that is 1 h 2 min 5 s, so "1:02:05". 65,000 ms gives "01:05".
        val total = millis / 1000
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        // String.format uses the default locale, so the digits follow that locale.
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }

    /**
     * Only digits, at least one.
     */
    @JvmStatic
    fun isNumeric(str: String?): Boolean = !str.isNullOrEmpty() && str.all { it in '0'..'9' }
}
