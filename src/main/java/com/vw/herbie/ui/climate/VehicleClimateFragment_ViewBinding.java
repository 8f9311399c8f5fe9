/*
 * Wires a VehicleClimateFragment to an inflated view tree. The constructor looks up the four gauge
 * and label views by id and loads the drawables and strings the fragment displays; unbind later
 * detaches the views. Resources come from the source view's context, and drawables are resolved
 * against that context's theme.
 */
package com.vw.herbie.ui.climate;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

/**
 * The type parameter lets the binding fill any subclass of VehicleClimateFragment through its
 * protected fields.
 */
public class VehicleClimateFragment_ViewBinding<T extends VehicleClimateFragment> implements Unbinder {
  protected T target;

  public VehicleClimateFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // type, so a layout mismatch shows up at bind time rather than as a later null.
    target.vehicleClimateImage = Utils.findRequiredViewAsType(source, R.id.vehicle_climate_image_gauge, "field 'vehicleClimateImage'", ImageView.class);
    target.vehicleClimate = Utils.findRequiredViewAsType(source, R.id.vehicle_climate_temperature, "field 'vehicleClimate'", TextView.class);
    target.vehicleClimateOutside = Utils.findRequiredViewAsType(source, R.id.vehicle_climate_outside, "field 'vehicleClimateOutside'", TextView.class);
    target.vehicleClimateStatusImage = Utils.findRequiredViewAsType(source, R.id.vehicle_climate_status_icon, "field 'vehicleClimateStatusImage'", ImageView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.climateOffImage = Utils.getDrawable(res, theme, R.drawable.ic_climate_off);
    target.climateOnImage = Utils.getDrawable(res, theme, R.drawable.ic_climate_on);
    target.gaugeTempUnknown = Utils.getDrawable(res, theme, R.drawable.temp_unknown);
    target.vehicleClimateTemperature = res.getString(R.string.vehicle_climate_temperature_text);
    target.vehicleOutside = res.getString(R.string.vehicle_climate_outside);
    target.celsiusSymbol = res.getString(R.string.vehicle_climate_symbol);
    target.lowString = res.getString(R.string.vehicle_climate_low_string);
    target.hiString = res.getString(R.string.vehicle_climate_hi_string);
    target.imageName = res.getString(R.string.vehicle_climate_image_name);
    target.drawableString = res.getString(R.string.vehicle_climate_drawable);
    target.gaugeImageNameLow = res.getString(R.string.vehicle_climate_temp_low);
    target.gaugeImageNameHi = res.getString(R.string.vehicle_climate_temp_hi);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the four view fields are cleared; the strings and drawables loaded in the constructor
    // stay on the fragment.
    target.vehicleClimateImage = null;
    target.vehicleClimate = null;
    target.vehicleClimateOutside = null;
    target.vehicleClimateStatusImage = null;

    // Dropping the reference releases the fragment from this binding and marks it as unbound.
    this.target = null;
  }
}
