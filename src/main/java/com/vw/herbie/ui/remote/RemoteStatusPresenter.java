package com.vw.herbie.ui.remote;

import com.vw.herbie.ui.ContentPresenter;

/**
 * Presenter of the watch's remote status screen.
 */
public interface RemoteStatusPresenter extends ContentPresenter<WearRemoteStatusView> {
}
