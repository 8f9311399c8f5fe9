/*
 * Hosts the add-vehicle form. The user types a vehicle ID and PIN, and the add button hands both
 * to an AddVehiclePresenterImpl, which reports back through the AddVehicleView methods here. The
 * presenter drives the loading state through setProgressVisible and setButtonsEnabled, shows
 * errors and the help text as dialogs, and calls closeScreen on success. Back presses and
 * closeScreen both go through finish, so either way the screen leaves with the same fade-out
 * transition. The window is marked secure, and the enter and exit animations are exposed through
 * AnimatedActivityHost.
 */
package com.vw.herbie.ui.addvehicle;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.data.api.UserAuthenticatedApi;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.ui.AnimatedActivityHost;
import com.vw.herbie.ui.BaseToolbarActivity;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DialogFactory;
import com.vw.herbie.util.ToolbarController;

import java.util.List;

/**
 * Screen to add a vehicle to an account
 */
public final class AddVehicleActivity extends BaseToolbarActivity<AddVehicleView, AddVehiclePresenter> implements AddVehicleView, AnimatedActivityHost {

    // Field injection

    @BindView(R.id.field_id)
    protected EditText idField;

    @BindView(R.id.field_pin)
    protected EditText pinField;

    @BindView(R.id.progress_indicator)
    protected View progressIndicator;

    @BindViews({R.id.button_add_vehicle, R.id.button_need_help})
    protected List<Button> allButtons;

    // Schema

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_vehicle;
    }

    // BaseToolbarActivity Overrides

    @Override
    public AddVehiclePresenter createPresenter() {
        // Builds the presenter through buildPresenter(), which returns a new
        // AddVehiclePresenterImpl on every call.
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolbarHelper().showBackButton(ToolbarController.ToolbarIconColor.DARK);
        getToolbarHelper().setTitleRes(R.string.label_title_add_vehicle, true);

        // FLAG_SECURE keeps the window's contents, including the typed PIN, out of screenshots and
        // off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onBackPressed() {
        // Back is routed through finish, not the default handling, so leaving by back also plays
        // the custom exit animation.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Android applies this only when it is called right after finish. The no-op anim is for
        // the screen underneath, and fade_out_bottom mirrors the fade_in_bottom enter animation
        // from getEnterAnimRes.
        overridePendingTransition(R.anim.no_op_medium_anim_time, R.anim.fade_out_bottom);
    }

    // Setup

    public AddVehiclePresenter buildPresenter() {
        return new AddVehiclePresenterImpl(
                AppEventManager.getInstance(),
                UserAuthenticatedApi.getSharedInstance()
        );
    }

    // AddVehicleView Implementation

    @Override
    public void showError(NetworkingError error) {
        // Each error builds a fresh dialog from DialogFactory and shows it.
        showDialog(new DialogFactory(AppInfo.getInstance()).createNetworkErrorDialog(this, error));
    }

    @Override
    public void setProgressVisible(boolean loading) {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        progressIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNeedHelpDialog() {
        showDialog(new DialogFactory(AppInfo.getInstance()).createCallSupportDialog(this));
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        // allButtons holds both the add and the help buttons, so loading blocks a second add
        // request and the help dialog alike.
        for (Button btn : allButtons) btn.setEnabled(enabled);
    }

    // Interface Methods

    @OnClick(R.id.button_add_vehicle)
    protected void onAddVehicleButtonClick() {
        // The raw field text is passed as typed, so it may be empty or hold spaces. The presenter
        // forwards it to the API without checking it.
        presenter.addVehicle(idField.getText().toString(), pinField.getText().toString());
    }

    @OnClick(R.id.button_need_help)
    protected void onNeedHelpButtonClick() {
        presenter.requestHelp();
    }

    // AnimatedActivity Implementation

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Get the Enter activity transition animation resource id.
     */
    @Override
    public int getEnterAnimRes() {
        return R.anim.fade_in_bottom;
    }

    /**
     * Get the Exit activity transition animation resource id.
     */
    @Override
    public int getExitAnimRes() {
        // The no-op exit anim leaves the previous screen still while this one fades in from the
        // bottom.
        return R.anim.no_op_medium_anim_time;
    }
}
