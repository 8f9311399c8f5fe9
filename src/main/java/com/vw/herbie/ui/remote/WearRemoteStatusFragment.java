/*
 * Drives the wearable remote-status screen, which shows a picture of the vehicle and a top row
 * saying whether the vehicle's entries are secure. A WearRemoteStatusPresenter built on the shared
 * AppEventManager is started in onStart and stopped in onStop, and it reports back through the
 * show methods. The vehicle picture comes from one of two paths. One is a faded outline drawable
 * built right away for the model; the other is a full image rendered asynchronously from the model
 * and its exterior status. Both paths store the drawable in vehicleDrawable and push it to the
 * view through updateVehicleImage.
 */
package com.vw.herbie.ui.remote;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.shared.data.api.models.status.exterior.ExteriorStatus;
import com.vw.herbie.shared.data.api.models.vehicles.VehicleImageType;
import com.vw.herbie.shared.data.api.models.vehicles.VehicleModelType;
import com.vw.herbie.shared.mvp.image.render.ImageCallback;
import com.vw.herbie.shared.mvp.image.render.ImageRenderTask;
import com.vw.herbie.shared.util.PercentConverter;
import com.vw.herbie.ui.BaseFragment;
import com.vw.herbie.ui.remote.vehicleimages.ModelImageSetFactory;

public final class WearRemoteStatusFragment extends BaseFragment implements WearRemoteStatusView {

    @BindView(R.id.label_top_status_wearable) protected TextView topStatusLabel;
    @BindView(R.id.image_top_status_wearable) protected ImageView topStatusImage;
    @BindView(R.id.image_vehicle_wearable) protected ImageView vehicleImage;
    @BindDrawable(R.drawable.ic_secure) protected Drawable secureEntryImage;
    @BindDrawable(R.drawable.ic_unsecured) protected Drawable unsecuredEntryImage;
    @BindString(R.string.label_secure_entry) protected String secureEntryString;
    @BindString(R.string.label_unsecured_entry) protected String unsecuredEntryString;
    @BindString(R.string.label_status_unknown) protected String unknownStatusString;

    /**
     * Last vehicle image chosen by either showVehicleModel overload; it stays null until one runs,
     * and then updateVehicleImage clears the image view.
     */
    private Drawable vehicleDrawable;

    // Maps vehicle models to their image sets
    private final ModelImageSetFactory vehicleModelMapper = new ModelImageSetFactory();

    @Override
    public RemoteStatusPresenter createPresenter() {
        return new WearRemoteStatusPresenter(AppEventManager.getInstance());
    }

    @Override public int getLayoutResId() {
        return R.layout.fragment_remote_status_wearable;
    }

    /**
     * Updates stop before the base class's stop handling, mirroring onStart, which starts them
     * only after super.onStart.
     */
    @Override public void onStop() {
        ((RemoteStatusPresenter) getPresenter()).stopUpdates();
        super.onStop();
    }

    @Override public void onStart() {
        super.onStart();
        ((RemoteStatusPresenter) getPresenter()).startUpdates();
        // Reapplies whatever drawable is already stored, so an image kept from an earlier start
        // shows again without waiting for new data.
        updateVehicleImage();
    }

    /**
     * Rendering finishes later on a callback, so the fragment may be detached by then; the isAdded
     * check keeps getResources from being called without an activity.
     */
    @Override public void showVehicleModel(VehicleModelType model, ExteriorStatus status){
        ImageRenderTask vehicleImageLoader = new ImageRenderTask(new ImageCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                // Make sure the fragment is still added to an activity
                if (!isAdded()) return;
                vehicleDrawable = new BitmapDrawable(getResources(), bitmap);
                updateVehicleImage();
            }
        }, vehicleModelMapper);
        vehicleImageLoader.startRender(getResources(), model, status, VehicleImageType.FULL_VEHICLE_IMAGE);
    }

    @Override
    public void showVehicleModel(VehicleModelType vehicleModelType) {
        vehicleDrawable = createVehicleDrawable(vehicleModelType);
        updateVehicleImage();
    }

    /**
     * The outline resource comes from the model's layer builder; if ResourcesCompat returns null,
     * null is stored and the image view is cleared.
     */
    private Drawable createVehicleDrawable(VehicleModelType model) {
        int resource = vehicleModelMapper.getLayerBuilder(model).getOutlineId();
        Drawable image = ResourcesCompat.getDrawable(getResources(), resource, null);
        if(image != null) {
            // The placeholder model image is drawn partly transparent, at the alpha
            // PercentConverter gives for 50.0.
            image.setAlpha(PercentConverter.toByteValue(50.0F));
        }
        return image;
    }

    @Override public void showExteriorStatus(ExteriorStatus status) {
        // Secure entries tint both icon and label white, and any unsecured entry tints both red,
        // so each branch must set all four properties to undo the other.
        if (status.getEntryStatuses().isSecure()) {
            topStatusImage.setImageDrawable(secureEntryImage);
            topStatusImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.wear_white));
            topStatusLabel.setText(secureEntryString);
            topStatusLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.wear_white));
        } else {
            topStatusImage.setImageDrawable(unsecuredEntryImage);
            topStatusImage.setColorFilter(ContextCompat.getColor(getContext(), R.color.wear_red));
            topStatusLabel.setText(unsecuredEntryString);
            topStatusLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.wear_red));
        }
    }

    /**
     * Only the icon and text change here, so the white or red tint left by the last
     * showExteriorStatus call stays in place.
     */
    @Override public void showUnknownStatus() {
        topStatusImage.setImageDrawable(secureEntryImage);
        topStatusLabel.setText(unknownStatusString);
    }

    private void updateVehicleImage() {
        this.vehicleImage.setImageDrawable(vehicleDrawable);
    }
}
