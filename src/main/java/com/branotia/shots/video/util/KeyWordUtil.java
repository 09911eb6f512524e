/*
 * Colours every case-insensitive occurrence of a search keyword inside a display string.
 * matcherSearchTitle first asks containsIgnoreCase whether the raw keyword occurs at all. It then
 * escapes the keyword with escapeExprSpecialWord so it compiles as a literal regex, and puts one
 * colour span on each match. An exception while compiling or matching is printed, and the text is
 * returned with whatever spans were already set.
 */
package com.branotia.shots.video.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.quarenia.common.utils.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KeyWordUtil {
    /**
     * 搜索词高亮
     *
     * @param color       高亮颜色值
     * @param orignalText 要显示的文字
     * @param keyword     需要高亮的关键字
     * @return 处理完后的结果
     */
    public static SpannableString matcherSearchTitle(int color, String orignalText, String keyword) {
        // 将普通字符串转换成带颜色变化的特殊字符串
        SpannableString spannableString = new SpannableString(orignalText);
        //转义正则特殊字符 （$()*+.[]?\^{}|）
        String rawKeyword = keyword;
        keyword = escapeExprSpecialWord(keyword);
        // The keyword is escaped so the regex matches literally, and both sides are lowercased
        // the same way to ignore case; offsets are taken from the unescaped text.
        keyword = keyword.toLowerCase();
        orignalText = orignalText.toLowerCase();
        if (!TextUtils.isEmpty(keyword) && containsIgnoreCase(orignalText, rawKeyword)) {
            Pattern pattern;
            try {
                pattern = Pattern.compile(keyword);
                Matcher matcher = pattern.matcher(orignalText);

                // Each find() resumes after the previous match, so occurrences never overlap; for
                // the keyword "aa" in "aaa" only offsets 0 to 2 are coloured.
                while (matcher.find()) {
                    // 获取需要改变颜色的文字的起始位置
                    int start = matcher.start();
                    int end = matcher.end();
                    // Each match needs its own span object, because setting a span that is already
                    // attached only moves it to the new range.
                    spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return spannableString;
    }

    /**
     * 忽略大小写搜索数据
     */
    public static boolean containsIgnoreCase(String str, String searchStr) {
        // An empty str gives false even when searchStr is also empty; only a non-empty str with an
        // empty searchStr reaches the true below.
        if (str == null || searchStr == null || "".equals(str)) {
            return false;
        }

        if ("".equals(searchStr)) {
            return true;
        }
        LogUtils.e("ahq", "检索数据：" + str.toUpperCase().indexOf(searchStr.toUpperCase()));
        return str.toUpperCase().contains(searchStr.toUpperCase());
    }

    /**
     * 转义正则特殊字符 （$()*+.[]?\^{}|）
     */
    public static String escapeExprSpecialWord(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return keyword;
        }
        // Backslash comes first so that the backslashes added for later characters are not escaped
        // again; "a.b" becomes a\.b, a regex that matches only a literal dot.
        String[] fbsArr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
        for (String key : fbsArr) {
            if (keyword.contains(key)) {
                keyword = keyword.replace(key, "\\" + key);
            }
        }
        return keyword;
    }

}
