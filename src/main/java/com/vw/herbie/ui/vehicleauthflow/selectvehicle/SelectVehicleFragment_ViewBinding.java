/*
 * Wires the fragment's views by looking up the required list view and add-vehicle button in the
 * inflated layout, failing if either is missing. Debounced button clicks are routed to
 * onAddVehicleClick. unbind reverses this and may run only once; a second call throws because
 * target was already cleared.
 */
package com.vw.herbie.ui.vehicleauthflow.selectvehicle;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public final class SelectVehicleFragment_ViewBinding implements Unbinder {

    private SelectVehicleFragment target;
    private View addVehicleButton;

    public SelectVehicleFragment_ViewBinding(final SelectVehicleFragment target, View source) {
        this.target = target;
        target.vehicleListView = Utils.findRequiredViewAsType(source, R.id.vehicle_list_view, "field 'vehicleListView'", ListView.class);
        addVehicleButton = Utils.findRequiredView(source, R.id.button_add_vehicle, "method 'onAddVehicleClick'");
        // The debouncing listener drops rapid repeat taps, so a quick double tap does not open the
        // add-vehicle screen twice.
        addVehicleButton.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onAddVehicleClick();
            }
        });
    }

    @Override
    public void unbind() {
        SelectVehicleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vehicleListView = null;
        addVehicleButton.setOnClickListener(null);
        addVehicleButton = null;
    }
}
