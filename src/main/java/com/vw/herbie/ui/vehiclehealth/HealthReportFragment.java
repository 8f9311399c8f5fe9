/*
 * Health tab that shows a vehicle's component list under a header view. The header shows status,
 * timestamp and request controls. The presenter from createPresenter calls the HealthReportView
 * methods: the state methods update the header and empty the list, and showHealthReport refills
 * the list. Header clicks and the schedule-service button are sent to the presenter cast to
 * VehicleHealthActions. The dealer dialog opens on request.
 */
package com.vw.herbie.ui.vehiclehealth;

import android.support.v7.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.data.api.VehicleAuthenticatedApi;
import com.vw.herbie.data.api.models.vehicles.health.Component;
import com.vw.herbie.data.api.models.vehicles.health.HealthReport;
import com.vw.herbie.ui.BaseTopStatusTabFragment;
import com.vw.herbie.ui.VehicleHealthListViewHeader;
import com.vw.herbie.ui.VehicleNames;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DialogFactory;

import java.util.ArrayList;

import org.threeten.bp.OffsetDateTime;

/**
 * Fragment displaying the vehicle health report.
 */
public final class HealthReportFragment extends BaseTopStatusTabFragment implements HealthReportView, HealthReportTab {

    /**
     * initViews uses this list, so it must already be bound when super.onCreateView returns.
     */
    @BindView(R.id.listview_vehicle_health)
    protected ListView vehicleHealthListView;

    /**
     * A single dealer dialog instance is created with the fragment and shown again each time
     * showDealerInfo is called.
     */
    private final DealerInfoBottomSheetDialogFragment dealerInfoFragment = new DealerInfoBottomSheetDialogFragment();

    /**
     * The header and adapter are created in initViews, and every view callback below needs them to
     * be non-null.
     */
    private VehicleHealthListViewHeader vehicleHealthListViewHeader;

    private ComponentsAdapter componentsAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_vehicle_health;
    }

    @Override
    public int getTabLayoutResId() {
        return R.drawable.tab_health;
    }

    @Override
    public int getTabTitleResId() {
        return R.string.tab_label_health;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Runs after super.onCreateView so the bound list view exists.
        initViews();

        return view;
    }

    public VehicleHealthActions createPresenter() {
        // Builds the presenter from the shared event manager and the shared vehicle API.
        return new VehicleHealthPresenterImpl(AppEventManager.getInstance(), VehicleAuthenticatedApi.getSharedInstance());
    }

    //
    // HealthReportView
    //

    @Override
    public void showUnknownState() {
        // The unknown, unavailable and in-progress states all empty the list, leaving only the
        // header.
        vehicleHealthListViewHeader.showUnknownState();

        componentsAdapter.clear();
        componentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUnavailableState() {
        vehicleHealthListViewHeader.showUnavailableState();

        componentsAdapter.clear();
        componentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDiagnosticInProgressState() {
        vehicleHealthListViewHeader.showDiagnosticInProgressState();

        componentsAdapter.clear();
        componentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showHealthReport(final HealthReport healthReport, final String vehicleName) {
        // Formats the vehicle name into a descriptor for the header.
        final String vehicleDescriptor = VehicleNames.getVehicleDescriptor(getContext(), vehicleName);

        vehicleHealthListViewHeader.setHealthReport(healthReport, vehicleDescriptor);

        // Clearing before addAll replaces the list, so rows from an earlier report never linger.
        componentsAdapter.clear();
        componentsAdapter.addAll(healthReport.getComponents());
        componentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRequestHealthReportSuccess() {
        vehicleHealthListViewHeader.showRequestHealthReportSuccess();
    }

    @Override
    public void showRequestHealthReportError() {
        vehicleHealthListViewHeader.showRequestHealthReportError();
    }

    @Override
    public void showDiagnosticsInProgress() {
        vehicleHealthListViewHeader.showDiagnosticsInProgress();
    }

    @Override
    public void setRefreshEnabled(final boolean enabled) {
        vehicleHealthListViewHeader.setManualRefreshEnabled(enabled);
    }

    @Override
    public void showTimestamp(final OffsetDateTime lastUpdateTime) {
        vehicleHealthListViewHeader.showTimestamp(lastUpdateTime);
    }

    @Override
    public void showLoading() {
        vehicleHealthListViewHeader.showUpdating();
    }

    @Override
    public void showLoadingFailed() {
        vehicleHealthListViewHeader.showFailed();
    }

    @Override
    public void showDealerInfo() {
        // Shows the bottom sheet without a tag.
        dealerInfoFragment.show(getFragmentManager(), null);
    }

    @Override
    public void setRequestHealthReportButtonEnabled(final boolean enabled) {
        vehicleHealthListViewHeader.setRequestHealthReportButtonEnabled(enabled);
    }

    @Override
    public void showUnsupportedFeatureDialog() {
        final DialogFactory dialogFactory = new DialogFactory(AppInfo.getInstance());
        // Builds the dialog against the host activity with no extra listener, and the base class
        // then shows it.
        final AlertDialog unsupportedFeatureDialog = dialogFactory.createUnsupportedFeatureDialog(getActivity(), null);

        showDialog(unsupportedFeatureDialog);
    }

    //
    // General Events
    //

    @OnClick(R.id.button_schedule_service)
    protected void onScheduleServiceTapped() {
        ((VehicleHealthActions) presenter).onScheduleServiceTapped();
    }

    //
    // Business methods
    //

    private void initViews() {
        // Builds the header and an adapter over an empty mutable list; showHealthReport fills the
        // list later.
        vehicleHealthListViewHeader = new VehicleHealthListViewHeader(getContext());

        componentsAdapter = new ComponentsAdapter(getContext(), new ArrayList<Component>());

        // The header is added before setAdapter, which older Android versions require for header
        // views. It carries no data and cannot be selected.
        vehicleHealthListView.addHeaderView(vehicleHealthListViewHeader, null, false);
        vehicleHealthListView.setAdapter(componentsAdapter);
        vehicleHealthListView.setHeaderDividersEnabled(false);
        // Removing the divider and setting its height to zero leaves rows drawn without
        // separators.
        vehicleHealthListView.setDivider(null);
        vehicleHealthListView.setDividerHeight(0);

        // Tapping the top status label asks the presenter to refresh vehicle status.
        vehicleHealthListViewHeader.setTopStatusLabelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ((VehicleHealthActions) presenter).refreshVehicleStatus();
            }
        });

        // The request button asks the presenter for a new health report.
        vehicleHealthListViewHeader.setRequestHealthReportButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ((VehicleHealthActions) presenter).requestHealthReport();
            }
        });

        // The request button starts enabled until the presenter changes it.
        vehicleHealthListViewHeader.setRequestHealthReportButtonEnabled(true);
    }
}
