/*
 * Shows the vehicles carried by the latest authentication event in a list and passes the user's
 * choice to the host activity. The host must implement both OnVehicleSelectedListener and
 * ToolbarHelperProvider, or attaching fails with an IllegalStateException. The presenter is built
 * with the listener captured in onAttach, registers for events in onStart and unregisters in
 * onStop. Events reach the adapter through showVehicles, while row taps and the add button go back
 * through the presenter.
 */
package com.vw.herbie.ui.vehicleauthflow.selectvehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;
import com.vw.herbie.ui.BaseFragment;
import com.vw.herbie.ui.ToolbarHelperProvider;
import com.vw.herbie.ui.addvehicle.AddVehicleActivity;

import java.util.List;

public final class SelectVehicleFragment extends BaseFragment implements VehiclesAdapter.OnVehicleClickListener, SelectVehicleView {
    @BindView(R.id.vehicle_list_view)
    protected ListView vehicleListView;

    private VehiclesAdapter adapter;
    private OnVehicleSelectedListener listener;

    public interface OnVehicleSelectedListener {
        void onVehicleSelected(BaseVehicle vehicle);
    }

    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Captured here so buildPresenter can hand it to the presenter; a presenter built
            // before attach would receive null.
            listener = (OnVehicleSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new IllegalStateException(activity.toString() + " must implement OnVehicleSelectedListener", e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            ((ToolbarHelperProvider) getActivity()).getToolbarHelper().setTitle(null, true);
        } catch (ClassCastException e) {
            throw new IllegalStateException(getActivity().toString() + " must implement ToolbarHelperProvider", e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);

        // The adapter must exist before onStart, because registering there can deliver a sticky
        // event straight into showVehicles.
        adapter = new VehiclesAdapter(getActivity(), this);
        vehicleListView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        ((SelectVehiclePresenter)presenter).start();
    }

    @Override
    public void onStop() {
        ((SelectVehiclePresenter)presenter).stop();
        super.onStop();
    }

    public SelectVehiclePresenter buildPresenter() {
        return new SelectVehiclePresenterImpl(AppEventManager.getInstance(), listener);
    }

    @Override
    public void showVehicles(List<BaseVehicle> vehicles) {
        // Clearing first replaces the rows rather than appending, so a repeated event does not
        // duplicate them; an empty list leaves the view blank.
        adapter.clear();
        adapter.addAll(vehicles);
    }

    @Override
    public void showAddVehicle() {
        startActivity(new Intent(getActivity(), AddVehicleActivity.class));

        getActivity().overridePendingTransition(R.anim.fade_in_bottom, R.anim.no_op_medium_anim_time);
    }

    @Override
    public void onVehicleClick(BaseVehicle vehicle) {
        ((SelectVehiclePresenter)presenter).onVehicleSelected(vehicle);
    }

    @OnClick(R.id.button_add_vehicle)
    public void onAddVehicleClick() {
        ((SelectVehiclePresenter)presenter).onAddVehicleClicked();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_select_vehicle;
    }
}
