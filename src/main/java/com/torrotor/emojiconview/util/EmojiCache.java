package com.torrotor.emojiconview.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

/**
 * Shared cache of emoji drawables by resource id, so each image is decoded once; every span gets
 * its own drawable from the cached state, since each sets its own bounds.
 */
public class EmojiCache {
    private static final EmojiCache INSTANCE = new EmojiCache();
    private final SparseArray<Drawable.ConstantState> mStates = new SparseArray<>();

    public static EmojiCache getInstance() {
        return INSTANCE;
    }

    public Drawable getDrawable(Context context, int resourceId) {
        // States are keyed by resource id and are never removed from the shared instance.
        Drawable.ConstantState state = mStates.get(resourceId);
        if (state == null) {
            Drawable drawable = ContextCompat.getDrawable(context, resourceId);
            // A drawable with no constant state is returned uncached, so it is loaded again on
            // each call. Null passes straight through.
            if (drawable == null || drawable.getConstantState() == null) return drawable;
            state = drawable.getConstantState();
            mStates.put(resourceId, state);
        }
        // mutate() keeps bounds or alpha set on one copy from reaching the others.
        return state.newDrawable(context.getResources()).mutate();
    }
}
