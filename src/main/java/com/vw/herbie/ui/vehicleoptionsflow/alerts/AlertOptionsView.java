/*
 * Calls an alert options presenter makes on its screen: listing notification methods or a
 * no-methods row, hiding them, errors, opening a URL, progress, save visibility, save confirmation
 * and closing.
 */
package com.vw.herbie.ui.vehicleoptionsflow.alerts;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.data.api.models.vehicles.options.NotificationMethods;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;

public interface AlertOptionsView extends MvpView {

    void showNotificationMethods(NotificationMethods notificationMethods);

    void showError(NetworkingError error);

    void showUrl(String url);

    void setProgressVisible(boolean visible);

    void setSaveVisible(boolean saveEnabled);

    void showNoMethods();

    void hideMethods();

    void closeScreen();

    void showSaveSuccess();
}
