/*
 * Shared screen for alert options: binds the notification-method list, the settings link and a
 * save menu item, and forwards lifecycle events and taps to the presenter. onStart registers the
 * presenter through loadOptions, and onStop unregisters it; the presenter answers through the
 * AlertOptionsView methods. The save item exists only after onCreateOptionsMenu, which then asks
 * the presenter to refresh the save action. Subclasses supply the title and the save behavior, and
 * the host activity must provide the toolbar helper.
 */
package com.vw.herbie.ui.vehicleoptionsflow.alerts;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.data.api.models.vehicles.options.NotificationMethods;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.ui.BaseFragment;
import com.vw.herbie.ui.ToggleableView;
import com.vw.herbie.ui.ToolbarHelperProvider;
import com.vw.herbie.ui.UriIntents;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DialogFactory;
import com.vw.herbie.util.PhoneNumberUtils2;
import com.vw.herbie.util.SpannableBuilder;
import com.vw.herbie.util.ToolbarController;

/**
 * Base fragment for alert option screens: lists the notification methods, shows the save
 * action and the link to manage alert settings.
 */
public abstract class BaseAlertOptionsFragment<V extends AlertOptionsView, P extends AlertOptionsPresenter<V>>
        extends BaseFragment<V, P> implements ToggleableView, AlertOptionsView {

    /**
     * setSaveVisible dereferences this. It is set in onActivityCreated, which runs before onStart,
     * where loadOptions first leads to setSaveVisible.
     */
    private ToolbarController toolbarHelper;

    @BindString(R.string.toast_alert_save_success)
    protected String alertSaveSuccessToastString;
    @BindView(R.id.label_notification_method_rows_title)
    protected TextView notificationMethodRowsTitleLabel;
    @BindView(R.id.notification_method_rows_container)
    protected ViewGroup notificationMethodRowsContainer;
    @BindView(R.id.label_manage_alert_settings)
    protected TextView manageAlertSettingsLabel;

    @BindString(R.string.label_no_notifications_enabled)
    protected String noNotificationsEnabledString;

    /**
     * Null until the options menu is created.
     */
    private MenuItem saveAlertMenuItem;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A host that is not a ToolbarHelperProvider fails at once, with the activity named in the
        // message.
        try {
            toolbarHelper = ((ToolbarHelperProvider) getActivity()).getToolbarHelper();
            toolbarHelper.setTitleRes(getTitleResId(), true);
        } catch (ClassCastException e) {
            throw new IllegalStateException(getActivity().toString() + " must implement ToolbarHelperProvider", e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_alert_options, menu);
        saveAlertMenuItem = menu.findItem(R.id.menu_item_save_alert);
        // The item has an action view, so the click listener is set on that view.
        saveAlertMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveAlert();
            }
        });

        presenter.refreshSaveAction();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.loadOptions();
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop stops events from reaching the presenter while the
        // screen is stopped.
        presenter.unsubscribe();
        super.onStop();
    }

    @Override
    public final void showNoMethods() {
        notificationMethodRowsTitleLabel.setVisibility(View.VISIBLE);
        // Clearing earlier rows first keeps repeated calls from piling up rows; the placeholder
        // text becomes the only row.
        notificationMethodRowsContainer.removeAllViews();
        addNotificationRow(noNotificationsEnabledString);

    }

    @Override
    public final void showNotificationMethods(NotificationMethods notificationMethods) {
        notificationMethodRowsTitleLabel.setVisibility(View.VISIBLE);
        // Rows are rebuilt from scratch: e-mail addresses first, then formatted phone numbers,
        // each followed by a divider. With both lists empty, the title shows with no rows beneath
        // it.
        notificationMethodRowsContainer.removeAllViews();

        for (String next : notificationMethods.getEmailAddresses()) {
            addNotificationRow(next);
        }

        for (String next : notificationMethods.getPhoneNumbers()) {
            addNotificationRow(PhoneNumberUtils2.formatPhoneNumber(next));
        }
    }

    @Override
    public void hideMethods() {
        // Also hides the title, unlike showNoMethods, which keeps it above the placeholder row.
        notificationMethodRowsTitleLabel.setVisibility(View.GONE);
        notificationMethodRowsContainer.removeAllViews();
    }

    @Override
    public final void showUrl(String url) {
        startActivity(UriIntents.viewUrlIntent(url));
    }

    @Override
    public final void setProgressVisible(boolean visible) {
        if (visible) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public final void showError(NetworkingError error) {
        // The dialog is built from the AppInfo instance and the current activity.
        showDialog(new DialogFactory(AppInfo.getInstance()).createNetworkErrorDialog(
                getActivity(),
                error
        ));
    }

    @Override
    public final void setSaveVisible(boolean saveEnabled) {
        // With a pending change the toolbar shows a close button, otherwise a back button.
        if (saveEnabled) {
            toolbarHelper.showCloseButton(ToolbarController.ToolbarIconColor.LIGHT);
        } else {
            toolbarHelper.showBackButton(ToolbarController.ToolbarIconColor.LIGHT);
        }
        // The menu may not exist yet; refreshSaveAction reapplies visibility once it
        // does.
        if (saveAlertMenuItem != null) {
            saveAlertMenuItem.setVisible(saveEnabled);
        }
    }

    // ToggleableView
    @Override
    public boolean hasUnsavedChanges() {
        // Delegates to the presenter through the private helper below.
        return hasUnsavedChange();
    }

    // ToggleableView
    @Override
    public void discardChanges() {
        // Back drops the unsaved choice and then refreshes the save action.
        presenter.resetAndRefresh();
    }

    @Override
    public void closeScreen() {
        // Closing goes through the activity's back handling, the same path the back button takes.
        getActivity().onBackPressed();
    }

    @Override
    public void showSaveSuccess() {
        Toast.makeText(getContext(), alertSaveSuccessToastString, Toast.LENGTH_SHORT).show();
    }

    protected final void setManageSettingsText(int resId) {
        // The label is the given text, a space, then the update-preferences link text in link_fg.
        // Only the link part is coloured, but the tap handler covers the whole label.
        SpannableBuilder builder = new SpannableBuilder().append(getString(resId))
                .append(" ")
                .appendWithSpan(
                        getString(R.string.link_text_update_preferences_via_cwp),
                        new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.link_fg))
                );

        manageAlertSettingsLabel.setText(builder);
    }

    @OnClick(R.id.label_manage_alert_settings)
    protected void onManageAlertSettingsTapped() {
        presenter.onManageSettingsTapped();
    }

    protected abstract int getTitleResId();

    protected abstract void onSaveAlert();

    /**
     * Each row is inflated with the container as parent but not attached, then added by hand. A
     * divider follows every row, including the last.
     */
    private void addNotificationRow(String method) {
        TextView methodView = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.row_notification_method, notificationMethodRowsContainer, false);

        methodView.setText(method);

        notificationMethodRowsContainer.addView(methodView);

        View divider =
                LayoutInflater.from(getContext()).inflate(R.layout.include_options_divider, notificationMethodRowsContainer, false);
        notificationMethodRowsContainer.addView(divider);
    }

    private boolean hasUnsavedChange() {
        return presenter.hasUnsavedChange();
    }
}
