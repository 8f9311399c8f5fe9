/*
 * Connects a LocationDetailsView to its inflated children and resources: the constructor looks up
 * seven child views by id and assigns them to the target's fields, then loads two drawables using
 * the context theme and one string. unbind clears the seven view fields and the stored target, so
 * a second unbind throws; the drawable and string fields are left as they are.
 */
package com.vw.herbie.ui.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public final class LocationDetailsView_ViewBinding implements Unbinder {
    private LocationDetailsView target;

    /**
     * Each required lookup fails with an error naming the field when the id is missing or the view
     * has another type, so the inflated layout must contain all seven ids.
     */
    public LocationDetailsView_ViewBinding(LocationDetailsView target, View source) {
        this.target = target;

        // Find required view by id
        target.actionButton = Utils.findRequiredViewAsType(source, R.id.button_action, "field 'actionButton'", ImageButton.class);
        target.titleLabel = Utils.findRequiredViewAsType(source, R.id.label_title, "field 'titleLabel'", TextView.class);
        target.streetAddressLabel = Utils.findRequiredViewAsType(source, R.id.label_street_address, "field 'streetAddressLabel'", TextView.class);
        target.distanceLabel = Utils.findRequiredViewAsType(source, R.id.label_distance, "field 'distanceLabel'", TextView.class);
        target.cityStateCountryLabel = Utils.findRequiredViewAsType(source, R.id.label_city_state_country, "field 'cityStateCountryLabel'", TextView.class);
        target.vehicleDataLastUpdatedSpacer = Utils.findRequiredView(source, R.id.spacer_vehicle_data_last_updated, "field 'vehicleDataLastUpdatedSpacer'");
        target.vehicleDataLastUpdatedLabel = Utils.findRequiredViewAsType(source, R.id.label_vehicle_data_last_updated, "field 'vehicleDataLastUpdatedLabel'", TextView.class);

        // Load required resources
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        // The theme is passed so theme-dependent attributes in the drawables resolve against this
        // view's context.
        target.directionsIcon = Utils.getDrawable(res, theme, R.drawable.ic_directions);
        target.sendToVwIcon = Utils.getDrawable(res, theme, R.drawable.ic_send_to_vw);
        target.vehicleDetailsTimestampPrefix = res.getString(R.string.label_vehicle_details_timestamp_prefix);
    }

    @Override
    public void unbind() {
        LocationDetailsView target = this.target;
        // The stored target is nulled first, so any later unbind call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionButton = null;
        target.titleLabel = null;
        target.streetAddressLabel = null;
        target.distanceLabel = null;
        target.cityStateCountryLabel = null;
        target.vehicleDataLastUpdatedSpacer = null;
        target.vehicleDataLastUpdatedLabel = null;
    }
}
