/*
 * Hosts the destination search screen: createIntent stores the search centre in a static field,
 * and when the flow asks for its first fragment those coordinates are copied into the fragment's
 * arguments. The activity also supplies its own fade animations and an MVP presenter that adds no
 * behaviour of its own.
 */
package com.vw.herbie.ui.navigation.autocomplete;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.OptionsFlowActivity;
import com.vw.herbie.ui.AnimatedActivityHost;
import com.vw.herbie.ui.BaseFragment;
import com.vw.herbie.ui.ToolbarHelperProvider;
import com.vw.herbie.ui.navigation.autocomplete.overview.AutoCompleteOverviewFragment;

public class AutoCompleteActivity
        extends OptionsFlowActivity
        implements AnimatedActivityHost,
        AutoCompleteView,
        ToolbarHelperProvider {

    // Centre of the search area, set by createIntent and read when the fragment is built
    private static LatLng location;

    /**
     * The location goes into the static field rather than into the intent, so the returned intent
     * carries only the target class.
     */
    public static Intent createIntent(Context context, LatLng location) {
        Intent intent = new Intent(context, AutoCompleteActivity.class);
        AutoCompleteActivity.location = location;
        return intent;
    }

    @Override
    protected BaseFragment createInitialFragment() {
        // Reads the static field, so createIntent must have run earlier in this process; the
        // fragment reads the same "latitude" and "longitude" keys back in onCreateView.
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", location.latitude);
        bundle.putDouble("longitude", location.longitude);
        AutoCompleteOverviewFragment fragment = new AutoCompleteOverviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public int getEnterAnimRes() {
        return R.anim.fade_in_static;
    }

    @Override
    public int getExitAnimRes() {
        return R.anim.fade_out_static;
    }

    /**
     * Delegates to createAutoCompletePresenter, which only creates the presenter.
     */
    @Override
    public MvpPresenter createPresenter() {
        return createAutoCompletePresenter();
    }

    public AutoCompletePresenter createAutoCompletePresenter() {
        return new AutoCompletePresenterImpl();
    }
}
