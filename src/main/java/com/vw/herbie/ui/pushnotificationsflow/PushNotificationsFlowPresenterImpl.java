/*
 * Flow presenter whose behaviour comes wholly from AttachLoggingPresenter; it declares no members.
 */
package com.vw.herbie.ui.pushnotificationsflow;

import com.vw.herbie.shared.mvp.AttachLoggingPresenter;

public class PushNotificationsFlowPresenterImpl
	extends AttachLoggingPresenter<PushNotificationsFlowView>
	implements PushNotificationsFlowPresenter
{
}
