package com.branotia.shots.video.module.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 话题描述：默认收起为两行，末尾省略；点击在展开与收起之间切换
 */
public class ExpandCollapsedTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 2;

    private boolean expanded = false;

    public ExpandCollapsedTextView(Context context) {
        this(context, null);
    }

    public ExpandCollapsedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> setExpanded(!expanded));
    }

    /**
     * 设置内容，并回到收起状态
     */
    public void setTextContent(String content) {
        setText(content == null ? "" : content);
        setExpanded(false);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }

    public boolean isExpanded() {
        return expanded;
    }
}
