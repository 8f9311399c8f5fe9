/*
 * Drives the remote-control tab. It sends lock, unlock, flash and flash-and-honk commands through
 * the authenticated API, giving each one a callback built by createOperationsCallback(this), and
 * records one analytics event per tap. The overridden status hooks decide what RemoteStatusView
 * shows for each state and for each running operation. Push notification events delivered on the
 * main thread start the lights-on animation.
 */
package com.vw.herbie.ui.remote;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.IVehicleAuthenticatedApi;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.shared.data.events.PushNotificationEvent;
import com.vw.herbie.shared.util.VehicleFeatureAccess;
import com.vw.herbie.ui.VehicleStatusPresenter;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RemoteOperationsPresenter extends VehicleStatusPresenter<RemoteStatusView> implements RemoteOperations {

    /**
     * The six operation types returned by getOperationTypes: the two status fetches plus the four
     * commands, built once as a static set through an initializer block.
     */
    private static final Set<VehicleOperationType> SUPPORTED_OPERATIONS = new HashSet<VehicleOperationType>() {
        {
            add(VehicleOperationType.FETCH_CACHED_VEHICLE_STATUS);
            add(VehicleOperationType.FETCH_VEHICLE_STATUS);
            add(VehicleOperationType.FLASH_LIGHTS);
            add(VehicleOperationType.FLASH_LIGHTS_AND_HONK_HORN);
            add(VehicleOperationType.LOCK_DOORS);
            add(VehicleOperationType.UNLOCK_DOORS);
        }
    };

    public RemoteOperationsPresenter(VehicleEventListener vehicleEventListener, IVehicleAuthenticatedApi vehicleAuthenticatedApi) {
        super(vehicleEventListener, vehicleAuthenticatedApi);
    }

    @Override
    public void attachView(RemoteStatusView view) {
        super.attachView(view);

        // Guarded in case no view is attached after super.attachView, because getView() is
        // dereferenced right below.
        if (!isViewAttached()) return;

        // The lock button is shown only when the selected vehicle's feature access reports a door
        // lock.
        VehicleFeatureAccess vehicleFeatureAccess = new VehicleFeatureAccess(getSelectedVehicle());
        getView().setLockControlVisible(vehicleFeatureAccess.hasDoorLock());

        // Tracked on every attach; refresh tracks the same event.
        AnalyticsTracker.trackRemoteViewAppear();
    }

    /**
     * Delivered on the main thread, which the view needs: showLightsOnImage touches widgets and
     * creates its Handler on the calling thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushNotificationEvent pushNotificationEvent) {
        // The id picks the flashCount passed to showLightsOnImage. With 10 the flipper runs for
        // about ten seconds, with 1 for about one; ids outside both groups are ignored.
        int pushNotificationEventId = pushNotificationEvent.getNotificationId();
        // Notification ids that start the lights-on animation, each group with its own run length
        switch (pushNotificationEventId) {
            case 47910120:
            case 47910130:
                getView().showLightsOnImage(getSelectedVehicle().getModel().getType(), getVehicleStatus().getExteriorStatus(), 10);
                break;
            case 47910100:
            case 47910113:
                getView().showLightsOnImage(getSelectedVehicle().getModel().getType(), getVehicleStatus().getExteriorStatus(), 1);
                break;
        }
    }

    @Override
    public void flashLights() {
        // The other three commands follow the same pattern: an API call with an operations
        // callback, then one analytics event for the tap.
        getApi().flashLights(createOperationsCallback(this));
        AnalyticsTracker.trackRemoteFlashTap();
    }

    @Override
    public void lockDoors() {
        getApi().lockDoors(createOperationsCallback(this));
        AnalyticsTracker.trackRemoteLockTap();
    }

    @Override
    public void unlockDoors() {
        getApi().unlockDoors(createOperationsCallback(this));
        AnalyticsTracker.trackRemoteUnlockTap();
    }

    @Override
    public void flashLightsAndHonkHorn() {
        getApi().flashLightsAndHonkHorn(createOperationsCallback(this));
        AnalyticsTracker.trackRemoteHonkFlashTap();
    }

    @Override
    protected Set<VehicleOperationType> getOperationTypes() {
        return SUPPORTED_OPERATIONS;
    }

    /**
     * Status is known but controls stay disabled; the full rendered image, mileage and entry
     * status come from the latest vehicle status.
     */
    @Override
    protected void onActiveStateShown() {
        if (!isViewAttached()) return;

        getView().setVehicleImage(getSelectedVehicle().getModel().getType(), getVehicleStatus().getExteriorStatus());
        getView().setMileage(getVehicleStatus().getCurrentMileage());
        getView().setEntryStatus(getVehicleStatus().getExteriorStatus());
        getView().setRemoteControlsEnabled(false);
    }

    /**
     * Same as onActiveStateShown, except the command buttons are enabled.
     */
    @Override
    protected void onIdleStateShown() {
        if (!isViewAttached()) return;

        getView().setVehicleImage(getSelectedVehicle().getModel().getType(), getVehicleStatus().getExteriorStatus());
        getView().setMileage(getVehicleStatus().getCurrentMileage());
        getView().setEntryStatus(getVehicleStatus().getExteriorStatus());
        getView().setRemoteControlsEnabled(true);
    }

    /**
     * Without usable status, the view gets only the model outline via setVehicleModel, placeholder
     * mileage and entry status, and disabled controls.
     */
    @Override
    protected void onPendingStateShown() {
        if (!isViewAttached()) return;

        getView().setVehicleModel(getSelectedVehicle().getModel().getType());
        getView().showUnknownMileage();
        getView().showUnknownEntryStatus();
        getView().setRemoteControlsEnabled(false);
    }

    /**
     * Shows the same screen as onPendingStateShown, so an error cannot be told apart from missing
     * data.
     */
    @Override
    protected void onEmptyStateShown() {
        if (!isViewAttached()) return;

        getView().setVehicleModel(getSelectedVehicle().getModel().getType());
        getView().showUnknownMileage();
        getView().showUnknownEntryStatus();
        getView().setRemoteControlsEnabled(false);
    }

    /**
     * Maps the running command to its status label; the two fetch types, and any other type, fall
     * to the generic loading indicator.
     */
    @Override
    protected void showOperation(VehicleOperationType operationType) {
        switch (operationType) {
            case FLASH_LIGHTS:
                getView().showFlashingLightsStatus();
                break;
            case FLASH_LIGHTS_AND_HONK_HORN:
                getView().showFlashingLightsAndHonkHornStatus();
                break;
            case LOCK_DOORS:
                getView().showLockingDoorsStatus();
                break;
            case UNLOCK_DOORS:
                getView().showUnlockingDoorsStatus();
                break;
            default:
                getView().showLoading();
                break;
        }
    }

    /**
     * Refreshing here only re-records the view-appearance event.
     */
    @Override
    protected void refresh() {
        AnalyticsTracker.trackRemoteViewAppear();
    }
}
