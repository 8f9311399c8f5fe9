/*
 * Shows a vehicle temperature, an outside temperature and the climate on/off state, using views,
 * strings and drawables that the matching _ViewBinding class injects. A VehicleClimatePresenter,
 * built from the shared AppEventManager, gets start and stop calls from onStart and onStop and
 * drives the screen through the ClimateView methods. Temperatures fall into three bands: 59 and
 * below is low, 88 and above is high, and 60 to 87 is moderate. The same bands pick both the gauge
 * image and the displayed text.
 */
package com.vw.herbie.ui.climate;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.device.DisplaySettings;
import com.vw.herbie.ui.BaseFragment;

public class VehicleClimateFragment extends BaseFragment implements ClimateView {

    @BindView(R.id.vehicle_climate_temperature) protected TextView vehicleClimate;
    @BindView(R.id.vehicle_climate_outside) protected TextView vehicleClimateOutside;
    @BindView(R.id.vehicle_climate_image_gauge) protected ImageView vehicleClimateImage;
    @BindView(R.id.vehicle_climate_status_icon) protected ImageView vehicleClimateStatusImage;
    @BindString(R.string.vehicle_climate_image_name) protected String imageName;
    @BindString(R.string.vehicle_climate_drawable) protected String drawableString;
    @BindString(R.string.vehicle_climate_temp_low) protected String gaugeImageNameLow;
    @BindString(R.string.vehicle_climate_temp_hi) protected String gaugeImageNameHi;
    @BindDrawable(R.drawable.ic_climate_off) protected Drawable climateOffImage;
    @BindDrawable(R.drawable.ic_climate_on) protected Drawable climateOnImage;
    @BindDrawable(R.drawable.temp_unknown) protected Drawable gaugeTempUnknown;
    @BindString(R.string.vehicle_climate_temperature_text) protected String vehicleClimateTemperature;
    @BindString(R.string.vehicle_climate_outside) protected String vehicleOutside;

    /**
     * Only showTemperatureUnknown reads this, to decide whether to shrink the temperature text;
     * each fragment gets its own instance.
     */
    public DisplaySettings settings = new DisplaySettings();

    @BindString(R.string.vehicle_climate_symbol) protected String celsiusSymbol;
    @BindString(R.string.vehicle_climate_low_string) protected String lowString;
    @BindString(R.string.vehicle_climate_hi_string) protected String hiString;

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return super.onCreateView(inflater, container, savedInstance);
    }

    /**
     * Returns the concrete presenter type, which onStart and onStop rely on when they cast
     * getPresenter() to VehicleClimatePresenter.
     */
    public VehicleClimatePresenter newPresenter() {
        return new VehicleClimatePresenter(AppEventManager.getInstance());
    }

    @Override
    public void showTemperature(Integer currentTemp) {
        // Builds the drawable name, so 72 gives imageName followed by "72", then looks it up by
        // name in the app package with drawableString as the resource type. The name must exist as
        // a drawable, because getIdentifier returns 0 for an unknown name and getDrawable then
        // throws. currentTemp must be non-null, since the band checks unbox it.
        String imageName = gaugeImageName(currentTemp);
        int imageResId = getResources().getIdentifier(imageName, drawableString, getContext().getPackageName());
        Drawable temperatureImage = getResources().getDrawable(imageResId, null);
        vehicleClimateImage.setImageDrawable(temperatureImage);
        String temperatureValue = formatTemperature(currentTemp);
        vehicleClimate.setText(temperatureValue);
    }

    private String formatTemperature(Integer currentTemp) {
        // Picks the text by band: 59 shows lowString, 88 shows hiString, and 72 shows "72"
        // followed by celsiusSymbol; isLow is tested first, and the two outer bands never overlap.
        return isLow(currentTemp) ? lowString : isHigh(currentTemp) ? hiString : currentTemp + celsiusSymbol;
    }

    @Override
    public void showOutsideTemperature(Integer outsideTemp) {
        // No banding is applied here, so -5 becomes vehicleOutside + " -5" + celsiusSymbol; a null
        // value throws on toString.
        String outsideTempString = vehicleOutside + " " + outsideTemp.toString() + celsiusSymbol;
        vehicleClimateOutside.setText(outsideTempString);
    }

    @Override
    public void showClimateState(boolean isClimateOn) {
        if (isClimateOn) {
            vehicleClimateStatusImage.setImageDrawable(climateOnImage);
        } else {
            vehicleClimateStatusImage.setImageDrawable(climateOffImage);
        }
    }

    @Override
    public void showTemperatureUnknown() {
        // Puts every climate view into a placeholder state: the unknown gauge image, the
        // placeholder text for both temperatures, and the off icon whatever the last reported
        // climate state was.
        vehicleClimateImage.setImageDrawable(gaugeTempUnknown);
        vehicleClimate.setText(vehicleClimateTemperature);
        // The 40 passed to setTextSize is in scaled pixels, and it is applied only when
        // getScreenSize() reports 300 or less.
        if (settings.getScreenSize() <= 300){
            vehicleClimate.setTextSize(40);
        }
        vehicleClimateOutside.setText(vehicleOutside + " " + vehicleClimateTemperature);
        vehicleClimateStatusImage.setImageDrawable(climateOffImage);
}

    @Override
    public void onStart() {
        // Updates start only after the base onStart has run and stop before the base onStop, so
        // the update window lies inside the started period.
        super.onStart();
        ((VehicleClimatePresenter)getPresenter()).startUpdates();
    }

    @Override
    public void onStop() {
        ((VehicleClimatePresenter)getPresenter()).stopUpdates();
        super.onStop();
    }

    // Moderate temperatures have a gauge image per degree; others use the hi or low image.
    public String gaugeImageName(Integer currentTemp) {
        // Worked cases: 60 and 87 use per-degree images, 88 and above use gaugeImageNameHi, and 59
        // and below fall through to gaugeImageNameLow.
        return isModerate(currentTemp) ? imageName + currentTemp : (currentTemp >= 88 ? gaugeImageNameHi : gaugeImageNameLow);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_vehicle_climate;
    }

    public boolean isModerate(int tempValue) {
        // Both ends are exclusive, so together with isLow and isHigh every int lands in exactly
        // one band.
        return tempValue > 59 && tempValue < 88;
    }

    public boolean isLow(int tempValue) {
        return tempValue <= 59;
    }

    public boolean isHigh(int tempValue) {
        return tempValue >= 88;
    }
}
