/*
 * Holds the shared logic behind the editable alert screens. While a view is attached, it listens
 * on the event bus and passes each vehicle options event to the subclass. It keeps running counts
 * of email and phone entries so the view can disable the add buttons at the limit, and it checks
 * typed emails and phone numbers against regular expressions before saving. Subclasses supply the
 * pending alert state, the notification methods in effect and whether the alert is on. refreshView
 * then sets the save button from hasUnsavedChange.
 */
package com.vw.herbie.ui.vehicleoptionsflow.editablealerts;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.api.models.vehicles.options.NotificationMethods;
import com.vw.herbie.data.api.models.vehicles.options.VehicleOptions;
import com.vw.herbie.data.events.VehicleOptionsEvent;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseEditableAlertPresenter<V extends EditableAlertView>  extends AttachLoggingPresenter<V> implements EditableAlertPresenter<V>
{
    /**
     * Kept protected so subclasses can hand it to network callbacks and post new options through
     * it.
     */
    protected final VehicleEventListener eventBus;
    // State
    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,64}$", Pattern.CASE_INSENSITIVE);
    /**
     * Accepts ten digits grouped 3-3-4, with optional parentheses around the first group and an
     * optional '-', '.' or whitespace separator between groups: "(123) 456-7890" and
     * "123.456.7890" both match.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^\\(?([0-9]{3})\\)?[-.\\s]?([0-9]{3})[-.\\s]?([0-9]{4})$");
    /**
     * Number of email entries; hasMaxEmails treats 3 as full.
     */
    private int emailCount = 0;
    /**
     * Stored with an offset of 10, so 10 means no phone numbers and 13 means three.
     */
    private int phoneCount = 0;
    /**
     * While false, an add tap reloads both counts from the current methods through
     * updateCounters.
     */
    private boolean countsInitialized = false;

    public BaseEditableAlertPresenter(final VehicleEventListener eventBus)
    {
        this.eventBus = eventBus;
    }

    /*
     * MVP LIFECYCLE
     */

    @Override
    public void onViewAttached()
    {
        // Register for vehicle option event updates.
        eventBus.register(this);

        // Pushes the save-button state as soon as the view is available, rather than waiting for
        // an event.
        refreshView();
    }

    @Override
    public void onViewDetached()
    {
        // Stops event delivery so onEvent never runs against a detached view.
        eventBus.unregister(this);
    }

    /**
     * Sticky subscription means the most recently posted options event is also delivered at
     * registration; MAIN runs the handler on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final VehicleOptionsEvent event)
    {
        applyVehicleOptions(event.getOptions());
    }


    @Override public void onViewResumed()
    {
        refreshView();
    }

    @Override
    public void resetAndRefresh()
    {
        // Pending changes are cleared first so the refreshed save button reflects only stored
        // state.
        resetPendingChanges();
        refreshView();
    }

    public void setCountsInitialized(final boolean countsInitialized)
    {
        this.countsInitialized = countsInitialized;
    }


    @Override
    public void onAddMethodTapped(final int prefixToAdd)
    {
        if(!isViewAttached())
        {
            return;
        }
        // Values below 11 add an email; the rest add a phone number.
        if (prefixToAdd < 11)
        {
            // Pre-increment sends the new count: with two emails shown, the view receives 3.
            getView().updateEmailCount(++emailCount);
        }
        else
        {
            getView().updatePhoneCount(++phoneCount);
        }
        // Counters are loaded from the current methods only on first load; once initialized, the
        // incremented counts are kept so the limits apply.
        if (!countsInitialized)
        {
            // Replaces the count just incremented with the size of the current lists;
            // updateCounters also sets the flag, so later taps keep incrementing.
            updateCounters(getCurrentNotificationMethods());
        }
        // set counters

        getView().setEmailCount(emailCount, hasMaxEmails());
        getView().setPhoneCount(phoneCount, hasMaxPhones());
    }

    @Override
    public void applyPendingState()
    {
        if(!isViewAttached())
        {
            return;
        }
        // Only acts when the alert is already on; the save button is then enabled because
        // isAlertEnabled is true here.
        if (isAlertEnabled())
        {
            setPendingEnabled(true);
            getView().setSaveEnabled(isAlertEnabled());
        }

    }

    /**
     * Blank entries are skipped so empty input rows do not fail validation; the first invalid
     * address returns false, and an empty list passes.
     */
    public boolean areEmailsValid(final List<String> emails)
    {
        for (final String email : emails)
        {
            if (!email.isEmpty() && !isValidEmail(email))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Same rule as for emails: blanks are ignored and the first mismatch stops the loop.
     */
    public boolean arePhoneNumbersValid(final List<String> phones)
    {
        for (final String phone : phones)
        {
            if (!phone.isEmpty() && !isValidPhone(phone))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the passed methods when they are non-null and non-empty, otherwise the vehicle's
     * primary methods; vehicleOptions must be non-null. The view is used without an attach check,
     * so callers must ensure it is attached.
     */
    public void bindVehicleOptions(final VehicleOptions vehicleOptions, final NotificationMethods notificationMethods)
    {
        NotificationMethods methods = vehicleOptions.getPrimaryNotificationMethods();
        if (notificationMethods != null && !notificationMethods.isEmpty())
        {
            methods = notificationMethods;
        }
        if (methods == null || methods.isEmpty())
        {
            getView().showEmptyState();
        } else
        {
            // Cleared and then set again by updateCounters, so counts always come from the methods
            // being shown.
            setCountsInitialized(false);
            updateCounters(methods);
            getView().showNotificationMethods(methods);
            getView().setEmailCount(getEmailCount(), hasMaxEmails());
            getView().setPhoneCount(getPhoneCount(), hasMaxPhones());
        }
    }


    /**
     * Example: two emails and one phone give emailCount 2 and phoneCount 11.
     */
    public void updateCounters(final NotificationMethods notificationMethods)
    {
        emailCount = notificationMethods.getEmailAddresses().size();
        // The phone count is kept offset by 10.
        phoneCount = notificationMethods.getPhoneNumbers().size() + 10;
        countsInitialized = true;
    }

    public boolean hasMaxEmails()
    {
        return emailCount >= 3;
    }

    public boolean hasMaxPhones()
    {
        // With the offset of 10, 13 allows at most three phone numbers.
        return phoneCount >= 13;
    }

    public int getEmailCount()
    {
        return emailCount;
    }

    public int getPhoneCount()
    {
        return phoneCount;
    }

    public static boolean isValidEmail(final String email)
    {
        final Matcher matcher = EMAIL_PATTERN.matcher(email);
        // The pattern is anchored with ^ and $, so find succeeds only when the whole string
        // matches.
        return matcher.find();
    }

    public static boolean isValidPhone(final String phone)
    {
        final Matcher matcher = PHONE_PATTERN.matcher(phone);
        return matcher.find();
    }

    /**
     * Receives the options from every delivered event; implementations cache them and refresh.
     */
    protected abstract void applyVehicleOptions(final VehicleOptions vehicleOptions);

    protected abstract void setPendingEnabled(boolean enabled);

    protected abstract void resetPendingChanges();

    protected abstract NotificationMethods getCurrentNotificationMethods();

    protected abstract boolean isAlertEnabled();

    /**
     * Subclasses override this and call it first so the save button is set before their own
     * updates.
     */
    protected void refreshView()
    {
        if(!isViewAttached())
        {
            return;
        }
        getView().setSaveEnabled(hasUnsavedChange());
    }
}
