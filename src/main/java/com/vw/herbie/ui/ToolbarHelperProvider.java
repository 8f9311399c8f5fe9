/*
 * Contract for an activity that supplies the toolbar controller its fragments use.
 */
package com.vw.herbie.ui;

import com.vw.herbie.util.ToolbarController;

public interface ToolbarHelperProvider {

    ToolbarController getToolbarHelper();

}
