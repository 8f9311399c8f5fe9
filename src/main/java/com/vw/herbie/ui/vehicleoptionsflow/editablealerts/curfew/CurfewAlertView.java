/*
 * Adds two curfew-screen calls: setting the switch and leaving the screen.
 */
package com.vw.herbie.ui.vehicleoptionsflow.editablealerts.curfew;

import com.vw.herbie.ui.vehicleoptionsflow.editablealerts.EditableAlertView;

public interface CurfewAlertView extends EditableAlertView
{
    /*
     * view interface
     */

    void setAlertEnabled(boolean enabled);
    void navigateBack();
}
