/*
 * Unlock button states: progress on or off, unknown, and idle.
 */
package com.vw.herbie.ui.actions.locks;

import com.vw.herbie.ui.actions.CommandActionView;

public interface UnlockActionView extends CommandActionView {

    void showUnlocking(boolean flag);

    void showUnknown();

    void showUnlockIdle();
}
