/*
 * Hosts the sign-in flow as one screen whose fragment container switches between a login fragment
 * and a create-password fragment, while the presenter from createPresenter decides which one to
 * show. Start, stop and back presses are forwarded to that presenter. The presenter calls back
 * into the view methods here to swap fragments, toggle progress, show dialogs and toasts, open the
 * vehicle authorization flow or close the app. The fragment navigator is built in onCreate, so it
 * exists before onStart lets the presenter pick a fragment.
 */
package com.vw.herbie.ui.loginflow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindString;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.IUserAuthenticatedApi;
import com.vw.herbie.data.api.UserAuthenticatedApi;
import com.vw.herbie.ui.BaseActivity;
import com.vw.herbie.ui.FragmentTransition;
import com.vw.herbie.ui.loginflow.createpassword.CreatePasswordFragment;
import com.vw.herbie.ui.loginflow.login.LoginFragment;
import com.vw.herbie.ui.vehicleauthflow.VehicleAuthFlowActivity;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DialogFactory;
import com.vw.herbie.util.FragmentNavigator;

public final class LoginFlowActivity
        extends BaseActivity
        implements LoginFlowView {

    /**
     * Filled from string resources by LoginFlowActivity_ViewBinding and shown by
     * showSignInRequiredToast.
     */
    @BindString(R.string.toast_search_destination_sign_in_required) protected String searchDestinationSignInRequiredString;
    @BindString(R.string.toast_search_destination_address_not_found) protected String addressNotFoundString;

    private FragmentNavigator fragmentNavigator;

    /**
     * With CLEAR_TOP, if this activity is already in the task, the activities above it are
     * finished rather than another copy being pushed on top.
     */
    public static Intent createIntent(Context context) {
        Intent startIntent = new Intent(context, LoginFlowActivity.class);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return startIntent;
    }

    @Override
    public LoginFlowPresenter createPresenter() {
        // Both dependencies are shared singleton instances, so this presenter reads the same auth
        // state as other screens that use them.
        VehicleEventListener appEventManager = AppEventManager.getInstance();
        IUserAuthenticatedApi userApi = UserAuthenticatedApi.getSharedInstance();
        return new LoginFlowPresenterImpl(appEventManager, userApi);
    }

    @Override public int getLayoutResId() {
        return R.layout.activity_login_flow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window contents out of screenshots and off non-secure displays
        // while password entry is on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Every fragment swap from showLoginFragment and showCreatePasswordFragment goes into
        // R.id.fragment_container through this navigator.
        fragmentNavigator = new FragmentNavigator(fragmentManager, R.id.fragment_container);
    }

    @Override
    protected void onStart() {
        // The presenter call that follows picks the starting fragment and registers for auth
        // events on every start, so returning to this screen re-evaluates the session.
        super.onStart();
        ((LoginFlowPresenter) presenter).onActivityStart();
    }

    @Override
    protected void onStop() {
        ((LoginFlowPresenter) presenter).onActivityStop();
        // The presenter unregisters from events before the base stop runs, pairing with the
        // registration done in onStart.
        super.onStop();
    }

    /**
     * The default back behaviour is never invoked; the presenter decides between exiting the app
     * and logging out of the create-password step.
     */
    @Override
    public void onBackPressed() {
        ((LoginFlowPresenter) presenter).handleBackPressed();
    }

    @Override
    public void showLoginFragment(FragmentTransition fragmentTransition) {
        // A new fragment instance is created on each call; the transition only selects how the
        // swap is animated.
        Fragment fragment = new LoginFragment();
        fragmentNavigator.show(fragment, fragmentTransition);
    }

    @Override
    public void showCreatePasswordFragment(FragmentTransition fragmentTransition) {
        Fragment fragment = new CreatePasswordFragment();
        fragmentNavigator.show(fragment, fragmentTransition);
    }

    @Override
    public void openVehicleAuthFlow() {
        // This activity's class is handed to the vehicle flow's intent factory, and the fade
        // animations replace the default activity transition.
        Intent vehicleAuthIntent = VehicleAuthFlowActivity.createIntent(this,
                getClass());
        startActivity(vehicleAuthIntent);
        overridePendingTransition(R.anim.fade_in_static, R.anim.fade_out_static);
    }

    @Override
    public void exitApp() {
        // finishAffinity closes this activity and every activity below it with the same affinity
        // in the task.
        finishAffinity();
    }

    @Override public void showAlertDialog() {
        DialogFactory dialogFactory = new DialogFactory(AppInfo.getInstance());
        // Builds the session-expired dialog through DialogFactory and shows it through the base
        // class's showDialog.
        showDialog(dialogFactory.createSessionExpiredDialog(this));
    }

    @Override public void setProgressVisible(boolean show) {
        if (show) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public void showSignInRequiredToast() {
        // The application context is used so the toast does not hold a reference to this activity.
        Toast.makeText(getApplicationContext(),
                searchDestinationSignInRequiredString,
                Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void showAddressNotFoundToast() {
        Toast.makeText(getApplicationContext(),
                addressNotFoundString,
                Toast.LENGTH_LONG)
                .show();
    }
}
