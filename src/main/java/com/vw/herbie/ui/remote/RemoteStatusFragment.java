/*
 * Renders the remote tab for RemoteOperationsPresenter, which it creates with the shared event
 * manager and the authenticated API. The presenter calls the RemoteStatusView methods to set the
 * picture, mileage, entry status, control state and command labels. Each button click casts the
 * presenter back to RemoteOperations and runs the matching command. The picture, either a rendered
 * bitmap or a model outline, is held in vehicleDrawable and applied by updateVehicleImage.
 * showLightsOnImage overlays a blinking lights-on layer using a ViewFlipper, a Timer and a
 * Handler.
 */
package com.vw.herbie.ui.remote;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.data.api.VehicleAuthenticatedApi;
import com.vw.herbie.shared.data.api.models.status.exterior.ExteriorStatus;
import com.vw.herbie.shared.data.api.models.vehicles.VehicleImageType;
import com.vw.herbie.shared.data.api.models.vehicles.VehicleModelType;
import com.vw.herbie.shared.mvp.image.render.ImageCallback;
import com.vw.herbie.shared.mvp.image.render.ImageRenderTask;
import com.vw.herbie.shared.util.PercentConverter;
import com.vw.herbie.ui.BaseVehicleTopStatusWithBottomStatusTabFragment;
import com.vw.herbie.ui.remote.vehicleimages.ModelImageSetFactory;
import com.vw.herbie.util.ActivityUtils;
import com.vw.herbie.util.DensityUtil;
import com.vw.herbie.util.NumberFormatUtil;

import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import android.support.v4.content.res.ResourcesCompat;

public final class RemoteStatusFragment extends BaseVehicleTopStatusWithBottomStatusTabFragment implements RemoteStatusView {

    @BindView(R.id.image_vehicle)
    protected ImageView vehicleImage;
    @BindView(R.id.image_vehicle_lights_flipper)
    protected ViewFlipper vehicleImageLightsFlipper;
    @BindView(R.id.image_lock)
    protected ImageView lockControlImage;
    @BindView(R.id.label_mileage)
    protected TextView mileageLabel;

    @BindDrawable(R.drawable.ic_secure)
    protected Drawable secureEntryImage;
    @BindDrawable(R.drawable.ic_unsecured)
    protected Drawable unsecuredEntryImage;
    @BindString(R.string.label_secure_entry)
    protected String secureEntryString;
    @BindString(R.string.label_unsecured_entry)
    protected String unsecuredEntryString;
    @BindString(R.string.label_vehicle_status_locking_doors)
    protected String lockingDoorsStatusString;
    @BindString(R.string.label_vehicle_status_unlocking_doors)
    protected String unlockingDoorsStatusString;
    @BindString(R.string.label_vehicle_status_flashing_lights)
    protected String flashingLightsStatusString;
    @BindString(R.string.label_vehicle_status_flashing_lights_and_honking_horn)
    protected String flashingLightsAndHonkingHornStatusString;
    @BindString(R.string.label_vehicle_status_mileage)
    protected String mileageString;
    @BindString(R.string.label_vehicle_status_empty_mileage)
    protected String emptyMileageString;
    /**
     * The four command buttons, lock included, so enabling and padding changes reach all of them.
     */
    @BindViews({R.id.image_flash_lights, R.id.image_lock, R.id.image_unlock, R.id.image_honk_horn})
    protected List<ImageView> remoteControlImageViews;

    /**
     * Shared by the image renders and by the outline resource lookup.
     */
    private final ModelImageSetFactory modelImageSetFactory = new ModelImageSetFactory();
    /**
     * Last picture chosen, kept so that onViewCreated can reapply it to a new ImageView; it is
     * null until set, which leaves the image empty.
     */
    private Drawable vehicleDrawable;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reapplies the stored picture, if any, to the freshly bound ImageView.
        updateVehicleImage();
    }

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    public RemoteOperations newPresenter() {
        return new RemoteOperationsPresenter(AppEventManager.getInstance(), VehicleAuthenticatedApi.getSharedInstance());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_remote_status;
    }

    @Override
    public int getTabLayoutResId() {
        return R.drawable.tab_remote;
    }

    @Override
    public int getTabTitleResId() {
        return R.string.tab_label_remote;
    }

    /**
     * Each command status shows its bound resource string as a static label in the inherited
     * status view.
     */
    @Override
    public void showFlashingLightsStatus() {
        statusView.showStaticLabel(flashingLightsStatusString);
    }

    @Override
    public void showFlashingLightsAndHonkHornStatus() {
        statusView.showStaticLabel(flashingLightsAndHonkingHornStatusString);
    }

    @Override
    public void showLockingDoorsStatus() {
        statusView.showStaticLabel(lockingDoorsStatusString);
    }

    @Override
    public void showUnlockingDoorsStatus() {
        statusView.showStaticLabel(unlockingDoorsStatusString);
    }

    @Override
    public void setVehicleImage(VehicleModelType modelType, ExteriorStatus exteriorStatus) {
        // The picture changes only when the bitmap callback fires, not when this method returns.
        new ImageRenderTask(new ImageCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                // Drops the bitmap when the activity is inactive or the fragment is not added,
                // since getResources would throw on a detached fragment.
                if (!ActivityUtils.isActive(getActivity()) || !isAdded())
                    return;

                vehicleDrawable = new BitmapDrawable(getResources(), bitmap);
                updateVehicleImage();
            }
        }, modelImageSetFactory).startRender(getResources(), modelType, exteriorStatus, VehicleImageType.FULL_VEHICLE_IMAGE);
    }


    @Override
    public void setVehicleModel(VehicleModelType vehicleModelType) {
        // Shows the model outline at once, with no render step.
        vehicleDrawable = createVehicleDrawable(vehicleModelType);
        updateVehicleImage();
    }

    @Override
    public void setEntryStatus(ExteriorStatus exteriorStatus) {
        // A single isSecure check chooses both the icon and the label.
        Drawable image = exteriorStatus.getEntryStatuses().isSecure() ? secureEntryImage : unsecuredEntryImage;
        String label = exteriorStatus.getEntryStatuses().isSecure() ? secureEntryString : unsecuredEntryString;
        setBottomStatus(image, label);
    }

    @Override
    public void showUnknownEntryStatus() {
        setBottomStatusUnknown(secureEntryImage);
    }

    @Override
    public void setRemoteControlsEnabled(boolean enabled) {
        for (ImageView imageView : remoteControlImageViews) {
            imageView.setEnabled(enabled);
        }
    }

    @Override
    public void setLockControlVisible(boolean visible) {
        // Hiding the lock button widens each control's side padding from 8 dp to 22 dp; vertical
        // padding is reset to 0 in both cases.
        int leftRightPadding;
        if (visible) {
            lockControlImage.setVisibility(View.VISIBLE);
            leftRightPadding = (int) DensityUtil.dpToPixels(8, getActivity());
        } else {
            lockControlImage.setVisibility(View.GONE);
            leftRightPadding = (int) DensityUtil.dpToPixels(22, getActivity());
        }
        for (ImageView imageView : remoteControlImageViews) {
            imageView.setPadding(leftRightPadding, 0, leftRightPadding, 0);
        }
    }

    @Override
    public void setMileage(Long mileage) {
        // The local name shadows the format field: a null mileage shows emptyMileageString,
        // otherwise NumberFormatUtil formats the integer.
        String mileageString = mileage != null ? NumberFormatUtil.formatInteger(mileage) : emptyMileageString;
        // this.mileageString is the format pattern, and a null Locale makes String.format apply no
        // localization.
        mileageLabel.setText(String.format((Locale) null, this.mileageString, mileageString));
    }

    @Override
    public void showUnknownMileage() {
        // Fills the same pattern with the inherited unknownStatusString.
        mileageLabel.setText(String.format((Locale) null, mileageString, unknownStatusString));
    }

    /**
     * After the lights-on-only layer renders, the flipper alternates an empty placeholder and that
     * image every 500 ms. A Timer ticks every 1000 ms from time zero; once its count exceeds
     * flashCount it messages the Handler and cancels itself. With flashCount 10 the stop comes on
     * the eleventh tick, about 10 s in, after roughly 20 flips.
     */
    @Override
    public void showLightsOnImage(VehicleModelType modelType, ExteriorStatus exteriorStatus, final int flashCount) {
        final Timer timer = new Timer();
        // Bound to the calling thread's looper. The Timer runs its task on its own thread, so
        // stopping the flipper is posted here instead of being done from the timer.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Stops, hides and empties the flipper so the next run starts with no leftover
                // views; this is skipped if the widget is gone or already stopped.
                if (vehicleImageLightsFlipper != null && vehicleImageLightsFlipper.isFlipping()) {
                    vehicleImageLightsFlipper.stopFlipping();
                    vehicleImageLightsFlipper.setVisibility(View.INVISIBLE);
                    vehicleImageLightsFlipper.removeAllViews();
                }
                super.handleMessage(msg);
            }
        };

        new ImageRenderTask(new ImageCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                // Ignores the bitmap if the fragment is gone or hidden, or if an earlier flash is
                // still flipping, so runs never stack views.
                if (!ActivityUtils.isActive(getActivity()) || !isAdded() || !RemoteStatusFragment.this.isVisible() || vehicleImageLightsFlipper.isFlipping()) {
                    return;
                }
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                ImageView lightsOnImage = new ImageView(getContext());
                lightsOnImage.setImageDrawable(bitmapDrawable);
                // The placeholder is the blank frame that alternates with the lights-on frame.
                View placeHolderImage = new View(getContext());
                vehicleImageLightsFlipper.setVisibility(View.VISIBLE);
                vehicleImageLightsFlipper.addView(placeHolderImage);
                vehicleImageLightsFlipper.addView(lightsOnImage);
                vehicleImageLightsFlipper.setFlipInterval(500);
                vehicleImageLightsFlipper.startFlipping();
                timer.scheduleAtFixedRate(new TimerTask() {
                    private int count;
                    {
                        count = 0 ;
                    }
                    @Override
                    public void run() {
                        count++;
                        // Counting starts at 1 on the immediate first run, so the stop lands
                        // flashCount seconds after scheduling.
                        if (count > flashCount) {
                            handler.obtainMessage(1).sendToTarget();
                            // cancel ends the timer thread after this run, and purge drops the
                            // cancelled task.
                            timer.cancel();
                            timer.purge();
                        }
                    }
                }, 0, 1000);
            }
        }, modelImageSetFactory).startRender(getResources(), modelType, exteriorStatus, VehicleImageType.LIGHTS_ON_ONLY_VEHICLE_IMAGE);
    }

    /**
     * Each click casts the generic presenter to RemoteOperations and runs the matching command.
     */
    @OnClick(R.id.image_flash_lights)
    protected void onFlashLightsImageViewClicked() {
        ((RemoteOperations) presenter).flashLights();
    }

    @OnClick(R.id.image_lock)
    protected void onLockImageViewClicked() {
        ((RemoteOperations) presenter).lockDoors();
    }

    @OnClick(R.id.image_unlock)
    protected void onUnlockImageViewClicked() {
        ((RemoteOperations) presenter).unlockDoors();
    }

    @OnClick(R.id.image_honk_horn)
    protected void onHonkHornImageViewClicked() {
        ((RemoteOperations) presenter).flashLightsAndHonkHorn();
    }

    /**
     * A null vehicleDrawable clears the image.
     */
    private void updateVehicleImage() {
        vehicleImage.setImageDrawable(vehicleDrawable);
    }

    private Drawable createVehicleDrawable(VehicleModelType vehicleModelType) {
        // Takes the outline resource from the model's layer builder and sets its alpha from 30
        // percent through PercentConverter; a missing drawable is returned as null, which
        // updateVehicleImage shows as an empty image.
        int vehicleFullBodyImageId = modelImageSetFactory.getLayerBuilder(vehicleModelType).getOutlineId();
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), vehicleFullBodyImageId, null);
        if (drawable != null) {
            drawable.setAlpha(PercentConverter.toByteValue(30.0F));
        }
        return drawable;
    }
}
