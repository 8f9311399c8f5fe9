/*
 * Decides which name a destination is sent with and submits it. initialize seeds the view's hint
 * and text, and onTextChanged records the latest field text. onSendClicked applies the resolved
 * name through withName and submits the result through the API, resubmitting saved destinations
 * and submitting new ones. The shared callback clears loading and then either finishes the view
 * with a toast or shows a network error.
 */
package com.vw.herbie.ui.navigation.send;

import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.BaseCallback;
import com.vw.herbie.data.api.IVehicleAuthenticatedApi;
import com.vw.herbie.data.api.models.vehicles.destinations.BaseDestination;
import com.vw.herbie.data.api.models.vehicles.destinations.NewDestination;
import com.vw.herbie.data.api.models.vehicles.destinations.SavedDestination;
import com.vw.herbie.data.api.models.vehicles.destinations.SavedDestinationsWrapper;
import com.vw.herbie.shared.data.Validatable;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;
import com.vw.herbie.shared.util.Validators;

public final class SendToVehiclePresenterImpl extends AttachLoggingPresenter<SendToVehicleView>
    implements SendToVehiclePresenter {
  private final VehicleEventListener appContext;
  private final IVehicleAuthenticatedApi api;
  private final BaseDestination destination;

  /**
   * Holds the latest text of the name field and stays null until the first change; resolveName
   * falls back to the default name while it is blank.
   */
  private String lastText;

  public SendToVehiclePresenterImpl(VehicleEventListener appContext, IVehicleAuthenticatedApi api,
      BaseDestination destination) {
    this.appContext = appContext;
    this.api = api;
    this.destination = destination;
  }

  @Override public void onSendClicked() {
    if (!isViewAttached()) {
      return;
    }

    getView().setLoading(true);

    // Saved and new destinations use different API calls; both are sent with the resolved name.
    if (destination instanceof SavedDestination) {
      SavedDestination saved = ((SavedDestination) destination).withName(resolveName());
      api.resubmitSavedDestination(saved, createCallback());
    } else if (destination instanceof NewDestination) {
      NewDestination newDestination = ((NewDestination) destination).withName(resolveName());
      api.submitNewDestination(newDestination, createCallback());
    }

    // Counted on every tap made while the view is attached, before the request has any outcome.
    AnalyticsTracker.trackSendPoiToVehicleTap();
  }

  @Override public void onTextChanged(String text) {
    // The text is stored before the attach check in updateClearIcon, so it is kept even while no
    // view is attached.
    lastText = text;
    updateClearIcon(text);
  }

  @Override public void onClearClicked() {
    if (!isViewAttached()) {
      return;
    }

    getView().clearText();
  }

  @Override public void initialize() {
    if (!isViewAttached()) {
      return;
    }

    // The hint always shows the destination's own name, so clearing the field still shows which
    // name will be used.
    getView().setHint(getDefaultName());

    if (destination instanceof SavedDestination) {
      SavedDestination saved = (SavedDestination) destination;
      getView().setDestinationText(saved.getName());
    } else if (destination instanceof NewDestination) {
      getView().setDestinationText(getDefaultName());
    }

    // The field starts with text, so the icon is shown; later edits toggle it through
    // updateClearIcon.
    getView().showClearIcon();
  }

  private void updateClearIcon(String text) {
    if (!isViewAttached()) {
      return;
    }

    if (text.length() > 0) {
      getView().showClearIcon();
    } else {
      getView().hideClearIcon();
    }
  }

  private String getDefaultName() {
    return destination.getName();
  }

  private String resolveName() {
    // For example, "Home" is sent as "Home", while an empty or whitespace-only field sends the
    // destination's own name.
    return Validators.isNotBlank(lastText) ? lastText : getDefaultName();
  }

  private BaseCallback<SavedDestinationsWrapper> createCallback() {
    // The same callback serves both submit calls; the raw BaseCallback hands over a Validatable,
    // which is cast to SavedDestinationsWrapper.
    return new BaseCallback(appContext) {
      @Override public void onSuccessfulResponse(Validatable response) {
        handleSavedDestinations((SavedDestinationsWrapper) response);
      }

      @Override public void onCallCompleted() {
        if (isViewAttached()) {
          getView().setLoading(false);
        }
      }

      public void handleSavedDestinations(SavedDestinationsWrapper response) {
        if (!isViewAttached()) {
          return;
        }

        // The activity finishes with RESULT_OK first, and the toast is shown afterwards.
        getView().finishWithResult();
        getView().showSentToast();
      }

      @Override public void onNonSessionErrorEncountered(NetworkingError networkingError) {
        if (!isViewAttached()) {
          return;
        }

        getView().showNetworkError(networkingError);
      }
    };
  }
}
