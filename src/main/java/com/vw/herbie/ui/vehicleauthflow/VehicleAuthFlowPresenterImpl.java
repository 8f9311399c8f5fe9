/*
 * Decides which step of the vehicle authorization flow to show and when to leave it, based on the
 * last known AuthEvent. On start it shows PIN entry for a vehicle whose session is still valid, or
 * vehicle selection otherwise, then subscribes to AuthEvents. A later event either leaves the flow
 * for the main or launching activity or replaces lastAuthEvent. currentStep records which fragment
 * was last shown and drives back and up; each exit unregisters from events before telling the
 * view, and each view call comes after an isViewAttached check.
 */
package com.vw.herbie.ui.vehicleauthflow;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;
import com.vw.herbie.ui.FragmentTransition;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.OffsetDateTime;

public final class VehicleAuthFlowPresenterImpl extends AttachLoggingPresenter<VehicleAuthFlowView>
        implements VehicleAuthFlowPresenter {

    /**
     * Supplies the current AuthEvent and registers this presenter for event delivery.
     */
    final private VehicleEventListener sessionManager;
    /**
     * Set in the constructor and replaced only at the end of onEvent; start, back, up and
     * selection decisions all read it.
     */
    private AuthEvent lastAuthEvent;
    /**
     * Stays null until a step has been shown; package-private.
     */
    FlowStep currentStep;

    public enum FlowStep { SELECT_VEHICLE, PIN_ENTRY }

    public VehicleAuthFlowPresenterImpl(VehicleEventListener sessionManager) {
        this.sessionManager = sessionManager;
        // Read once at construction; later changes arrive only through onEvent.
        lastAuthEvent = sessionManager.getAuthEvent();
    }

    @Override
    public void onViewStarted() {
        if (!isViewAttached()) {
            return;
        }

        // Clears any keyboard left open from an earlier PIN entry.
        getView().hideKeyboard();

        // Without an MPS session, no step is shown and no registration is made.
        if (!lastAuthEvent.hasMpsSession()) {
            return;
        }

        // Example: a vehicle session that expires later than now shows PIN entry for that vehicle
        // at once; a missing or expired vehicle session shows vehicle selection.
        if (lastAuthEvent.hasVehicleSession() && !lastAuthEvent.isVehicleSessionExpiredAt(OffsetDateTime.now())) {
            showPinEntry(lastAuthEvent.getVehicle(), FragmentTransition.IMMEDIATE);
        } else {
            showSelectVehicle(FragmentTransition.IMMEDIATE);
        }

        // Registration happens only on this path; onViewStopped unregisters regardless.
        sessionManager.register(this);
    }

    @Override
    public void onViewStopped() {
        sessionManager.unregister(this);
    }

    @Override
    public void onNavigateUp() {
        if (!isViewAttached()) {
            return;
        }

        // PIN_ENTRY goes back to selection; any other step leaves the flow.
        switch (currentStep) {
            case PIN_ENTRY:
                getView().hideKeyboard();
                showSelectVehicle(FragmentTransition.ENTER);
                break;
            default:
                // With a fully valid auth, the user returns to the activity that started the flow;
                // otherwise the whole task is closed.
                if (lastAuthEvent.isFullyValidAt(OffsetDateTime.now())) {
                    finishToLaunching();
                } else {
                    closeFlow();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A null step means nothing has been shown yet, for example when there was no MPS session,
        // so back does nothing.
        if (!isViewAttached() || currentStep == null) {
            return;
        }

        // Same outcomes as onNavigateUp.
        switch (currentStep) {
            case PIN_ENTRY:
                showSelectVehicle(FragmentTransition.ENTER);
                break;
            case SELECT_VEHICLE:
                if (lastAuthEvent.isFullyValidAt(OffsetDateTime.now())) {
                    finishToLaunching();
                } else {
                    closeFlow();
                }
                break;
        }
    }

    @Override
    public void onAccountMenuClicked() {
        if (isViewAttached()) {
            getView().openAccountOptions();
        }
    }

    @Override
    public void onVehicleSelected(BaseVehicle vehicle) {
        // Example: picking the vehicle of the current auth event while its vehicle session is
        // still valid returns straight to the launching activity; any other vehicle, or an expired
        // session, goes to PIN entry.
        if (lastAuthEvent.matchesVehicle(vehicle) && lastAuthEvent.hasVehicleSessionValidAt(OffsetDateTime.now())) {
            finishToLaunching();
        } else {
            showPinEntry(vehicle, FragmentTransition.ENTER);
        }
    }

    /**
     * Delivered on the main thread; priority 1 runs this before subscribers of default priority 0
     * for the same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    public void onEvent(AuthEvent authEvent) {
        if (!isViewAttached()) {
            return;
        } else if (isRedundantEvent(lastAuthEvent, authEvent)){
            return;
        } else if (isNewlyAuthenticated(lastAuthEvent, authEvent)) {
            openMainActivity();
            return;
        } else if (isSameVehicleAuthenticated(lastAuthEvent, authEvent)) {
            finishToLaunching();
            return;
        } else if (isAuthFinished(authEvent)) {
            openMainActivity();
            return;
        }

        // Only events that did not leave the flow are stored, such as one with no valid vehicle
        // session.
        lastAuthEvent = authEvent;
    }

    /**
     * True only when both events carry a usable MPS session and a valid vehicle session for equal
     * vehicles.
     */
    private boolean isRedundantEvent(AuthEvent previousEvent, AuthEvent newEvent) {
        return previousEvent.hasVehicleSession() &&
                previousEvent.isMpsSessionUsableAt(OffsetDateTime.now()) &&
                previousEvent.hasVehicleSessionValidAt(OffsetDateTime.now()) &&
                newEvent.isMpsSessionUsableAt(OffsetDateTime.now()) &&
                newEvent.hasVehicleSessionValidAt(OffsetDateTime.now()) &&
                previousEvent.getVehicle().equals(newEvent.getVehicle());
    }

    private boolean isNewlyAuthenticated(AuthEvent previousEvent, AuthEvent newEvent) {
        return !previousEvent.hasVehicleSession() &&
                newEvent.hasVehicleSessionValidAt(OffsetDateTime.now());
    }

    private boolean isSameVehicleAuthenticated(AuthEvent previousEvent, AuthEvent newEvent) {
        return newEvent.hasVehicleSessionValidAt(OffsetDateTime.now()) &&
                previousEvent.getVehicle().equals(newEvent.getVehicle());
    }

    private boolean isAuthFinished(AuthEvent newEvent) {
        return newEvent.hasVehicleSessionValidAt(OffsetDateTime.now());
    }

    private void showSelectVehicle(FragmentTransition transition) {
        if (!isViewAttached()) {
            return;
        }

        getView().showSelectVehicle(transition);

        currentStep = FlowStep.SELECT_VEHICLE;
        // The back arrow on selection appears only when auth is fully valid, the same condition
        // under which back returns to the launching activity.
        getView().setBackButtonVisible(lastAuthEvent.isFullyValidAt(OffsetDateTime.now()));
    }

    private void showPinEntry(BaseVehicle vehicle, FragmentTransition transition) {
        if (!isViewAttached()) {
            return;
        }

        getView().showPinEntry(vehicle, transition);

        currentStep = FlowStep.PIN_ENTRY;
        // PIN entry always offers back to vehicle selection.
        getView().setBackButtonVisible(true);
    }

    private void unregisterFromBus() {
        // Checked first because registration happens only in onViewStarted, and only when an MPS
        // session exists.
        if (sessionManager.isRegistered(this)) {
            sessionManager.unregister(this);
        }
    }

    /**
     * Each exit unregisters before navigating, so no further AuthEvent reaches this presenter
     * during the transition.
     */
    private void finishToLaunching() {
        if (isViewAttached()) {
            unregisterFromBus();
            getView().openLaunchingActivity();
        }
    }


    private void openMainActivity() {
        if (isViewAttached()) {
            unregisterFromBus();
            getView().openMainActivity();
        }
    }

    private void closeFlow() {
        if (isViewAttached()) {
            unregisterFromBus();
            getView().closeFlow();
        }
    }
}
