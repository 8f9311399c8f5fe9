/*
 * Presenter contract for naming a destination and sending it, driven by view events.
 */
package com.vw.herbie.ui.navigation.send;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface SendToVehiclePresenter extends MvpPresenter<SendToVehicleView> {

  void initialize();

  void onSendClicked();

  void onTextChanged(String text);

  void onClearClicked();
}
