/*
 * Runs the vehicle authorization flow on one screen, swapping a vehicle selection fragment and a
 * PIN entry fragment in a single container. Lifecycle, toolbar, menu, back and selection events go
 * to VehicleAuthFlowPresenter. The presenter answers through the VehicleAuthFlowView methods: it
 * swaps fragments, toggles the back arrow, hides the keyboard or leaves the flow. The activity to
 * return to is read in onCreate from the Intent extra that createIntent stores, so callers are
 * expected to start the flow through createIntent.
 */
package com.vw.herbie.ui.vehicleauthflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;
import com.vw.herbie.ui.AnimatedActivityHost;
import com.vw.herbie.ui.BaseActivity;
import com.vw.herbie.ui.FragmentTransition;
import com.vw.herbie.ui.ToolbarHelperProvider;
import com.vw.herbie.ui.account.AccountOptionsFlowActivity;
import com.vw.herbie.ui.main.MainActivity;
import com.vw.herbie.ui.vehicleauthflow.pinentry.PinEntryFragment;
import com.vw.herbie.ui.vehicleauthflow.selectvehicle.SelectVehicleFragment;
import com.vw.herbie.util.FragmentNavigator;
import com.vw.herbie.util.ToolbarController;
import com.vw.herbie.util.ViewUtils;

public final class VehicleAuthFlowActivity extends BaseActivity implements AnimatedActivityHost, ToolbarHelperProvider,
        VehicleAuthFlowView, SelectVehicleFragment.OnVehicleSelectedListener {

    /**
     * Intent extra key for the Class of the activity to return to; the Class is stored as a
     * Serializable and read back the same way.
     */
    private static final String EXTRA_LAUNCHING_ACTIVITY_CLASS =
            "VehicleAuthFlowActivity.LAUNCHING_ACTIVITY_CLASS";

    /**
     * Read from the Intent in onCreate; null when the extra is absent. openLaunchingActivity
     * builds its Intent from it.
     */
    private Class<? extends Activity> launchingActivityClass;
    /**
     * Created in onCreate; also handed to fragments through getToolbarHelper.
     */
    private ToolbarController toolbarHelper;
    /**
     * Places fragments into R.id.fragment_container of this layout.
     */
    private FragmentNavigator fragmentSwitcher;

    /**
     * Filled by VehicleAuthFlowActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.root_view) protected View rootView;
    @BindView(R.id.toolbar) protected Toolbar toolbar;
    @BindView(R.id.label_toolbar_title) protected TextView toolbarTitleLabel;

    /**
     * Entry point for the flow: launchingActivityClass is the activity that openLaunchingActivity
     * later brings back to the front when the user ends up authorized.
     */
    public static Intent createIntent(Context context, Class<? extends Activity> launchingActivityClass) {
        final Intent intent = new Intent(context, VehicleAuthFlowActivity.class);
        intent.putExtra(EXTRA_LAUNCHING_ACTIVITY_CLASS, launchingActivityClass);
        return intent;
    }

    @Override
    public VehicleAuthFlowPresenter createPresenter() {
        // The presenter uses the app-wide AppEventManager as its source of the current AuthEvent
        // and for event registration.
        return new VehicleAuthFlowPresenterImpl(AppEventManager.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unchecked cast; the value is whatever class createIntent stored, or null if the extra
        // was never set.
        launchingActivityClass = (Class<? extends Activity>)
                getIntent().getSerializableExtra(EXTRA_LAUNCHING_ACTIVITY_CLASS);

        // Uses the bound toolbar and title views, so they must already be bound when this line
        // runs.
        toolbarHelper = new ToolbarController(this, toolbar, toolbarTitleLabel);
        toolbarHelper.setupToolbar();
        fragmentSwitcher = new FragmentNavigator(getSupportFragmentManager(), R.id.fragment_container);

        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // PIN screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onStart() {
        // On each start the presenter picks the first fragment and subscribes to auth events;
        // onStop unsubscribes, so events are handled only while the screen is started.
        super.onStart();
        ((VehicleAuthFlowPresenter) presenter).onViewStarted();
    }

    @Override
    protected void onStop() {
        ((VehicleAuthFlowPresenter) presenter).onViewStopped();
        // The presenter is stopped before the activity's own onStop runs.
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_vehicle_auth_flow, menu);

        // Tints the account icon with the dark toolbar colour; SRC_ATOP keeps the icon's shape and
        // alpha and replaces its colour.
        menu.findItem(R.id.menu_item_account).getIcon().setColorFilter(
                ContextCompat.getColor(this, R.color.toolbar_dark_menu_icon),
                PorterDuff.Mode.SRC_ATOP);

        return true;
    }

    @Override
    protected boolean handleOptionsItem(MenuItem item) {
        // Only the account item is handled here; any other item falls through to the inherited
        // onOptionsItemSelected.
        if (item.getItemId() == R.id.menu_item_account) {
            ((VehicleAuthFlowPresenter) presenter).onAccountMenuClicked();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onHomeSelected() {
        ((VehicleAuthFlowPresenter) presenter).onNavigateUp();
    }

    /**
     * The inherited back handling is not called, so leaving the screen depends on the presenter
     * calling closeFlow or opening another activity.
     */
    @Override
    public void onBackPressed() {
        ((VehicleAuthFlowPresenter) presenter).onBackPressed();
    }

    @Override
    public void openLaunchingActivity() {
        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the launching activity forward
        // and finishes the activities above it, including this one, delivering the Intent to
        // onNewIntent instead of recreating it.
        Intent intent = new Intent(this, launchingActivityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // No enter animation; this screen leaves by fading out toward the bottom.
        overridePendingTransition(0, R.anim.fade_out_bottom);
    }

    @Override
    public void openMainActivity() {
        // Same exit animation as openLaunchingActivity.
        startActivity(MainActivity.createIntent(this));
        overridePendingTransition(0, R.anim.fade_out_bottom);
    }

    @Override
    public void closeFlow() {
        // finishAffinity finishes this activity and every activity below it in the task that
        // shares its affinity.
        finishAffinity();
    }

    @Override
    public void showSelectVehicle(FragmentTransition transition) {
        // A new SelectVehicleFragment is made on each call; the transition decides whether the
        // swap is immediate or animated.
        fragmentSwitcher.show(new SelectVehicleFragment(), transition);
    }

    @Override
    public void showPinEntry(BaseVehicle vehicle, FragmentTransition transition) {
        // The vehicle reaches the fragment as an argument through newInstance.
        fragmentSwitcher.show(PinEntryFragment.newInstance(vehicle), transition);
    }

    @Override
    public void setBackButtonVisible(boolean show) {
        if (show) {
            // Dark icon, matching the dark tint given to the menu icon.
            toolbarHelper.showBackButton(ToolbarController.ToolbarIconColor.DARK);
        } else {
            toolbarHelper.hideBackButton();
        }
    }

    @Override
    public void hideKeyboard() {
        // Requires rootView to be bound.
        ViewUtils.hideKeyboard(rootView);
    }

    @Override
    public void openAccountOptions() {
        startActivity(new Intent(this, AccountOptionsFlowActivity.class));
        // Account options fade in from the bottom while this screen stays underneath.
        overridePendingTransition(R.anim.fade_in_bottom, R.anim.no_op_medium_anim_time);
    }

    /**
     * Callback from SelectVehicleFragment, forwarded so the presenter decides between returning to
     * the launching activity and asking for a PIN.
     */
    @Override
    public void onVehicleSelected(BaseVehicle vehicle) {
        ((VehicleAuthFlowPresenter) presenter).onVehicleSelected(vehicle);
    }

    @Override
    public ToolbarController getToolbarHelper() {
        return toolbarHelper;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Animation resources reported through AnimatedActivityHost.
     */
    @Override
    public int getEnterAnimRes() {
        return R.anim.fade_in_static;
    }

    @Override
    public int getExitAnimRes() {
        return R.anim.fade_out_static;
    }

    @Override
    public int getLayoutResId() {
        // The layout must contain root_view, toolbar, label_toolbar_title and fragment_container.
        return R.layout.activity_vehicle_auth_flow;
    }
}
