/*
 * Connects the search fragment to the event bus and to background Places searches. It is
 * registered on the bus between onAttach and onDetach, where it turns a sticky shared-address
 * event into search text, an address chooser or a not-found message. Each search starts a new
 * PlacesSearchTask with the shared client, and results reach the view only while it is attached
 * and its query is non-empty.
 */
package com.vw.herbie.ui.navigation.autocomplete.overview;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.maps.model.LatLngBounds;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.models.navigation.SharedAddress;
import com.vw.herbie.data.events.SharedAddressEvent;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoCompleteOverviewPresenterImpl extends AttachLoggingPresenter<AutoCompleteOverviewView>
        implements AutoCompleteOverviewPresenter {

    private final VehicleEventListener eventBus;
    private final GoogleApiClient apiClient;

    public AutoCompleteOverviewPresenterImpl(VehicleEventListener eventBus, GoogleApiClient
            apiClient) {
        this.eventBus = eventBus;
        this.apiClient = apiClient;
    }

    @Override
    public void onAttach() {
        eventBus.register(this);
    }

    @Override
    public void onDetach() {
        // While attached, the view disconnects the client and finishes its activity before the
        // presenter leaves the bus.
        if (isViewAttached()) {
            getView().disconnectAndFinish();
        }
        eventBus.unregister(this);
    }

    @Override
    public void onEnterPressed() {
        if (!isViewAttached()) {
            return;
        }

        getView().returnResult();
    }

    @Override
    public void search(String query, LatLngBounds bounds, AutocompleteFilter filter) {

        new PlacesSearchTask(new PlacesSearchCallback() {
            @Override
            public void onPredictionsReady(List<AutocompletePrediction> predictions) {
                // Dropping results once the field is empty keeps a late response from refilling a
                // list the user just cleared.
                if (!isViewAttached() || getView().isQueryEmpty()) return;

                getView().showPredictions(predictions);
            }
        }).start(apiClient, query, bounds, filter);
    }

    /**
     * Because the subscription is sticky, an event posted before onAttach is still delivered on
     * the main thread once the presenter registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SharedAddressEvent event) {
        eventBus.removeSharedAddress();
        List<SharedAddress> addresses = event.getAddresses();
        // One address fills the field directly, two or more open a chooser, and an empty list
        // shows the not-found toast.
        if (addresses.size() == 1) {
            getView().setSearchText(addresses.get(0).getAddress());
        } else if (addresses.size() > 1) {
            getView().showAddressChooser(addresses);
        } else {
            getView().showAddressNotFound();
        }
    }
}
