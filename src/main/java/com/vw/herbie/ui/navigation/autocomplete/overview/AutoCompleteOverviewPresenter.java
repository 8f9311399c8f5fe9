/*
 * Presenter contract for the search screen: the fragment calls onAttach from onStart and onDetach
 * from onStop, forwards Enter presses and requests searches.
 */
package com.vw.herbie.ui.navigation.autocomplete.overview;

import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.maps.model.LatLngBounds;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface AutoCompleteOverviewPresenter extends MvpPresenter<AutoCompleteOverviewView> {
    void onAttach();

    void onDetach();

    void onEnterPressed();

    void search(String query, LatLngBounds bounds, AutocompleteFilter filter);
}
