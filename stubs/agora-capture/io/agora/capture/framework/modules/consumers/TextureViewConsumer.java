// Stand-in for Agora's video capture framework (io.agora.capture) TextureViewConsumer: the surface listener of a
// TextureView that shows the local preview. No camera frames come here; it keeps the surface while it exists.
package io.agora.capture.framework.modules.consumers;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public class TextureViewConsumer implements TextureView.SurfaceTextureListener {
    private SurfaceTexture surface;

    public SurfaceTexture getSurface() {
        return surface;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = surface;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        this.surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
