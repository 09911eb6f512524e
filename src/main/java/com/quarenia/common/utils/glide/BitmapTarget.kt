package com.quarenia.common.utils.glide

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that hands the loaded bitmap to block, or null when the load fails.
 */
class BitmapTarget(private val block: (bitmap: Bitmap?) -> Unit) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        block.invoke(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        block.invoke(null)
    }

    /**
     * Nothing to release here: the bitmap went to block, and this target keeps no reference to it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
