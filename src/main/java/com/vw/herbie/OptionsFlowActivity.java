/*
 * Base activity for a flow of option screens shown as fragments in one container, with the
 * subclass supplying the first fragment. Back presses, including the toolbar home button, first
 * let a ToggleableView discard its unsaved changes. Otherwise they pop the fragment back stack,
 * and once the stack is empty they finish the activity with a fade-out animation. The toolbar's
 * back icon is set at creation and again on every back-stack change.
 */
package com.vw.herbie;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.BaseFragment;
import com.vw.herbie.ui.BaseToolbarActivity;
import com.vw.herbie.ui.FragmentTransition;
import com.vw.herbie.ui.ToggleableView;
import com.vw.herbie.util.FragmentNavigator;
import com.vw.herbie.util.ToolbarController;

public abstract class OptionsFlowActivity<V extends com.hannesdorfmann.mosby.mvp.MvpView, P extends com.hannesdorfmann.mosby.mvp.MvpPresenter<V>> 
        extends BaseToolbarActivity<V, P>
        implements FragmentManager.OnBackStackChangedListener {

    private FragmentNavigator fragmentNavigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateToolbarIcon();

        fragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), R.id.fragment_container);
        // On recreation the FragmentManager restores the existing fragments, so the initial
        // fragment is added only on a first start; adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            fragmentNavigator.show(createInitialFragment(), FragmentTransition.IMMEDIATE);
        }

        // Registered so that onBackStackChanged() runs on back-stack changes and the toolbar icon is reset each
        // time.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_options_flow;
    }

    @Override
    public void onBackPressed() {
        Fragment currentFragment = fragmentNavigator.getCurrentFragment();
        if (currentFragment instanceof ToggleableView) {
            ToggleableView toggleableView = (ToggleableView) currentFragment;
            // Unsaved changes are discarded and the back press is consumed, so leaving a screen
            // with edits takes two presses.
            if (toggleableView.hasUnsavedChanges()) {
                toggleableView.discardChanges();
                return;
            }
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Called after super.finish() so that this exit animation replaces the default transition.
        overridePendingTransition(
                R.anim.no_op_medium_anim_time,
                R.anim.fade_out_bottom);
    }

    protected abstract BaseFragment createInitialFragment();

    @Override
    protected void onHomeSelected() { onBackPressed(); }

    @Override
    public void onBackStackChanged() {
        updateToolbarIcon();
    }

    private void updateToolbarIcon() {
        getToolbarHelper().showBackButton(ToolbarController.ToolbarIconColor.LIGHT);
    }
}
