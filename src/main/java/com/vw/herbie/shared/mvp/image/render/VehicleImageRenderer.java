package com.vw.herbie.shared.mvp.image.render;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.vw.herbie.shared.data.api.models.status.exterior.ExteriorStatus;
import com.vw.herbie.shared.data.api.models.vehicles.VehicleImageType;
import com.vw.herbie.shared.data.api.models.vehicles.VehicleModelType;

import java.util.List;

/**
 * Composites the layer drawables onto a canvas sized to the base image.
 */
public final class VehicleImageRenderer {

    /**
     * Renders a new <code>Bitmap</code> for the provided vehicle data.
     *
     * @param resources    the <code>Resources</code> for accessing vehicle image resources.
     * @param model        the <code>VehicleModelType</code> to render.
     * @param exteriorData the current <code>ExteriorStatus</code> to render.
     * @return the new rendered <code>Bitmap</code>.
     */
    public static Bitmap render(final Resources resources, final VehicleModelType model, final ExteriorStatus exteriorData,
                                final LayerBuilderFactory layerProvider, final VehicleImageType type) {
        Bitmap newBitmap;

        // Get the layer builder for the vehicle model.
        final ExteriorLayerBuilder builder = layerProvider.getLayerBuilder(model);

        // Create the bitmap options used for bitmap manipulation.
        final BitmapFactory.Options options = new BitmapFactory.Options();

        // Set bitmap options.
        options.inJustDecodeBounds = true;
        // Setting all three densities to the display density keeps each decoded layer at the same
        // pixel size as the base bounds, so the layers line up at 0,0.
        options.inScaled = true;
        options.inScreenDensity = resources.getDisplayMetrics().densityDpi;
        options.inDensity = resources.getDisplayMetrics().densityDpi;
        options.inTargetDensity = resources.getDisplayMetrics().densityDpi;

        // Decode the bitmap to get the options set.
        BitmapFactory.decodeResource(resources, builder.getBaseImageId(), options);

        // Create the new bitmap to be the image composite.
        newBitmap = Bitmap.createBitmap(options.outWidth, options.outHeight, options.inPreferredConfig);
        // The base image is drawn as the first layer of the list, not here. This call only
        // measures it.
        final Canvas canvas = new Canvas(newBitmap);

        // Clear options for drawing.
        options.inJustDecodeBounds = false;

        // Get all the layers to combine into the image.
        final List<Integer> imageLayers = type == VehicleImageType.LIGHTS_ON_ONLY_VEHICLE_IMAGE
                ? builder.getLightsOnlyLayerIds() : builder.getLayerIds(exteriorData);

        // Add all the layers to the new bitmap.
        for (final Integer imageLayer : imageLayers) {
            // Layers are drawn in list order, each one over the previous.
            drawLayer(resources, imageLayer, options, canvas);
        }

        // Return the completed bitmap.
        return newBitmap;
    }

    /**
     * Draws a new layer on to the canvas.
     *
     * @param resources    the <code>Resources</code> to load the layers.
     * @param layer        the ID of the layer to load.
     * @param options      the <code>BitmapFactory.Options</code> for creating the current bitmap.
     * @param canvas       the <code>Canvas</code> for drawing the bitmap.
     */
    private static void drawLayer(final Resources resources, final Integer layer, final BitmapFactory.Options options,
                                  final Canvas canvas) {
        // Each layer bitmap is decoded with the same options as the base image.
        final Bitmap bitmap = BitmapFactory.decodeResource(resources, layer, options);
        canvas.drawBitmap(bitmap, 0, 0, null);
    }
}
