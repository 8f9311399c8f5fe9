/*
 * Base fragment for vehicle status tabs that shows the presenter's status calls on a shared top
 * StatusView: a timestamp alternating with a tap-to-refresh prompt, or static updating and failed
 * labels. Tapping the status view asks the presenter to refresh the vehicle status, and
 * setRefreshEnabled controls whether the tap gets through.
 */
package com.vw.herbie.ui;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.views.textviews.StatusView;
import com.vw.herbie.util.DateFormatUtil;

public abstract class VehicleTopStatusTabFragment<V extends VehicleStatusView, P extends RefreshablePresenter<V>> extends BaseTopStatusTabFragment<V, P>
        implements VehicleStatusView {

    @BindView(R.id.view_top_status)
    protected StatusView statusView;

    @BindString(R.string.label_vehicle_status_timestamp_format_string)
    protected String vehicleStatusTimestampFormatString;
    @BindString(R.string.label_top_status_updating)
    protected String updatingStatusString;
    @BindString(R.string.label_top_status_tap_to_refresh)
    protected String tapToRefreshStatusString;
    @BindString(R.string.label_top_status_failed)
    protected String failedStatusString;

    /**
     * Called through the click listener the binding installs on the status view.
     */
    @OnClick(R.id.view_top_status)
    protected void onTopStatusClicked() {
        presenter.refreshVehicleStatus();
    }

    @Override
    public void setRefreshEnabled(final boolean enabled) {
        statusView.setEnabled(enabled);
    }

    @Override
    public void showTimestamp(final org.threeten.bp.OffsetDateTime timestamp) {
        // The formatted sent date is the single argument of the vehicle status timestamp format.
        final String sentDateString = DateFormatUtil.formatSentDate(timestamp);
        final String topStatusLabelNormalString = String.format(this.vehicleStatusTimestampFormatString, sentDateString);
        this.statusView.showFlippingLabels(topStatusLabelNormalString, tapToRefreshStatusString);
    }

    @Override
    public void showLoading() {
        this.statusView.showStaticLabel(updatingStatusString);
    }

    @Override
    public void showLoadingFailed() {
        this.statusView.showStaticLabel(failedStatusString);
    }
}
