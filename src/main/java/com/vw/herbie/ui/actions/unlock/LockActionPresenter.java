/*
 * Lock button contract; startObserving and stopObserving bracket the time it follows vehicle
 * events.
 */
package com.vw.herbie.ui.actions.unlock;

import com.vw.herbie.ui.actions.CommandActionPresenter;

public interface LockActionPresenter extends CommandActionPresenter<LockActionView> {

    void startObserving();

    void stopObserving();
}
