package com.vw.herbie.ui.vehicleoptionsflow.alerts;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface AlertOptionsPresenter<V extends AlertOptionsView> extends MvpPresenter<V> {

    /**
     * Drives both save visibility and the toggle's active state.
     */
    boolean isAlertEnabled();

    void loadOptions();

    /**
     * Called from onStop, paired with loadOptions in onStart.
     */
    void unsubscribe();

    void onManageSettingsTapped();

    void refreshNotificationMethods();

    void onSaveTapped();
}
