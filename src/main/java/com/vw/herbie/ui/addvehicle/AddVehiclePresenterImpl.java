/*
 * Runs the add-vehicle request for the view. addVehicle switches the view into loading, sends the
 * ID and code to the user API, and on success hands the returned vehicle list to the shared
 * vehicle store before closing the screen. Errors other than session errors are shown on the view,
 * and loading is cleared when the call completes. Each view call is guarded by isViewAttached,
 * because a response can arrive after the view has detached.
 */
package com.vw.herbie.ui.addvehicle;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.BaseCallback;
import com.vw.herbie.data.api.IUserAuthenticatedApi;
import com.vw.herbie.data.api.models.vehicles.VehiclesWrapper;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;

/**
 * Implementation of the {@link AddVehiclePresenter}
 */
public final class AddVehiclePresenterImpl extends AttachLoggingPresenter<AddVehicleView> implements AddVehiclePresenter {

    // Instance variables

    private final VehicleEventListener vehicleStore;
    private final IUserAuthenticatedApi userApi;

    // Constructors

    public AddVehiclePresenterImpl(VehicleEventListener vehicleStore, IUserAuthenticatedApi userApi) {
        this.vehicleStore = vehicleStore;
        this.userApi = userApi;
    }

    // MvpPresenter Overrides

    @Override
    public void attachView(AddVehicleView view) {
        super.attachView(view);

        // Loading is reset on every attach, so a view that reattaches starts with its buttons
        // enabled and no progress shown, even while a request is still running.
        setLoading(false);
    }

    // Interface Methods

    @Override
    public void addVehicle(String id, String verificationCode) {

        // With no view attached, nothing is sent and the tap is dropped.
        if (!isViewAttached()) return;
            setLoading(true);

        userApi.addVehicle(id, verificationCode, new BaseCallback<VehiclesWrapper>(vehicleStore) {
            @Override
            public void onSuccessfulResponse(VehiclesWrapper body) {
                handleVehicles((VehiclesWrapper) body);
            }

            @Override
            public void onCallCompleted() {
                if(isViewAttached()) setLoading(false);
            }

            @Override
            public void onNonSessionErrorEncountered(NetworkingError error) {
                if(isViewAttached()) getView().showError(error);
            }
        });
    }

    @Override
    public void requestHelp() {
        if(isViewAttached()) {
            getView().showNeedHelpDialog();
        }
    }

    // Internal Methods

    private void handleVehicles(VehiclesWrapper body) {
        // The store is updated even when the view is gone, so the new list is kept if the screen
        // closed during the call.
        vehicleStore.onVehicleList(body.getBaseVehicles());

        if(isViewAttached()) {
            getView().closeScreen();
        }
    }

    private void setLoading(boolean loading) {
        if(!isViewAttached()) return;
            // The progress indicator and the buttons always flip together, so the buttons are
            // disabled exactly while progress is shown.
            getView().setProgressVisible(loading);
            getView().setButtonsEnabled(!loading);
    }
}
