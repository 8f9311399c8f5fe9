package com.vw.herbie.ui.vehicleoptionsflow.alerts;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface AlertOptionsPresenter<V extends AlertOptionsView> extends MvpPresenter<V> {

    /**
     * Drives both save visibility and whether back first discards the change.
     */
    boolean hasUnsavedChange();

    void loadOptions();

    /**
     * Called from onStop, paired with loadOptions in onStart.
     */
    void unsubscribe();

    void onManageSettingsTapped();

    void refreshSaveAction();

    void resetAndRefresh();
}
