/*
 * Drives the health report screen from sticky event-bus events and two API calls. Each incoming
 * HealthReportResponseEvent is stored, the inherited updateView is called, and then the
 * unsupported-model check runs. requestHealthReport saves the current report timestamp and
 * disables the request button. Later refreshes compare each fetched report's timestamp against
 * that saved value to tell when the requested report has arrived. refresh sets awaitingModelCheck,
 * the model check sets unsupportedModelShown, and stopUpdates clears both.
 */
package com.vw.herbie.ui.vehiclehealth;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.BaseCallback;
import com.vw.herbie.data.api.IVehicleAuthenticatedApi;
import com.vw.herbie.data.api.models.vehicles.health.HealthReportWrapper;
import com.vw.herbie.data.api.models.vehicles.health.RequestHealthReportResponseBody;
import com.vw.herbie.data.events.HealthReportResponseEvent;
import com.vw.herbie.data.events.RequestHealthReportResponseEvent;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.data.api.models.vehicles.VehicleModelType;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;
import com.vw.herbie.ui.VehicleOperationsPresenter;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.OffsetDateTime;

/**
 * Presenter for the vehicle health report screen.
 */
public final class VehicleHealthPresenterImpl extends VehicleOperationsPresenter<HealthReportView>
        implements VehicleHealthActions {

    /**
     * Latest sticky health report event; null until the first one arrives, and hasData
     * treats null as no report.
     */
    private HealthReportResponseEvent healthReportEvent;

    /**
     * Latest request-report response. It is cleared when a refresh finds a newer report or hits an
     * error. While the timestamp stays unchanged, it is used to show request success again.
     */
    private RequestHealthReportResponseEvent requestReportEvent;

    /**
     * Report timestamp saved by requestHealthReport; refreshes compare timestamps only once this
     * is non-null.
     */
    private OffsetDateTime lastReportTimestamp;

    // Set once the screen has appeared; a health report event received afterwards
    // triggers the check for models without health report support.
    private boolean awaitingModelCheck = false;

    // Set once the unsupported state has been shown for a 2018 Jetta or Arteon, so refreshes
    // skip the health report call.
    private boolean unsupportedModelShown = false;

    /**
     * The only operation type this presenter hands to the superclass through getOperationTypes.
     */
    private static final Set<VehicleOperationType> supportedOperationTypes = new HashSet<VehicleOperationType>() {{
        add(VehicleOperationType.FETCH_VEHICLE_HEALTH);
    }};

    public VehicleHealthPresenterImpl(VehicleEventListener eventListener, IVehicleAuthenticatedApi api) {
        super(eventListener, api);
    }

    @Override
    protected Set<VehicleOperationType> getOperationTypes() {
        return supportedOperationTypes;
    }

    @Override
    protected boolean hasData() {
        // Needs both an event and a report inside it; an event whose report is null counts as no
        // data.
        return healthReportEvent != null && healthReportEvent.getReport() != null;
    }

    @Override
    protected void onActiveStateShown() {
        if (getSelectedVehicle() == null) return;
        // Assumes healthReportEvent is non-null here, which holds when the active state follows
        // hasData.
        getView().showHealthReport(healthReportEvent.getReport(), getSelectedVehicle().getNickname());
    }

    @Override
    protected void onIdleStateShown() {
        if (getSelectedVehicle() == null) return;
        getView().showHealthReport(healthReportEvent.getReport(), getSelectedVehicle().getNickname());
    }

    @Override
    protected void onPendingStateShown() {
        showReportStatusState();
    }

    @Override
    protected void onEmptyStateShown() {
        showReportStatusState();
    }

    @Override
    protected void showOperation(VehicleOperationType type) {
        // Shows the same loading state for any operation type.
        getView().showLoading();
    }

    @Override
    protected OffsetDateTime getLastUpdated() {
        // Without a report, the current time from OffsetDateTime.now() stands in as the last update.
        if (hasData()) {
            return healthReportEvent.getReport().getTimestamp();
        } else {
            return OffsetDateTime.now();
        }
    }

    @Override
    public void refreshVehicleStatus() {
        // Once the unsupported state is shown, the report call is skipped and only the
        // unsupported-feature dialog is shown again.
        if (unsupportedModelShown) {
            getView().showUnsupportedFeatureDialog();
        } else {
            getApi().getVehicleHealthReport(new BaseCallback(getEventBus()) {
                @Override
                public void onSuccessfulResponse(Validatable response) {
                    onHealthReport((HealthReportWrapper) response);
                }

                public void onHealthReport(HealthReportWrapper response) {
                    // The base success handling runs before the timestamp comparison.
                    super.onSuccessfulResponse(response);

                    // No comparison happens until requestHealthReport has saved a timestamp, so a
                    // refresh with no earlier request leaves the button and the request event
                    // untouched.
                    if (response.getReport() != null && lastReportTimestamp != null) {
                        OffsetDateTime newTimestamp = response.getReport().getTimestamp();
                        // A new report is taken as arrived when isEqual says the timestamps differ; the
                        // saved timestamp then advances so the next refresh compares against it.
                        if (!newTimestamp.isEqual(lastReportTimestamp)) {
                            if (isViewAttached()) {
                                getView().setRequestHealthReportButtonEnabled(true);
                            }
                            requestReportEvent = null;

                            lastReportTimestamp = newTimestamp;
                        } else if (requestReportEvent != null && requestReportEvent.getBody().isRequested() && isViewAttached()) {
                            getView().showRequestHealthReportSuccess();
                        }
                    }
                }

                @Override
                public void onNonSessionErrorEncountered(NetworkingError error) {
                    if (isViewAttached()) {
                        getView().showError(error);
                        // Clearing the request event stops later refreshes with an unchanged
                        // timestamp from showing success again.
                        requestReportEvent = null;
                    }
                }
            });
        }

        // The tap is tracked whether or not the report call is made.
        AnalyticsTracker.trackVhrUpdateTap();
    }

    @Override
    protected void showEmptyMessage() {
        // A successful event without a report means diagnostics are still running; a null or
        // failed event shows that loading failed.
        if (healthReportEvent != null && healthReportEvent.isSuccessful()) {
            getView().showDiagnosticsInProgress();
        } else {
            getView().showLoadingFailed();
        }
    }

    @Override
    protected void refresh() {
        // Arms the unsupported-model check, so the next health report event runs it.
        awaitingModelCheck = true;
        AnalyticsTracker.trackVhrViewAppear();
    }

    @Override
    public void stopUpdates() {
        super.stopUpdates();
        // Resetting both flags means the next showing checks the model again and refreshes call
        // the API again.
        awaitingModelCheck = false;
        unsupportedModelShown = false;
    }

    @Override
    public void onScheduleServiceTapped() {
        if (isViewAttached()) {
            getView().showDealerInfo();
        }
    }

    @Override
    public void requestHealthReport() {
        // Saves the baseline that refreshes compare against: the report's timestamp, or the
        // current time when there is no report. For example, with 10:00 saved, a refresh returning
        // 10:00 keeps waiting, while one returning 10:05 re-enables the button and saves 10:05.
        lastReportTimestamp = getLastUpdated();
        // Stays disabled until a newer report arrives, the request is refused, or the call fails.
        getView().setRequestHealthReportButtonEnabled(false);
        // This callback handles only network errors: it shows the error and re-enables the button.
        getApi().getRequestVehicleHealthReport(new BaseCallback<RequestHealthReportResponseBody>(getEventBus()) {
            @Override
            public void onNonSessionErrorEncountered(NetworkingError error) {
                if (isViewAttached()) {
                    getView().showError(error);
                    getView().setRequestHealthReportButtonEnabled(true);
                }
            }
        });

        AnalyticsTracker.trackVhrRequestTap();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(HealthReportResponseEvent event) {
        // Sticky delivery hands over the last posted event on registration, on the main thread.
        // The event is stored before updateView and the model check so that both can read it.
        healthReportEvent = event;
        updateView();
        checkUnsupportedModel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RequestHealthReportResponseEvent event) {
        requestReportEvent = event;
        // An accepted request keeps the button disabled until a newer report arrives; a refused
        // one re-enables it at once.
        if (event.getBody().isRequested()) {
            getView().showRequestHealthReportSuccess();
        } else {
            getView().showRequestHealthReportError();
            getView().setRequestHealthReportButtonEnabled(true);
        }
    }

    private void showReportStatusState() {
        // A null event means no response yet; a successful event without a report means
        // diagnostics are running; anything else is shown as unavailable.
        if (healthReportEvent == null) {
            getView().showUnknownState();
        } else if (healthReportEvent.isSuccessful()) {
            getView().showDiagnosticInProgressState();
        } else {
            getView().showUnavailableState();
        }
    }

    private void checkUnsupportedModel() {
        // Runs only after refresh has armed it, and only with a selected vehicle, a stored event
        // and an attached view. The flag is not cleared here, so later events run the check again.
        if (getSelectedVehicle() == null || healthReportEvent == null || !isViewAttached() || !awaitingModelCheck) {
            return;
        }

        // Without a report, a 2018 Jetta or Arteon is shown as not supporting health reports.
        if (healthReportEvent.getReport() == null) {
            VehicleModelType model = getSelectedVehicle().getModel().getType();

            if (model == VehicleModelType.JETTA_2018 || model == VehicleModelType.ARTEON_2018) {
                getView().showUnsupportedFeatureDialog();
                // Keeps the request button disabled for these model types. The flag then makes
                // refreshes show this dialog again instead of calling the API.
                getView().setRequestHealthReportButtonEnabled(false);
                unsupportedModelShown = true;
            }
        }
    }
}
