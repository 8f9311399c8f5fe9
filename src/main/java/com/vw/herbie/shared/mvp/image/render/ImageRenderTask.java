package com.vw.herbie.shared.mvp.image.render;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.vw.herbie.shared.data.api.models.status.exterior.ExteriorStatus;
import com.vw.herbie.shared.data.api.models.vehicles.VehicleImageType;
import com.vw.herbie.shared.data.api.models.vehicles.VehicleModelType;

/**
 * Renders a vehicle image off the UI thread and hands it to the callback. An AsyncTask instance
 * can execute only once, so a new task is needed for every render.
 */
public final class ImageRenderTask extends AsyncTask<Object, Void, Bitmap> {
    private final ImageCallback callback;
    private final LayerBuilderFactory layerProvider;

    /**
     * Constructor
     *
     * @param callback      the callback to receive the rendered <code>Bitmap</code>.
     * @param layerProvider the layer builder factory for rendering images.
     */
    public ImageRenderTask(final ImageCallback callback, final LayerBuilderFactory layerProvider) {
        this.callback = callback;
        this.layerProvider = layerProvider;
    }

    /**
     * Renders a new <code>Bitmap</code> in a background thread.
     *
     * @param resources    the <code>Resources</code> for accessing image assets.
     * @param model        the <code>VehicleModelType</code> to render.
     * @param exteriorData the current <code>ExteriorStatus</code> to render.
     */
    public void startRender(final Resources resources, final VehicleModelType model,
                            final ExteriorStatus exteriorData, final VehicleImageType type) {
        // The argument order here must match the casts in renderBitmap: resources, model, exterior
        // data, image type.
        this.execute(resources, model, exteriorData, type);
    }

    /**
     * Does the actual bitmap rendering on a background thread.
     *
     * @param objects the <code>Objects</code> containing the data to render.
     * @return the rendered <code>Bitmap</code>.
     */
    protected Bitmap doInBackground(final Object... objects) {
        // Render the image off the UI thread.
        return renderBitmap(objects);
    }

    /**
     * Called on the UI thread when the <code>Bitmap</code> is ready
     * to be delivered to the <code>ImageCallback</code>.
     *
     * @param bitmap the <code>Bitmap</code> to send to the <code>ImageCallback</code>.
     */
    protected void onPostExecute(final Bitmap bitmap) {
        // onPostExecute runs on the UI thread, so the callback is safe to touch views.
        deliverBitmap(bitmap);
    }

    /**
     * Calls out to the renderer to create the new <code>Bitmap</code>.
     *
     * @param args the data to render.
     * @return the new <code>Bitmap</code>.
     */
    protected Bitmap renderBitmap(final Object... args) {
        // Extract arguments.
        final Resources resources = (Resources) args[0];
        // An argument of the wrong type at any position throws ClassCastException in the
        // background thread.
        final VehicleModelType model = (VehicleModelType) args[1];
        final ExteriorStatus exteriorData = (ExteriorStatus) args[2];
        final VehicleImageType type = (VehicleImageType) args[3];

        return VehicleImageRenderer.render(resources, model, exteriorData, layerProvider, type);
    }

    /**
     * Calls out to the <code>ImageCallback</code> to deliver the rendered bitmap.
     *
     * @param bitmap the rendered <code>Bitmap</code>.
     */
    protected void deliverBitmap(final Bitmap bitmap) {
        // Deliver the bitmap for display.
        callback.onBitmapReady(bitmap);
    }
}
