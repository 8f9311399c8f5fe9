package com.vw.herbie.ui.loginflow.login;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;

public interface LoginView extends MvpView {
  /**
   * Opens a link with the given URL.
   *
   * @param url the url to open
   */
  void openUrl(final String url);

  /**
   * Determines whether, while in a "working" state, the login / forgot password / no account
   * buttons are enabled.
   *
   * @param enabled true if the buttons should be enabled and false if they should be disabled
   */
  void setButtonsEnabled(final boolean enabled);

  /**
   * Redetermines whether and how the fingerprint row should be visible.
   */
  void updateFingerprintVisibility();

  /**
   * Determines whether a "loading" indicator is visible.
   *
   * @param showing true if the indicator should be visible and false if it should not
   */
  void showProgress(final boolean showing);

  /**
   * Shows the given error to the user.
   *
   * @param error the error to show
   */
  void showError(final NetworkingError error);
}
