/*
 * Actions the screen forwards to its presenter: loading, the two-step delete-all flow, and start
 * and stop.
 */
package com.vw.herbie.ui.navigation.history;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface RecentDestinationsPresenter extends MvpPresenter<RecentDestinationsView> {

    void loadDestinations();

    void onDeleteAllRequested();

    void deleteAllDestinations();

    void onStart();

    void onStop();
}
