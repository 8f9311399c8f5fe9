/*
 * Unlock button contract; startObserving and stopObserving bracket the time it follows vehicle
 * events.
 */
package com.vw.herbie.ui.actions.locks;

import com.vw.herbie.ui.actions.CommandActionPresenter;

public interface UnlockActionPresenter extends CommandActionPresenter<UnlockActionView> {

    void startObserving();

    void stopObserving();
}
