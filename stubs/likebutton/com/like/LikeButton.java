// Replacement for the LikeButton library's view: an image button that toggles a liked state on tap
// and tells its OnLikeListener; setLiked only shows a state and tells no one.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LikeButton extends ImageView {
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setLiked(false);
        // A tap swaps the star icon with no animation, unlike LikeButton, which plays a burst
        // animation.
        setOnClickListener(v -> {
            setLiked(!liked);
            if (onLikeListener != null) {
                if (liked) {
                    onLikeListener.liked(this);
                } else {
                    onLikeListener.unLiked(this);
                }
            }
        });
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.onLikeListener = listener;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(Boolean status) {
        liked = Boolean.TRUE.equals(status);
        setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }
}
