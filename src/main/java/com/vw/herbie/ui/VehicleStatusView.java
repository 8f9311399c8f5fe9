/*
 * View contract for vehicle status screens: loading and failure states, networking errors, the
 * status timestamp, and the refresh indicator and whether refreshing is allowed.
 */
package com.vw.herbie.ui;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;

import org.threeten.bp.OffsetDateTime;

public interface VehicleStatusView extends MvpView {

    void showLoading();

    void showError(NetworkingError error);

    void showTimestamp(OffsetDateTime timestamp);

    void setRefreshing(boolean flag);

    void showLoadingFailed();

    void setRefreshEnabled(boolean enable);
}
