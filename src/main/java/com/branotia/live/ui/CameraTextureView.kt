/*
 * A TextureView that, from either constructor, installs a new TextureViewConsumer as its surface
 * texture listener.
 */
package com.branotia.live.ui

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import io.agora.capture.framework.modules.consumers.TextureViewConsumer

class CameraTextureView : TextureView {

    constructor(context: Context) : super(context) {
        setTextureViewConsumer()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setTextureViewConsumer()
    }

    private fun setTextureViewConsumer() {
        // Each view gets its own consumer, and assigning another surfaceTextureListener later
        // would replace it.
        surfaceTextureListener = TextureViewConsumer()
    }
}
