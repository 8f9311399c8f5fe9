/*
 * Presenter contract for the push-notification flow, adding nothing to MvpPresenter.
 */
package com.vw.herbie.ui.pushnotificationsflow;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface PushNotificationsFlowPresenter extends MvpPresenter<PushNotificationsFlowView>
{
}
