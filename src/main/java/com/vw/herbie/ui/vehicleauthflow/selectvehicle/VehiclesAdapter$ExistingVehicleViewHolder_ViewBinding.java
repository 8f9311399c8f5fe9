/*
 * Binds a vehicle row holder to its name and account-number text views, failing if either is
 * missing from the row layout; unbind nulls both fields and throws if called twice.
 */
package com.vw.herbie.ui.vehicleauthflow.selectvehicle;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public class VehiclesAdapter$ExistingVehicleViewHolder_ViewBinding<T extends VehiclesAdapter.ExistingVehicleViewHolder> implements Unbinder {

    protected T target;

    public VehiclesAdapter$ExistingVehicleViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.vehicleNameLabel = Utils.findRequiredViewAsType(source, R.id.label_vehicle_name, "field 'vehicleNameLabel'", TextView.class);
        target.idLabel = Utils.findRequiredViewAsType(source, R.id.label_account_number, "field 'idLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A cleared target marks the binding as already undone, so each instance unbinds only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vehicleNameLabel = null;
        target.idLabel = null;
    }
}
