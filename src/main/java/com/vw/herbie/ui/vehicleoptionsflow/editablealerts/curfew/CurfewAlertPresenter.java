/*
 * Adds the curfew-specific actions to the editable alert presenter: saving the switch state with
 * its lists, and reacting to switch changes.
 */
package com.vw.herbie.ui.vehicleoptionsflow.editablealerts.curfew;

import com.vw.herbie.ui.vehicleoptionsflow.editablealerts.EditableAlertPresenter;

import java.util.List;

public interface CurfewAlertPresenter extends EditableAlertPresenter<CurfewAlertView>
{
    /*
     * presenter interface
     */

    void saveAlert(final boolean enabled, final List<String> emails, final List<String> phones);

    void onEnabledChanged(final boolean enabled);

}
