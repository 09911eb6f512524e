// Stand-in for FaceUnity's SDK OnFUControlListener: what the beauty and effect controls ask the renderer to do.
package com.faceunity;

import com.faceunity.entity.Effect;

public interface OnFUControlListener {
    void onEffectSelected(Effect effect);

    void onMusicFilterTime(long time);

    /** A beauty parameter (named by its control) set to a level from 0 to 1. */
    void onBeautyLevelSelected(String param, float level);
}
