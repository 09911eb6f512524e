/*
 * Creates one ImageView the size of the anchor, adds it to rootView on the first play and reuses
 * it afterwards. Each play cancels a running animation and copies the anchor's drawable when the
 * anchor is an ImageView. It then places the copy over the anchor using window coordinates and
 * runs a 600 ms set that doubles the copy's scale, fades it out and moves it up, then hides it.
 * release cancels the animation and removes the view.
 */
package com.branotia.shots.video.module.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * Plays a light burst over the anchor view: a copy of the anchor's image rises from it, grows and
 * fades out on the root layout. One presenter is reused for every play.
 */
class LightAnimPresenter(
    private val context: Context,
    private val rootView: ViewGroup,
    private val anchorView: View?
) {
    private var animatorSet: AnimatorSet? = null
    private var lightView: ImageView? = null

    fun play() {
        // With no anchor there is nothing to place the light over, so play does nothing.
        val anchor = anchorView ?: return
        // Cancelling fires the old set's onAnimationEnd, which hides the light; that is why
        // VISIBLE is set only after this point.
        animatorSet?.cancel()
        val light = lightView ?: ImageView(context).also {
            lightView = it
            // The size is taken from the anchor on the first play only; later plays keep these
            // layout params.
            rootView.addView(it, FrameLayout.LayoutParams(anchor.width, anchor.height))
        }
        (anchor as? ImageView)?.let { light.setImageDrawable(it.drawable) }
        // The light starts exactly over the anchor, in root coordinates.
        val anchorLocation = IntArray(2)
        val rootLocation = IntArray(2)
        anchor.getLocationInWindow(anchorLocation)
        rootView.getLocationInWindow(rootLocation)
        // Example: an anchor at window (300, 900) and a root at (0, 200) put the light at (300,
        // 700) inside the root.
        light.x = (anchorLocation[0] - rootLocation[0]).toFloat()
        light.y = (anchorLocation[1] - rootLocation[1]).toFloat()
        light.visibility = View.VISIBLE
        animatorSet = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(light, View.SCALE_X, 1f, 2f),
                ObjectAnimator.ofFloat(light, View.SCALE_Y, 1f, 2f),
                ObjectAnimator.ofFloat(light, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(light, View.TRANSLATION_Y, light.y, light.y - anchor.height * 2)
            )
            duration = 600
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    light.visibility = View.GONE
                }
            })
            start()
        }
    }

    fun release() {
        animatorSet?.cancel()
        animatorSet = null
        // Removing the view lets the next play create and add a fresh one.
        lightView?.let { rootView.removeView(it) }
        lightView = null
    }
}
