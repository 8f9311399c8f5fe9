/*
 * Subclasses supply a title resource and a save action; this base class builds and reads the rows.
 * The presenter is attached in onStart and detached in onStop, and is told to reapply state on
 * every resume and again once the menu exists. The presenter drives the screen through the
 * EditableAlertView calls. Rows report add taps and every text change back to it, and subclasses
 * collect the non-blank values with getEmailAddresses and getPhoneNumbers when saving.
 */
package com.vw.herbie.ui.vehicleoptionsflow.editablealerts;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.data.api.models.vehicles.options.NotificationMethods;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.ui.BaseFragment;
import com.vw.herbie.ui.ToggleableView;
import com.vw.herbie.ui.ToolbarHelperProvider;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DialogFactory;
import com.vw.herbie.util.ToolbarController;

import java.util.ArrayList;
import java.util.List;

/**
 * Base fragment for alerts whose notification emails and phone numbers are edited here: one
 * editable row per method, an add icon on the last row of each kind, and the save action.
 */
public abstract class BaseEditableAlertOptionsFragment<V extends EditableAlertView, P extends EditableAlertPresenter<V>>
        extends BaseFragment<V, P> implements ToggleableView, EditableAlertView {

    /**
     * The presenter reads values below 11 as an email row and the others as a phone row.
     */
    private static final int EMAIL_PREFIX = 0;
    /**
     * Handed back through onAddMethodTapped by the add icon of every phone row; emails pass
     * EMAIL_PREFIX.
     */
    private static final int PHONE_PREFIX = 11;

    /**
     * Set in onActivityCreated; setSaveEnabled uses it unchecked, so the presenter must not ask
     * for save state earlier.
     */
    private ToolbarController toolbarHelper;

    @BindView(R.id.layout_notification_methods) protected View notificationMethodsLayout;
    @BindView(R.id.container_email_rows) protected ViewGroup emailRowsContainer;
    @BindView(R.id.container_phone_rows) protected ViewGroup phoneRowsContainer;
    @BindView(R.id.label_invalid_email) protected View invalidEmailLabel;
    @BindView(R.id.label_invalid_phone) protected View invalidPhoneLabel;

    @BindString(R.string.toast_alert_save_success)
    protected String alertSaveSuccessToastString;

    /**
     * Null until onCreateOptionsMenu runs, which is why setSaveEnabled checks it.
     */
    private MenuItem saveAlertMenuItem;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A host activity that is not a ToolbarHelperProvider fails here, with an
        // IllegalStateException naming that activity.
        try {
            toolbarHelper = ((ToolbarHelperProvider) getActivity()).getToolbarHelper();
            toolbarHelper.setTitleRes(getTitleRes(), true);
        } catch (ClassCastException e) {
            throw new IllegalStateException(getActivity().toString() + " must implement ToolbarHelperProvider", e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the save item never exists.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_alert_options, menu);
        saveAlertMenuItem = menu.findItem(R.id.menu_item_save_alert);
        // The listener is set on the item's action view, so a tap reaches onSaveAlert through it.
        saveAlertMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveAlert();
            }
        });

        // The save item only exists from here on, so its state is applied again now.
        presenter.onViewResumed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onViewDetached in onStop, so the presenter is attached only between start
        // and stop.
        presenter.onViewAttached();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onViewResumed();
    }

    @Override
    public void onStop() {
        presenter.onViewDetached();
        super.onStop();
    }

    // ToggleableView: back first drops unsaved changes.
    @Override
    public boolean hasUnsavedChanges() {
        return presenter.hasUnsavedChange();
    }

    @Override
    public void discardChanges() {
        // Hands the discard to the presenter, which resets and reloads the rows.
        presenter.resetAndRefresh();
    }

    // region EditableAlertView

    @Override
    public void updateEmailCount(int emails) {
        // The count is ignored: one empty email row is appended and focused. The add icons are
        // updated only when setEmailCount follows.
        addMethodRow(emailRowsContainer, "", EMAIL_PREFIX).requestEditableFocus();
    }

    @Override
    public void setEmailCount(int emails, boolean disableAdd) {
        // The count is ignored; only the add icon of the existing rows changes.
        showAddIcon(emailRowsContainer, disableAdd);
    }

    @Override
    public void updatePhoneCount(int phones) {
        // As with emails, this appends one empty, focused phone row without touching the add
        // icons.
        addMethodRow(phoneRowsContainer, "", PHONE_PREFIX).requestEditableFocus();
    }

    @Override
    public void setPhoneCount(int phones, boolean disableAdd) {
        showAddIcon(phoneRowsContainer, disableAdd);
    }

    @Override
    public void showNotificationMethods(NotificationMethods notificationMethods) {
        // Emptied first so a second call rebuilds the rows instead of appending duplicates. New
        // rows keep their add icon hidden until setEmailCount or setPhoneCount runs.
        emailRowsContainer.removeAllViews();
        phoneRowsContainer.removeAllViews();
        for (String email : notificationMethods.getEmailAddresses()) {
            addMethodRow(emailRowsContainer, email, EMAIL_PREFIX);
        }
        for (String phone : notificationMethods.getPhoneNumbers()) {
            addMethodRow(phoneRowsContainer, phone, PHONE_PREFIX);
        }
        // A kind with no method yet still gets a row to type one into.
        if (emailRowsContainer.getChildCount() == 0) {
            addMethodRow(emailRowsContainer, "", EMAIL_PREFIX);
        }
        if (phoneRowsContainer.getChildCount() == 0) {
            addMethodRow(phoneRowsContainer, "", PHONE_PREFIX);
        }
    }

    @Override
    public void showEmptyState() {
        // One blank row per kind, as a starting point for typing.
        emailRowsContainer.removeAllViews();
        phoneRowsContainer.removeAllViews();
        addMethodRow(emailRowsContainer, "", EMAIL_PREFIX);
        addMethodRow(phoneRowsContainer, "", PHONE_PREFIX);
    }

    @Override
    public void showError(NetworkingError error) {
        showDialog(new DialogFactory(AppInfo.getInstance()).createNetworkErrorDialog(getActivity(), error));
    }

    @Override
    public void setSaving(boolean enabled) {
        if (enabled) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public void setSaveEnabled(boolean changes) {
        // With save available the toolbar shows close instead of back.
        if (changes) {
            toolbarHelper.showCloseButton(ToolbarController.ToolbarIconColor.LIGHT);
        } else {
            toolbarHelper.showBackButton(ToolbarController.ToolbarIconColor.LIGHT);
        }
        // Before the menu exists, the visibility is skipped; the toolbar button above is still
        // switched.
        if (saveAlertMenuItem != null) {
            saveAlertMenuItem.setVisible(changes);
        }
    }

    /**
     * Notification methods are only shown while the alert is on.
     */
    @Override
    public void setSavedAlertEnabled(boolean enabled) {
        notificationMethodsLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSaveSuccess() {
        Toast.makeText(getContext(), alertSaveSuccessToastString, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showInvalidEmail() {
        // The label stays visible until clearInputErrors hides it.
        invalidEmailLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInvalidPhone() {
        invalidPhoneLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearInputErrors() {
        invalidEmailLabel.setVisibility(View.GONE);
        invalidPhoneLabel.setVisibility(View.GONE);
    }

    // endregion

    /**
     * The entered emails, blank rows left out.
     */
    protected List<String> getEmailAddresses() {
        return getMethods(emailRowsContainer);
    }

    /**
     * Filtered like the emails: blank rows are left out.
     */
    protected List<String> getPhoneNumbers() {
        return getMethods(phoneRowsContainer);
    }

    /**
     * Returns the title string resource.
     */
    protected abstract int getTitleRes();

    /**
     * Called from the save item's action view.
     */
    protected abstract void onSaveAlert();

    private NotificationMethodRow addMethodRow(ViewGroup container, String method, final int prefix) {
        // Every row starts editable with its add icon hidden; showAddIcon decides which row shows
        // it.
        NotificationMethodRow row = new NotificationMethodRow(getContext());
        row.setNotificationMethodText(method);
        row.setEditableNotificationMethod(true);
        row.setAddNotificationMethodImageVisible(false);
        row.setAddNotificationMethodImageListener(new NotificationMethodRow.AddMethodListener() {
            @Override
            public void onAddClicked() {
                // prefix is fixed when the row is built, so each row reports its own kind.
                presenter.onAddMethodTapped(prefix);
            }
        });
        row.setTextChangedListener(new NotificationMethodRow.TextChangedListener() {
            @Override
            public void onTextChanged() {
                // Fires on every text change in any row, not only when editing ends.
                presenter.applyPendingState();
            }
        });
        container.addView(row);
        return row;
    }

    /**
     * Only the last row of a kind shows the add icon.
     */
    private void showAddIcon(ViewGroup container, boolean disableAdd) {
        // With three rows, indexes 0 and 1 hide the icon and index 2 shows it. All three get the
        // same enabled state, which is !disableAdd.
        for (int i = 0; i < container.getChildCount(); i++) {
            NotificationMethodRow row = (NotificationMethodRow) container.getChildAt(i);
            boolean last = i == container.getChildCount() - 1;
            row.setAddNotificationMethodImageVisible(last);
            row.setAddNotificationMethodImageEnabled(!disableAdd);
        }
    }

    private List<String> getMethods(ViewGroup container) {
        List<String> methods = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            String method = ((NotificationMethodRow) container.getChildAt(i)).getNotificationMethodOption();
            if (!method.isEmpty()) {
                methods.add(method);
            }
        }
        return methods;
    }
}
