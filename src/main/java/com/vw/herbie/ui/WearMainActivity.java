/*
 * Runs the watch's main screen. On creation it checks whether any installed activity answers a map
 * search and posts that answer as a sticky local event, then registers with the app event manager
 * so it receives the sticky AuthEvent. Each AuthEvent rebuilds the stacked screens only when the
 * pair of climate and battery features differs from the pair last shown. It also opens PIN entry
 * when a newly seen vehicle has a session that is not fully valid. Registering in onCreate and
 * unregistering in onDestroy bound the time in which events reach the activity.
 */
package com.vw.herbie.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;
import com.vw.herbie.shared.data.events.AuthEvent;
import com.vw.herbie.shared.data.events.MapAvailableEvent;
import com.vw.herbie.shared.util.MapIntentFactory;
import com.vw.herbie.shared.util.VehicleFeatureAccess;
import com.vw.herbie.ui.actions.charge.ChargeActionFragment;
import com.vw.herbie.ui.actions.climate.ClimateActionFragment;
import com.vw.herbie.ui.actions.locks.UnlockActionFragment;
import com.vw.herbie.ui.actions.navigation.NavigationActionFragment;
import com.vw.herbie.ui.actions.unlock.LockActionFragment;
import com.vw.herbie.ui.climate.VehicleClimateFragment;
import com.vw.herbie.ui.pinentry.PinEntryActivity;
import com.vw.herbie.ui.remote.WearRemoteStatusFragment;
import com.vw.herbie.ui.vehiclerange.VehicleRangeFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.OffsetDateTime;

import java.util.Arrays;
import java.util.List;

/**
 * The watch program's start: its screens one below the other, the vehicle's status first and the
 * command buttons after it. It tells the navigation action whether the watch has a map app, and
 * asks for the PIN when the vehicle session has run out.
 */
public final class WearMainActivity extends BaseActivity<MvpView, MvpPresenter<MvpView>> {

    /**
     * Climate and battery flags the screens were last built for; null until the first AuthEvent,
     * and since a list never equals null, the first event always builds the screens.
     */
    private List<Boolean> shownFeatures;
    /**
     * Id of the vehicle in the last AuthEvent, or null; the PIN check compares against it so the
     * prompt opens once per vehicle rather than on every re-post.
     */
    private String shownVehicleId;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_wear_main;
    }

    @Override
    public MvpPresenter<MvpView> createPresenter() {
        return new MvpBasePresenter<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolving the search intent against the package manager tells whether any installed
        // activity handles it; a null result means none does.
        boolean mapAppAvailable = MapIntentFactory.createSearchIntent("").resolveActivity(getPackageManager()) != null;
        // Posted sticky so a subscriber that registers later still receives the last value.
        pl.tajchert.buswear.EventBus.getDefault(this).postStickyLocal(new MapAvailableEvent(mapAppAvailable));

        // Registration comes after the map post; the AuthEvent subscriber is sticky, so the last
        // AuthEvent posted before this point still reaches it.
        AppEventManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered while the activity tears
        // down.
        AppEventManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * The vehicle reaches the watch after it starts (the phone's wake answer, a sign-in or a switch
     * of vehicle), so the screens follow the sticky AuthEvent and are rebuilt when the features change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(AuthEvent authEvent) {
        BaseVehicle vehicle = authEvent.getVehicle();
        // As on the phone's tabs, the climate and charging screens show only for a vehicle that has
        // those features.
        VehicleFeatureAccess features = new VehicleFeatureAccess(vehicle);
        // Lists of Booleans compare element by element: [true, false] followed by another [true,
        // false] keeps the screens, while a following [true, true] rebuilds them.
        List<Boolean> screenFeatures = Arrays.asList(features.hasClimate(), features.hasBatteryAccess());
        if (!screenFeatures.equals(shownFeatures)) {
            shownFeatures = screenFeatures;
            showScreens(features);
        }
        // The phone re-posts the AuthEvent with each wake answer: the PIN is asked once per vehicle.
        String vehicleId = vehicle == null ? null : vehicle.getId();
        // Example: the same vehicle posted twice with an expired session prompts only on the first
        // post; a null vehicle or one without a vehicle session never prompts.
        if (vehicleId != null && !vehicleId.equals(shownVehicleId)
                && authEvent.hasVehicleSession() && !authEvent.isFullyValidAt(OffsetDateTime.now())) {
            startActivity(new Intent(this, PinEntryActivity.class));
        }
        // Updated whether or not the prompt opened, so re-posts of the same vehicle never prompt
        // again; only a change to another vehicle id resets the check.
        shownVehicleId = vehicleId;
    }

    private void showScreens(VehicleFeatureAccess features) {
        // Every fragment the manager holds is removed and the whole set is added again in one
        // transaction, so the order of the add calls below is the order the screens are added to
        // the container.
        FragmentTransaction screens = getSupportFragmentManager().beginTransaction();
        for (Fragment screen : getSupportFragmentManager().getFragments()) {
            screens.remove(screen);
        }
        screens.add(R.id.wear_screens, new WearRemoteStatusFragment())
                .add(R.id.wear_screens, new VehicleRangeFragment());
        // Climate status screen only for vehicles with climate; the climate action further down
        // uses the same check.
        if (features.hasClimate()) {
            screens.add(R.id.wear_screens, new VehicleClimateFragment());
        }
        screens.add(R.id.wear_screens, new LockActionFragment())
                .add(R.id.wear_screens, new UnlockActionFragment());
        // Charge action only for vehicles with battery access.
        if (features.hasBatteryAccess()) {
            screens.add(R.id.wear_screens, new ChargeActionFragment());
        }
        if (features.hasClimate()) {
            screens.add(R.id.wear_screens, new ClimateActionFragment());
        }
        // The vehicle can change while the watch's screen is stopped and its state saved.
        screens.add(R.id.wear_screens, new NavigationActionFragment())
                .commitAllowingStateLoss();
    }
}
