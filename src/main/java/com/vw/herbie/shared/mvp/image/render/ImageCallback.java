package com.vw.herbie.shared.mvp.image.render;

import android.graphics.Bitmap;

/**
 * Receives the finished bitmap on the UI thread from the render task.
 */
public interface ImageCallback {
    /**
     * Called when the asynchronous render tasks completes.
     *
     * @param bitmap the newly rendered <code>Bitmap</code>.
     */
    void onBitmapReady(final Bitmap bitmap);
}
