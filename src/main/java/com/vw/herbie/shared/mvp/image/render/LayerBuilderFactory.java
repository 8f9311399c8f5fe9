/*
 * Chooses the ExteriorLayerBuilder that supplies image layer IDs for a vehicle model.
 */
package com.vw.herbie.shared.mvp.image.render;

import com.vw.herbie.shared.data.api.models.vehicles.VehicleModelType;

public interface LayerBuilderFactory {
    ExteriorLayerBuilder getLayerBuilder(final VehicleModelType model);
}
