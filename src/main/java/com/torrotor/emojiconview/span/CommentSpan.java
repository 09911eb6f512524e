/*
 * Finds links, @mentions and #topics in a string with one regex and marks each match with a
 * clickable span in the given colour. Clicks go to the OnSpanClick set on this object, which is
 * read when the click happens, so a listener set after setSpan still gets them. TokenSpan also
 * takes a pressed state and draws its text bold while pressed.
 */
package com.torrotor.emojiconview.span;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Colours the @mentions, #topics and links of a comment or title and reports clicks on them.
 * A mention or topic runs from its sign to the next space or sign.
 */
public class CommentSpan {
    private static final Pattern TOKEN = Pattern.compile("https?://\\S+|@[^\\s@#]+|#[^\\s@#]+");
    private OnSpanClick mOnSpanClick;

    public void setOnSpanClick(OnSpanClick onSpanClick) {
        mOnSpanClick = onSpanClick;
    }

    public SpannableString setSpan(String text, int color) {
        SpannableString span = new SpannableString(text);
        Matcher matcher = TOKEN.matcher(text);
        while (matcher.find()) {
            span.setSpan(new TokenSpan(matcher.group(), color), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    private class TokenSpan extends ClickableSpan implements ITouchableSpan {
        private final String mToken;
        private final int mColor;
        private boolean mPressed;

        TokenSpan(String token, int color) {
            mToken = token;
            mColor = color;
        }

        @Override
        public void setPressed(boolean isSelected) {
            mPressed = isSelected;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (mOnSpanClick == null) return;
            // @ 名称带着 @ 交出去，话题去掉 #
            if (mToken.startsWith("@")) {
                mOnSpanClick.atClick(mToken);
            } else if (mToken.startsWith("#")) {
                mOnSpanClick.topicClick(mToken.substring(1));
            } else {
                mOnSpanClick.urlClick(mToken);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(mColor);
            // No underline is drawn, so only the colour, plus bold while pressed, marks a token.
            ds.setUnderlineText(false);
            ds.setFakeBoldText(mPressed);
        }
    }

    public interface OnSpanClick {
        void atClick(String at);

        void urlClick(String url);

        void topicClick(String topic);
    }
}
