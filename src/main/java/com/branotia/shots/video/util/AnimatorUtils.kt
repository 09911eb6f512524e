package com.branotia.shots.video.util

import android.animation.ObjectAnimator
import android.view.View

object AnimatorUtils {

    /**
     * An alpha fade of view from [from] to [to] over [duration] ms after [delay] ms; the caller
     * starts it.
     */
    @JvmStatic
    fun alpha(view: View, from: Float, to: Float, duration: Long, delay: Long): ObjectAnimator {
        // Animates the "alpha" property by name, which ObjectAnimator resolves to View.setAlpha.
        return ObjectAnimator.ofFloat(view, "alpha", from, to).apply {
            this.duration = duration
            startDelay = delay
        }
    }
}
