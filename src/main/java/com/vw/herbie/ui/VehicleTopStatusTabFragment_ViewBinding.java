/*
 * Extends the base fragment binding: finds the top status view, stores it in the target's
 * statusView and in topStatusView, sends its clicks to onTopStatusClicked, and reads the four
 * status strings from the source view's resources.
 */
package com.vw.herbie.ui;

import android.content.res.Resources;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.views.textviews.StatusView;

public class VehicleTopStatusTabFragment_ViewBinding<T extends VehicleTopStatusTabFragment>
        extends BaseTopStatusTabFragment_ViewBinding<T> {
    private View topStatusView;

    public VehicleTopStatusTabFragment_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.view_top_status,
                "field 'statusView' and method 'onTopStatusClicked'");
        // One lookup serves both the field and the click method; castView checks it is a
        // StatusView.
        target.statusView = Utils.castView(view, R.id.view_top_status, "field 'statusView'", StatusView.class);
        topStatusView = view;

        // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
        // double tap does not refresh twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clickedView) {
                target.onTopStatusClicked();
            }
        });

        Resources resources = source.getResources();
        target.vehicleStatusTimestampFormatString = resources.getString(R.string.label_vehicle_status_timestamp_format_string);
        target.updatingStatusString = resources.getString(R.string.label_top_status_updating);
        target.tapToRefreshStatusString = resources.getString(R.string.label_top_status_tap_to_refresh);
        target.failedStatusString = resources.getString(R.string.label_top_status_failed);
    }
}
