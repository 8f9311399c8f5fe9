/*
 * Runs the Wear button that opens a maps app. The presenter, created in providePresenter and
 * observing between onStart and onStop, calls showDirectionsReady, showDirectionsIdle or
 * showMapAppNotInstalled to set the label, image and countdown length. When the countdown is
 * selected, onTimerSelected hands control back to the presenter. openMapsForLocation and
 * openMapsForAddress start the maps intents, using the location stored through setLocation, and
 * store problems are reported with toasts.
 */
package com.vw.herbie.ui.actions.navigation;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import butterknife.BindDrawable;
import butterknife.BindString;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.util.MapIntentFactory;
import com.vw.herbie.ui.actions.WearCommandActionFragment;

public class NavigationActionFragment extends WearCommandActionFragment implements NavigationActionView {

    @BindDrawable(R.drawable.ic_lg_car)
    protected Drawable actionButtonImage;
    @BindDrawable(R.drawable.ic_plus)
    protected Drawable actionButtonGooglePlayStore;
    @BindString(R.string.navigation_get_direction)
    protected String getDirection;
    @BindString(R.string.navigation_install_maps)
    protected String installMapApp;

    private String statusText;
    private Drawable statusImage;
    /**
     * Countdown length handed to the base class through getCountdownDurationMs. It is 0 until a
     * show method sets it.
     */
    private int delayMillis;
    /**
     * Set by setLocation and read by openMapsForLocation; null until setLocation is called.
     */
    private Location location;

    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    public NavigationActionPresenter providePresenter() {
        return new NavigationActionPresenterImpl(AppEventManager.getInstance());
    }


    @Override
    public String getCommandText() {
        if (statusText == null) {
            statusText = "-";
        }
        return statusText;
    }

    @Override
    public Drawable getButtonDrawable() {
        return statusImage;
    }

    @Override
    public void onOpenMapsClicked() {
        ((NavigationActionPresenter) presenter).openMaps();
    }

    @Override
    public void showMapAppNotInstalled() {
        // A zero-length countdown for the install prompt, against 2000 ms for directions. This
        // state changes fields only: it neither enables the button nor calls refreshView.
        delayMillis = 0;
        statusText = installMapApp;
        statusImage = actionButtonGooglePlayStore;
    }

    @Override
    public void showDirectionsReady() {
        delayMillis = 2000;
        statusText = getDirection;
        statusImage = actionButtonImage;
        setButtonEnabled(true);
    }

    @Override
    public void showDirectionsIdle() {
        statusText = getDirection;
        statusImage = actionButtonImage;
        // Idle shows the directions label and image in the disabled style without touching
        // delayMillis, so the last countdown length is kept.
        applyDisabledButtonStyle();
    }

    @Override
    protected int getCountdownDurationMs() {
        return delayMillis;
    }

    @Override
    public boolean isMapAppAvailable() {
        return ((NavigationActionPresenter) presenter).isMapAppAvailable();
    }

    @Override
    public void onStop() {
        ((NavigationActionPresenter) getPresenter()).stopObserving();
        super.onStop();
    }


    @Override
    public void onStart() {
        ((NavigationActionPresenter) getPresenter()).startObserving();
        super.onStart();
    }

    @Override
    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public void onTimerSelected(View view) {
        ((NavigationActionPresenter) getPresenter()).onCountdownFinished();
        // The presenter is told the countdown finished before the base class cancels the
        // countdown.
        super.cancelCountdown();
    }

    @Override
    public void openMapsForLocation() {
        // Uses the last location passed to setLocation.
        startActivity(MapIntentFactory.createLocationIntent(location));
    }

    @Override
    public void openMapsForAddress(String address) {
        // Unlike openMapsForLocation, this closes the host activity right after launching the
        // search.
        startActivity(MapIntentFactory.createSearchIntent(address));
        getActivity().finish();
    }

    @Override
    public void showStoreDisabled() {
        // A disabled store gets a long toast; an unavailable store gets a short one.
        Toast.makeText(getContext(), R.string.toast_message_google_app_store_disabled, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showStoreNotAvailable() {
        Toast.makeText(getContext(), R.string.toast_message_google_app_store_not_available, Toast.LENGTH_SHORT).show();
    }

    private void applyDisabledButtonStyle() {
        // Disabled look for the idle state: clear normal and pressed colors, a white border at the
        // disabled width, and a full progress ring. Unlike the climate fragment's version, it
        // leaves the label padding alone.
        normalButtonColor = getResources().getColor(R.color.wear_clear, null);
        pressedButtonColor = getResources().getColor(R.color.wear_clear, null);
        delayedConfirmationView.setCircleColor(normalButtonColor);
        delayedConfirmationView.setCircleBorderColor(getResources().getColor(R.color.wear_white, null));
        delayedConfirmationView.setCircleBorderWidth(getResources().getDimension(R.dimen.command_action_button_disabled_border_width));
        delayedConfirmationView.setProgress(100);
    }
}
