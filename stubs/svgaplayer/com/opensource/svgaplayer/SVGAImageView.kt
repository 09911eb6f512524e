// Stand-in for SVGAPlayer's SVGAImageView: holds the video item but draws nothing; a started animation
// finishes at once and tells its callback.
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.opensource.svgaplayer.utils.SVGARange

open class SVGAImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {

    var callback: SVGACallback? = null
    var isAnimating = false
        private set
    private var videoItem: SVGAVideoEntity? = null

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        this.videoItem = videoItem
    }

    fun startAnimation(range: SVGARange?, reverse: Boolean = false) {
        if (videoItem == null) {
            return
        }
        isAnimating = true
        post {
            isAnimating = false
            callback?.onFinished()
        }
    }

    fun stopAnimation(clear: Boolean) {
        isAnimating = false
        if (clear) {
            videoItem = null
            setImageDrawable(null)
        }
    }
}
