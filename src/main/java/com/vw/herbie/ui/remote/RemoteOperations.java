/*
 * Presenter contract for the remote tab: the four vehicle commands plus refreshable status.
 */
package com.vw.herbie.ui.remote;

import com.vw.herbie.ui.RefreshablePresenter;

public interface RemoteOperations extends RefreshablePresenter<RemoteStatusView> {

    void lockDoors();

    void unlockDoors();

    void flashLightsAndHonkHorn();

    void flashLights();
}
