/*
 * View contract for the push-notification flow activity; it declares no methods.
 */
package com.vw.herbie.ui.pushnotificationsflow;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface PushNotificationsFlowView extends MvpView
{
}
