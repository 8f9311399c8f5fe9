/*
 * Loads recent destinations and deletes all of them through the authenticated API, and sends the
 * results to the view. A loaded list does not go to the view directly: the success callback posts
 * a SavedDestinationsEvent on the event bus, and the sticky subscriber onEvent stores it and
 * redraws, so the presenter receives lists only while registered between onStart and onStop. The
 * loading flag, the destinationsLoaded flag and the cached list together decide what updateView
 * shows. Deletion runs only after the view confirms it, and a successful delete starts a reload.
 */
package com.vw.herbie.ui.navigation.history;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.BaseCallback;
import com.vw.herbie.data.api.IVehicleAuthenticatedApi;
import com.vw.herbie.data.api.models.vehicles.destinations.DeleteAllDestinationsResponseBody;
import com.vw.herbie.data.api.models.vehicles.destinations.SavedDestination;
import com.vw.herbie.data.api.models.vehicles.destinations.SavedDestinationsWrapper;
import com.vw.herbie.data.events.SavedDestinationsEvent;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentDestinationsPresenterImpl extends AttachLoggingPresenter<RecentDestinationsView> implements RecentDestinationsPresenter {
    private final VehicleEventListener eventBus;
    private final IVehicleAuthenticatedApi api;

    /**
     * loading stops overlapping load requests; destinationsLoaded becomes true once any load call
     * has completed, whether or not it succeeded.
     */
    private boolean loading;
    private boolean destinationsLoaded;

    /**
     * Stays null until the first SavedDestinationsEvent arrives.
     */
    private List<SavedDestination> destinations;

    public RecentDestinationsPresenterImpl(final VehicleEventListener _eventBus, final IVehicleAuthenticatedApi _api) {
        super();

        eventBus = _eventBus;
        api = _api;
    }

    @Override
    public void onStart() {
        // Registering before the load means the posted result is received, and a sticky event
        // already on the bus is delivered at once.
        eventBus.register(this);
        loadDestinations();
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
    }

    @Override
    public void loadDestinations() {
        // Further requests are dropped while a request is in flight.
        if (loading) {
            return;
        }

        setLoading(true);

        api.getRecentDestinations(new BaseCallback(eventBus) {
            @Override
            public void onSuccessfulResponse(final Validatable _body) {
                final SavedDestinationsWrapper recentDestinations = (SavedDestinationsWrapper) _body;

                handleDestinations(recentDestinations);
            }

            public void handleDestinations(final SavedDestinationsWrapper _recentDestinations) {
                // The list reaches the view only through the event bus, via onEvent.
                eventBus.postSavedDestinationsEvent(new SavedDestinationsEvent(_recentDestinations.getSavedDestinations()));
            }

            @Override
            public void onCallCompleted() {
                // Set before setLoading so the redraw it triggers sees it; with no list cached, a
                // failed first load then shows the unavailable message.
                destinationsLoaded = true;
                setLoading(false);
            }

            @Override
            public void onNonSessionErrorEncountered(final NetworkingError _error) {
                // Errors that arrive while no view is attached are dropped along with their
                // analytics event.
                if (isViewAttached()) {
                    getView().showNetworkError(_error);

                    AnalyticsTracker.trackLoadingDestError();
                }
            }
        });
    }

    @Override
    public void onDeleteAllRequested() {
        if (isViewAttached()) {
            getView().confirmDeleteAll();
        }
    }

    @Override
    public void deleteAllDestinations() {
        if (isViewAttached()) {
            // Turns the indicator on directly, leaving the loading flag untouched.
            getView().setLoadingIndicator(true);
        }

        api.deleteAllSavedDestinations(new BaseCallback(eventBus) {
            @Override
            public void onSuccessfulResponse(final Validatable _body) {
                final DeleteAllDestinationsResponseBody responseBody = (DeleteAllDestinationsResponseBody) _body;

                handleDeleteAllResponse(responseBody);
            }

            public void handleDeleteAllResponse(final DeleteAllDestinationsResponseBody _responseBody) {
                if (isViewAttached()) {
                    getView().showAllDestinationsDeleted();

                    // The reload happens only while a view is attached; it is skipped if another
                    // load is already running.
                    loadDestinations();
                }
            }

            @Override
            public void onCallCompleted() {
                if (isViewAttached()) {
                    getView().setLoadingIndicator(false);
                }
            }

            @Override
            public void onNonSessionErrorEncountered(final NetworkingError _error) {
                if (isViewAttached()) {
                    getView().showDeleteError(_error);
                }
            }
        });
    }

    /**
     * Runs on the main thread; because it is sticky, the last posted list is also delivered
     * whenever the presenter registers again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final SavedDestinationsEvent _event) {
        this.destinations = _event.getSavedDestinations();

        updateView();
    }

    private void setLoading(final boolean _loading) {
        this.loading = _loading;

        updateView();
    }

    /**
     * Example: on first start, destinations is null, destinationsLoaded false and loading true, so
     * only the indicator appears; after a failed load with nothing cached, the unavailable message
     * shows and the indicator hides.
     */
    private void updateView() {
        if (!isViewAttached()) {
            return;
        }

        if (this.destinations != null) {
            getView().showDestinations(this.destinations);
        } else if (destinationsLoaded) {
            getView().showUnavailableMessage();
        }

        getView().setLoadingIndicator(loading);

        updateMenu();
    }

    private void updateMenu() {
        if (!isViewAttached()) {
            return;
        }

        // Delete-all is offered only when at least one destination is cached.
        if (destinations != null && !destinations.isEmpty()) {
            getView().showDeleteAllOption();
        } else {
            getView().hideDeleteAllOption();
        }
    }

}
