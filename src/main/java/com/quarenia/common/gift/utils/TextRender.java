/*
 * Turns a gift count into text whose digits are drawn as icon images instead of glyphs.
 */
package com.quarenia.common.gift.utils;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.quarenia.common.base.BaseApplication;
import com.quarenia.common.utils.UIUtils;

import java.util.regex.Pattern;

public class TextRender {

    /**
     * Each digit of the decimal string gets an ImageSpan over its one character, sized 24 by 32
     * dp; for 12 the spans cover ranges 0-1 and 1-2, with the icons for 1 and 2. A minus sign
     * passes isInt but fails isDigit, so it stays plain text, as does any digit whose drawable is
     * null.
     */
    public static SpannableStringBuilder renderGiftCount(int count) {
        SpannableStringBuilder sbr = new SpannableStringBuilder();
        String str = String.valueOf(count);
        sbr.append(str);
        int len = str.length();
        for (int i = 0; i < len; i++) {
            String ch = String.valueOf(str.charAt(i));
            if (isInt(ch) && Character.isDigit(str.charAt(i))) {
                int id = LiveIconUtil.getGiftCountIcon(Integer.parseInt(ch));
                Drawable drawable = ContextCompat.getDrawable(BaseApplication.Companion.instance(), id);
                if (drawable != null) {
                    drawable.setBounds(0, 0, UIUtils.dp2px(24f), UIUtils.dp2px(32f));
                    ImageSpan span = new ImageSpan(drawable);
                    sbr.setSpan(span, i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return sbr;
    }

    /**
     * 整形
     */
    private static Pattern sIntPattern = Pattern.compile("^[-\\+]?[\\d]*$");

    /**
     * 判断字符是否是整形
     */
    public static boolean isInt(String str) {
        return sIntPattern.matcher(str).matches();
    }
}
