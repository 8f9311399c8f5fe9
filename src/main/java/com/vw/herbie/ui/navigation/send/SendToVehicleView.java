/*
 * Screen operations called by the send-to-vehicle presenter: the name field's hint, text and clear
 * icon, progress, finishing with a result plus a sent toast, and a network error dialog.
 */
package com.vw.herbie.ui.navigation.send;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;

public interface SendToVehicleView extends MvpView {
  void setHint(String text);

  void setDestinationText(String text);

  void setLoading(boolean loading);

  void hideClearIcon();

  void showClearIcon();

  void clearText();

  void finishWithResult();

  void showSentToast();

  void showNetworkError(NetworkingError networkingError);
}
