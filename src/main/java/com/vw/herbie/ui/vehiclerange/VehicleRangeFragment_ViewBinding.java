/*
 * Fills a VehicleRangeFragment's four view fields from an inflated layout root. unbind clears them
 * again.
 */
package com.vw.herbie.ui.vehiclerange;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public final class VehicleRangeFragment_ViewBinding implements Unbinder {
    private VehicleRangeFragment target;

    public VehicleRangeFragment_ViewBinding(VehicleRangeFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type, naming the field
        // in the message.
        target.distanceText = Utils.findRequiredViewAsType(source, R.id.vehicle_range_distance_text, "field 'distanceText'", TextView.class);
        target.vehicleRangeImageGauge = Utils.findRequiredViewAsType(source, R.id.vehicle_range_image_gauge, "field 'vehicleRangeImageGauge'", ImageView.class);
        target.vehicleRangeStatusIcon = Utils.findRequiredViewAsType(source, R.id.vehicle_range_status_icon, "field 'vehicleRangeStatusIcon'", ImageView.class);
        target.cruiseRangeCaptionLabel = Utils.findRequiredViewAsType(source, R.id.vehicle_range_description_label, "field 'cruiseRangeCaptionLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        VehicleRangeFragment target = this.target;
        // A second unbind throws because the first one dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.distanceText = null;
        target.vehicleRangeImageGauge = null;
        target.vehicleRangeStatusIcon = null;
        target.cruiseRangeCaptionLabel = null;

        // Clearing the target after the fields lets the guard above detect repeat calls.
        this.target = null;
    }
}
