/*
 * Operations the search fragment offers its presenter: render predictions, set or test the search
 * text, report shared-address outcomes, and finish the activity with or without a result.
 */
package com.vw.herbie.ui.navigation.autocomplete.overview;

import com.google.android.gms.location.places.AutocompletePrediction;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.data.api.models.navigation.SharedAddress;

import java.util.List;

public interface AutoCompleteOverviewView extends MvpView {
    void showPredictions(List<AutocompletePrediction> prediction);

    void setSearchText(String text);

    void showAddressChooser(List<SharedAddress> addresses);

    void returnResult();

    void disconnectAndFinish();

    void showAddressNotFound();

    boolean isQueryEmpty();
}
