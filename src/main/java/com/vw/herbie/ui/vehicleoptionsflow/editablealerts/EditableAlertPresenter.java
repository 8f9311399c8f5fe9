/*
 * Defines the presenter contract for editable alert screens: view lifecycle hooks, applying
 * pending state, reporting unsaved changes, recording the saved enabled state and handling add
 * taps.
 */
package com.vw.herbie.ui.vehicleoptionsflow.editablealerts;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface EditableAlertPresenter<V extends EditableAlertView> extends MvpPresenter<V>
{
    /*
     * MVP LIFECYCLE
     */

    void onViewAttached();

    void onViewDetached();

    void onViewResumed();

    void resetAndRefresh();


    /*
     * ACTIONS
     */

    void applyPendingState();

    // UI
    boolean hasUnsavedChange();

    void setSavedEnabled(boolean enabled);


    void onAddMethodTapped(final int prefixToAdd);

}
