package com.branotia.shots.video.module.widget

import android.animation.TypeEvaluator
import android.view.View

/**
 * Scale evaluator for a leader board avatar: each step's value between the start and end scale is
 * also applied to the view, so the avatar shrinks or grows with the animation.
 */
class ObjectEvaluator(private val view: View) : TypeEvaluator<Float> {

    /**
     * Scales the view on every frame as a side effect; fraction 0.5 from 1 to 0.6 gives 0.8.
     */
    override fun evaluate(fraction: Float, startValue: Float, endValue: Float): Float {
        val scale = startValue + fraction * (endValue - startValue)
        view.scaleX = scale
        view.scaleY = scale
        return scale
    }
}
