/*
 * Binds the health fragment's list view and its schedule-service button on top of the base class's
 * bindings.
 */
package com.vw.herbie.ui.vehiclehealth;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.BaseTopStatusTabFragment_ViewBinding;

public final class HealthReportFragment_ViewBinding extends BaseTopStatusTabFragment_ViewBinding<HealthReportFragment> {
    /**
     * Keeps the clicked view so its listener can be removed later.
     */
    private View scheduleServiceView;

    public HealthReportFragment_ViewBinding(final HealthReportFragment target, View view) {
        // The base class binds its own fields before this fragment's fields are set.
        super(target, view);

        target.vehicleHealthListView = Utils.findRequiredViewAsType(view, R.id.listview_vehicle_health, "field 'vehicleHealthListView'", ListView.class);
        // The view parameter is reassigned to the button, so the list lookup above must come
        // first.
        view = Utils.findRequiredView(view, R.id.button_schedule_service, "method 'onScheduleServiceTapped'");
        scheduleServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                // Routes the tap to the fragment, which forwards it to the presenter.
                target.onScheduleServiceTapped();
            }
        });
    }
}
