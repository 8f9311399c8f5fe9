/*
 * Fills the fields of ClimateStatusFragment from its inflated view and resources, after the
 * superclass has bound the inherited fields. It looks up each required view by id and type,
 * collects the view groups into lists, and reads colors and strings once, at bind time. The two
 * temperature buttons get click listeners that call the fragment's step handlers, which in turn
 * reach the presenter. A required id missing from the layout stops binding with an error that
 * names the described field or method.
 */
package com.vw.herbie.ui.climate;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.BaseVehicleTopStatusWithBottomChargePlugStatusTabFragment_ViewBinding;
import com.vw.herbie.ui.views.switchviews.CustomSwitch;

public final class ClimateStatusFragment_ViewBinding
        extends BaseVehicleTopStatusWithBottomChargePlugStatusTabFragment_ViewBinding<ClimateStatusFragment> {

    /**
     * The two buttons that receive click listeners in the constructor.
     */
    private View decreaseButton;
    private View increaseButton;

    public ClimateStatusFragment_ViewBinding(final ClimateStatusFragment target, View source) {
        super(target, source);

        // The theme is needed together with the resources to resolve the color values below.
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        // The text argument names the target field, so a failed lookup can say which field it was
        // filling.
        target.targetTemperatureLabel = Utils.findRequiredViewAsType(source,
                R.id.label_temperature_target, "field 'targetTemperatureLabel'", TextView.class);

        target.outsideTemperatureLabel = Utils.findRequiredViewAsType(source,
                R.id.label_temperature_outside, "field 'outsideTemperatureLabel'", TextView.class);

        target.climateSwitch = Utils.findRequiredViewAsType(source,
                R.id.switch_climate, "field 'climateSwitch'", CustomSwitch.class);

        target.defrostSwitch = Utils.findRequiredViewAsType(source,
                R.id.switch_defrost, "field 'defrostSwitch'", CustomSwitch.class);

        decreaseButton = Utils.findRequiredView(source,
                R.id.button_temperature_decrease, "method 'onDecreaseTemperatureClicked'");

        // A debouncing listener collapses clicks that arrive in quick succession, so a double tap
        // changes the target temperature only once.
        decreaseButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDecreaseTemperatureClicked();
            }
        });

        increaseButton = Utils.findRequiredView(source,
                R.id.button_temperature_increase, "method 'onIncreaseTemperatureClicked'");

        increaseButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onIncreaseTemperatureClicked();
            }
        });

        // The two buttons are looked up again here, so this list holds the same widgets as the
        // click bindings, plus the temperature layout.
        target.temperatureViews = Utils.listOf(
                Utils.findRequiredView(source, R.id.layout_temperature, "field 'temperatureViews'"),
                Utils.findRequiredView(source, R.id.button_temperature_decrease, "field 'temperatureViews'"),
                Utils.findRequiredView(source, R.id.button_temperature_increase, "field 'temperatureViews'"));

        target.switchLabels = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.label_climate, "field 'switchLabels'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.label_defrost, "field 'switchLabels'", TextView.class));

        // These are the same widgets as climateSwitch and defrostSwitch, listed in the same order
        // as switchLabels.
        target.customSwitches = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.switch_climate, "field 'customSwitches'", CustomSwitch.class),
                Utils.findRequiredViewAsType(source, R.id.switch_defrost, "field 'customSwitches'", CustomSwitch.class));

        // The color values are resolved once here, so the fragment stores plain ints rather than
        // resource ids.
        target.vehicleStatusTextColor = Utils.getColor(res, theme,
                R.color.label_vehicle_status_fg_default);
        target.inactiveVehicleStatusTextColor = Utils.getColor(res, theme,
                R.color.label_vehicle_status_fg_inactive);

        // The strings are read once at bind time; the format strings still need String.format when
        // they are used.
        target.startingClimateControlStatusString =
                res.getString(R.string.label_vehicle_status_starting_climate_control);
        target.stoppingClimateControlStatusString =
                res.getString(R.string.label_vehicle_status_stopping_climate_control);
        target.startingDefrostStatusString =
                res.getString(R.string.label_vehicle_status_starting_defrost);
        target.stoppingDefrostStatusString =
                res.getString(R.string.label_vehicle_status_stopping_defrost);

        target.targetTemperatureFormatString =
                res.getString(R.string.format_string_temperature_target);
        target.targetTemperatureHiString =
                res.getString(R.string.label_temperature_target_hi);
        target.targetTemperatureLowString =
                res.getString(R.string.label_temperature_target_low);
        target.targetTemperatureUnknownString =
                res.getString(R.string.label_number_value_unknown);
        target.outsideTemperatureFormatString =
                res.getString(R.string.format_string_temperature_outside);
    }
}
