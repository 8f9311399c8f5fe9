/*
 * Callbacks the presenter uses to drive the screen: the loading indicator, the list or an
 * unavailable message, the delete-all option with its confirmation, and error dialogs.
 */
package com.vw.herbie.ui.navigation.history;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.data.api.models.vehicles.destinations.SavedDestination;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;

import java.util.List;

public interface RecentDestinationsView extends MvpView {

    void setLoadingIndicator(boolean _isLoading);

    void showUnavailableMessage();

    void showDestinations(List<SavedDestination> _destinations);

    void showNetworkError(NetworkingError _networkingError);

    void showDeleteAllOption();

    void hideDeleteAllOption();

    void confirmDeleteAll();

    void showAllDestinationsDeleted();

    void showDeleteError(NetworkingError _networkingError);
}
