/*
 * Lock button states: progress on or off, unknown, and idle.
 */
package com.vw.herbie.ui.actions.unlock;

import com.vw.herbie.ui.actions.CommandActionView;

public interface LockActionView extends CommandActionView {

    void showLocking(boolean flag);

    void showUnknown();

    void showLockIdle();
}
