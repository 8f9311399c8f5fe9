package com.vw.herbie.shared.mvp.image.render;

import com.vw.herbie.shared.data.api.models.status.exterior.DoorStatuses;
import com.vw.herbie.shared.data.api.models.status.exterior.EntryStatuses;
import com.vw.herbie.shared.data.api.models.status.exterior.ExteriorStatus;
import com.vw.herbie.shared.data.api.models.status.exterior.LightStatuses;
import com.vw.herbie.shared.data.api.models.status.exterior.WindowStatuses;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds an ordered list of drawable IDs that are composited bottom to top. Subclasses override
 * only the layers their model has; any layer left returning null is dropped.
 */
public abstract class ExteriorLayerBuilder {

    /**
     * Gets all the <code>Bitmap</code> IDs to compose from the given
     * <code>ExteriorStatus</code>.
     *
     * @param exteriorData the data used for creating the <code>Bitmap</code> IDs
     * @return the list of <code>Bitmap</code> IDs to compose.
     */
    public final List<Integer> getLayerIds(final ExteriorStatus exteriorData) {
        // Create the return list.
        final List<Integer> layerIds = new ArrayList<>();

        // Get the statuses from the response object.
        final EntryStatuses statuses = exteriorData.getEntryStatuses();

        // Build the list of layers for base, doors, windows and lights.
        layerIds.add(getBaseImageId());
        // The layer order is base, doors, windows, lights. Later layers draw over earlier ones.
        layerIds.addAll(getDoorLayerIds(statuses.getDoorStatuses(), statuses.getWindowStatuses()));
        layerIds.addAll(getWindowLayerIds(statuses.getDoorStatuses(), statuses.getWindowStatuses()));
        layerIds.addAll(getLightLayerIds(exteriorData.getLightStatuses()));

        // Return the full list of layers.
        return layerIds;
    }

    /**
     * Ignores any exterior status and returns only the light layers, built from a LightStatuses
     * constructed with true.
     */
    public final List<Integer> getLightsOnlyLayerIds() {
        final List<Integer> layerIds = new ArrayList<>();
        layerIds.addAll(getLightLayerIds(new LightStatuses(true)));
        return layerIds;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the base outline header.
     *
     * @return the ID of the outline header for the exterior vehicle image.
     */
    public abstract Integer getOutlineId();

    /**
     * Gets the <code>R.Drawable</code> ID of the base image file.
     *
     * @return the ID of the image to use as the base of the render.
     */
    protected abstract Integer getBaseImageId();

    /**
     * Gets the <code>R.Drawable</code> ID of the front left closed layer.
     *
     * @return the ID of the front left closed layer.
     */
    protected Integer getFrontLeftClosedId() {
        // Returning null means the model has no such layer; the null is filtered out of the
        // result.
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the front right closed layer.
     *
     * @return the ID of the front right closed layer.
     */
    protected Integer getFrontRightClosedId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the rear left closed layer.
     *
     * @return the ID of the rear left closed layer.
     */
    protected Integer getRearLeftClosedId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the rear right closed layer.
     *
     * @return the ID of the rear right closed layer.
     */
    protected Integer getRearRightClosedId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the sun roof closed window.
     *
     * @return the ID of the sun roof closed layer.
     */
    protected Integer getSunRoofClosedId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the engine hood open layer.
     *
     * @return the ID of the engine hood open layer.
     */
    protected Integer getEngineHoodOpenId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the front left open layer.
     *
     * @return the ID of the front left open layer.
     */
    protected Integer getFrontLeftOpenId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the front left open window.
     *
     * @return the ID of the front left open window.
     */
    protected Integer getFrontLeftOpenWindowId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the front right open layer.
     *
     * @return the ID of the front right open layer.
     */
    protected Integer getFrontRightOpenId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the front right open window.
     *
     * @return the ID of the front right open window.
     */
    protected Integer getFrontRightOpenWindowId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the rear left open layer.
     *
     * @return the ID of the rear left open layer.
     */
    protected Integer getRearLeftOpenId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the rear left open window.
     *
     * @return the ID of the rear left open window.
     */
    protected Integer getRearLeftOpenWindowId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the rear right open layer.
     *
     * @return the ID of the rear right open layer.
     */
    protected Integer getRearRightOpenId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the rear right open window.
     *
     * @return the ID of the rear right open window.
     */
    protected Integer getRearRightOpenWindowId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the rear open layer.
     *
     * @return the ID of the rear open layer.
     */
    protected Integer getRearOpenId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the convertible top open layer.
     *
     * @return the ID of the convertible top open layer.
     */
    protected Integer getConvertibleTopOpenId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the sun roof open layer.
     *
     * @return the ID of the sun roof open layer.
     */
    protected Integer getSunRoofOpenId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the front left window layer.
     *
     * @return the ID of the front left window.
     */
    protected Integer getFrontLeftWindowId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the front right window layer.
     *
     * @return the ID of the front right window.
     */
    protected Integer getFrontRightWindowId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the rear left window layer.
     *
     * @return the ID of the rear left window.
     */
    protected Integer getRearLeftWindowId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the rear right window layer.
     *
     * @return the ID of the rear right window.
     */
    protected Integer getRearRightWindowId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the left vehicle light.
     *
     * @return the ID of the left vehicle light vehicle image layer.
     */
    protected Integer getLeftLightId() {
        return null;
    }

    /**
     * Gets the <code>R.Drawable</code> ID of the right vehicle light.
     *
     * @return the ID of the right vehicle light vehicle image layer.
     */
    protected Integer getRightLightId() {
        return null;
    }

    /**
     * Gets the door layer IDs.
     *
     * @param doorStatuses the door statuses object for the vehicle.
     * @return the list of layers representing the open/close door status.
     */
    private List<Integer> getDoorLayerIds(final DoorStatuses doorStatuses, final WindowStatuses windowStatuses) {
        // A door's open-window layer is used only when the subclass provides one and that window
        // is open. Otherwise the plain open-door layer is used.
        final List<Integer> layers = new ArrayList<>();

        // Front left door.
        if (Boolean.TRUE.equals(doorStatuses.isFrontLeftOpen())) {
            if (getFrontLeftOpenWindowId() != null && Boolean.TRUE.equals(windowStatuses.isFrontLeftOpen())) {
                layers.add(getFrontLeftOpenWindowId());
            } else {
                layers.add(getFrontLeftOpenId());
            }
        } else if (Boolean.FALSE.equals(doorStatuses.isFrontLeftOpen())) {
            // Front doors with an unknown status (null) get no layer at all.
            layers.add(getFrontLeftClosedId());
        }

        // Front right door.
        if (Boolean.TRUE.equals(doorStatuses.isFrontRightOpen())) {
            if (getFrontRightOpenWindowId() != null && Boolean.TRUE.equals(windowStatuses.isFrontRightOpen())) {
                layers.add(getFrontRightOpenWindowId());
            } else {
                layers.add(getFrontRightOpenId());
            }
        } else if (Boolean.FALSE.equals(doorStatuses.isFrontRightOpen())) {
            layers.add(getFrontRightClosedId());
        }

        // Rear left door.
        if (Boolean.TRUE.equals(doorStatuses.isRearLeftOpen())) {
            if (getRearLeftOpenWindowId() != null && Boolean.TRUE.equals(windowStatuses.isRearLeftOpen())) {
                layers.add(getRearLeftOpenWindowId());
            } else {
                layers.add(getRearLeftOpenId());
            }
        } else if (Boolean.FALSE.equals(doorStatuses.isRearLeftOpen()) || doorStatuses.isRearLeftOpen() == null) {
            layers.add(getRearLeftClosedId());
        }

        // Rear right door.
        if (Boolean.TRUE.equals(doorStatuses.isRearRightOpen())) {
            if (getRearRightOpenWindowId() != null && Boolean.TRUE.equals(windowStatuses.isRearRightOpen())) {
                layers.add(getRearRightOpenWindowId());
            } else {
                layers.add(getRearRightOpenId());
            }
        } else if (Boolean.FALSE.equals(doorStatuses.isRearRightOpen()) || doorStatuses.isRearRightOpen() == null) {
            layers.add(getRearRightClosedId());
        }

        // Rear door.
        if (Boolean.TRUE.equals(doorStatuses.isRearOpen()))
            layers.add(getRearOpenId());
        // Removes every null ID produced by layers the subclass does not provide.
        layers.removeAll(Collections.singleton(null));
        return layers;
    }

    /**
     * Gets the window layer IDs.
     *
     * @param windowStatuses the window statuses object for the vehicle.
     * @return the list of layers representing the open/close window status.
     */
    private List<Integer> getWindowLayerIds(final DoorStatuses doorStatuses, final WindowStatuses windowStatuses) {
        final List<Integer> layers = new ArrayList<>();

        // A window is skipped when its open door already shows it through a combined layer. It is
        // drawn only when the model has no open-door layer or the door is not open.
        if ((getFrontLeftOpenId() == null || !Boolean.TRUE.equals(doorStatuses.isFrontLeftOpen()) )
                && Boolean.TRUE.equals(windowStatuses.isFrontLeftOpen()))
            layers.add(getFrontLeftWindowId());
        if ((getFrontRightOpenId() == null || !Boolean.TRUE.equals(doorStatuses.isFrontRightOpen()) )
                && Boolean.TRUE.equals(windowStatuses.isFrontRightOpen()))
            layers.add(getFrontRightWindowId());
        if ((getRearLeftOpenId() == null || !Boolean.TRUE.equals(doorStatuses.isRearLeftOpen()) )
                && Boolean.TRUE.equals(windowStatuses.isRearLeftOpen()))
            layers.add(getRearLeftWindowId());
        if ((getRearRightOpenId() == null || !Boolean.TRUE.equals(doorStatuses.isRearRightOpen()) )
                && Boolean.TRUE.equals(windowStatuses.isRearRightOpen()))
            layers.add(getRearRightWindowId());

        // Engine hood and convertible top status are read from WindowStatuses. They add a layer
        // only when true.
        if (Boolean.TRUE.equals(windowStatuses.isEngineHoodOpen()))
            layers.add(getEngineHoodOpenId());
        if (Boolean.TRUE.equals(windowStatuses.isConvertibleTopOpen()))
            layers.add(getConvertibleTopOpenId());

        // A sun roof with an unknown status gets no layer.
        if (Boolean.TRUE.equals(windowStatuses.isSunRoofOpen()))
            layers.add(getSunRoofOpenId());
        else if (Boolean.FALSE.equals(windowStatuses.isSunRoofOpen()))
            layers.add(getSunRoofClosedId());

        layers.removeAll(Collections.singleton(null));
        return layers;
    }

    /**
     * Gets the light layer IDs.
     *
     * @param lightStatuses the light statuses object for the vehicle.
     * @return the list of layers representing the light status of the vehicle.
     */
    private List<Integer> getLightLayerIds(final LightStatuses lightStatuses) {
        final List<Integer> layers = new ArrayList<>();
        // Only lights that are explicitly on add a layer. A null status counts as off.
        if (Boolean.TRUE.equals(lightStatuses.areLeftOn()))
            layers.add(getLeftLightId());
        if (Boolean.TRUE.equals(lightStatuses.areRightOn()))
            layers.add(getRightLightId());

        layers.removeAll(Collections.singleton(null));
        return layers;
    }
}
