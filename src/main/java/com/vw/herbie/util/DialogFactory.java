/*
 * Builds the app's dialogs. Most start from newDialogBuilder, so cancelling is off and the back
 * key or an outside tap won't close them unless a method turns it back on. Network error dialogs
 * come back as unbuilt builders. They take their title and message from the error's runtime type
 * and add debug text when the ApiConfiguration reports debug mode. Button handlers start system
 * settings, the dialer, a store page or a web page, and some taps are reported to
 * AnalyticsTracker. Two listener interfaces let callers receive the charge-current choice and
 * notification-settings events.
 */
package com.vw.herbie.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;

import timber.log.Timber;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.data.api.models.errors.ApiError;
import com.vw.herbie.data.api.models.errors.NetworkStateError;
import com.vw.herbie.data.api.models.errors.UnexpectedNetworkingError;
import com.vw.herbie.data.api.models.navigation.SharedAddress;
import com.vw.herbie.data.api.models.vehicles.options.MaxChargeCurrentType;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.util.MapIntentFactory;
import com.vw.herbie.ui.navigation.SharedAddressAdapter;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class DialogFactory {

	/**
	 * Static, so it needs no ApiConfiguration; builds an indeterminate spinner the user cannot
	 * cancel, so the caller must dismiss it.
	 */
	public static com.afollestad.materialdialogs.MaterialDialog createProgressDialog(Context context, int message) {
		return new com.afollestad.materialdialogs.MaterialDialog.Builder(context)
				.cancelable(false)
				.widgetColorRes(R.color.dialog_indeterminate_progress_indicator)
				.content(message)
				.progress(true, 0)
				.build();
	}

	/**
	 * Consulted only for isDebugEnabled when composing network error messages.
	 */
	private final ApiConfiguration appInfo;

	public DialogFactory(ApiConfiguration appInfo) {
		this.appInfo = appInfo;
	}

	/**
	 * A single OK button that only dismisses; a null title leaves the dialog untitled.
	 */
	public AlertDialog createMessageDialog(Context context, String message, String title) {
		return newDialogBuilder(context)
				.setMessage(message)
				.setTitle(title)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}

	public AlertDialog createSessionExpiredDialog(Context context) {
		final String message = context.getString(R.string.dialog_message_sign_in_again);
		final String title = context.getString(R.string.dialog_title_session_expired);

		return createMessageDialog(context, message, title);
	}

	/**
	 * onClickOk runs when OK is tapped; with cancelling off, that button is the only way to close
	 * it.
	 */
	public AlertDialog createSafetyWarningDialog(Activity activity, DialogInterface.OnClickListener onClickOk) {
		return newDialogBuilder(activity)
				.setMessage(R.string.dialog_message_safety_warning)
				.setTitle(R.string.dialog_title_safety_warning)
				.setPositiveButton(android.R.string.ok, onClickOk)
				.create();
	}

	/**
	 * Skip only dismisses; the select button hands control to onClickWhatsNew.
	 */
	public AlertDialog createWhatsNewDialog(Activity activity, DialogInterface.OnClickListener onClickWhatsNew) {
		return newDialogBuilder(activity)
				.setTitle(R.string.dialog_title_whats_new)
				.setMessage(R.string.dialog_message_whats_new)
				.setPositiveButton(R.string.dialog_select_option, onClickWhatsNew)
				.setNegativeButton(R.string.dialog_skip_option, null)
				.create();
	}

	public AlertDialog createCallSupportDialog(final Context context) {
		final String phoneNumber = context.getString(R.string.phone_number_customer_support_unformatted);
		final String messageFormatString = context.getString(R.string.dialog_message_call_support_format_string);
		// A null locale formats without locale-specific conventions; the formatted number fills
		// the template's placeholder, while the raw number is kept for dialing.
		final String message = String.format((Locale) null, messageFormatString, PhoneNumberUtils2.formatPhoneNumber(phoneNumber));
		final IntentAvailability intentAvailability = new IntentAvailability(context);

		// When no activity can dial, the same text is shown in a plain OK dialog with no title and
		// no call button.
		if (intentAvailability.canCallSupport()) {
			return newDialogBuilder(context)
					.setMessage(message)
					.setNegativeButton(android.R.string.cancel, null)
					.setPositiveButton(R.string.dialog_button_label_call, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Opens the dialer with the unformatted number, then records the tap.
							context.startActivity(MapIntentFactory.createDialIntent(phoneNumber));
							AnalyticsTracker.trackCallSupportTap();
						}
					})
					.create();
		} else {
			return createMessageDialog(context, message, null);
		}
	}

	/**
	 * Same as the listener variant with a null listener, so OK simply dismisses.
	 */
	public AlertDialog.Builder createNetworkErrorDialog(Context context, NetworkingError error) {
		return createNetworkErrorDialogWithListener(context, error, null);
	}

	/**
	 * Returns a builder rather than a dialog, so callers can add buttons or listeners before
	 * creating it.
	 */
	public AlertDialog.Builder createNetworkErrorDialogWithListener(Context context, NetworkingError error, DialogInterface.OnClickListener onClickListener) {
		final String message;
		// Debug info is appended only when debug is enabled.
		if (!appInfo.isDebugEnabled()) {
			message = getNetworkErrorMessage(context, error);
		} else {
			message = getNetworkErrorMessage(context, error) + "\n\nDebug Info:\n" + error.getDebugInfoString();
		}
		AlertDialog.Builder dialog = newDialogBuilder(context)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, onClickListener);

		// Only UnexpectedNetworkingError and NetworkStateError get a title; any other error,
		// ApiError included, is shown untitled.
		String networkErrorTitle = getNetworkErrorTitle(context, error);
		if (networkErrorTitle != null) {
			dialog.setTitle(networkErrorTitle);
		}

		return dialog;
	}

	/**
	 * Like createNetworkErrorDialog, but the positive button opens a help page in the browser and
	 * records the FAQ tap.
	 */
	public AlertDialog.Builder createNetworkErrorFaqDialog(final Context context, NetworkingError error) {
		final String message;
		if (!appInfo.isDebugEnabled()) {
			message = getNetworkErrorMessage(context, error);
		} else {
			message = getNetworkErrorMessage(context, error) + "\n\nDebug Info:\n" + error.getDebugInfoString();
		}
		AlertDialog.Builder dialog = newDialogBuilder(context)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.setPositiveButton(context.getResources().getString(R.string.button_label_visit_faqs), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://support.example/web/help/general-account-questions")));
						AnalyticsTracker.trackLoginErrorFaqTap();
					}
				});

		String networkErrorTitle = getNetworkErrorTitle(context, error);
		if (networkErrorTitle != null) {
			dialog.setTitle(networkErrorTitle);
		}

		return dialog;
	}

	/**
	 * onClickFinish is the only way out, since the dialog can't be cancelled.
	 */
	public AlertDialog createProviderUpdateFailedDialog(Activity activity,
												DialogInterface.OnClickListener onClickFinish) {
		return newDialogBuilder(activity)
				.setMessage(R.string.dialog_message_provider_update_failed)
				.setPositiveButton(android.R.string.ok, onClickFinish)
				.create();
	}

	public AlertDialog createUnsupportedFeatureDialog(Activity activity,
											  DialogInterface.OnClickListener onClickCancel) {
		return newDialogBuilder(activity)
				.setMessage(R.string.dialog_message_unsupported_vehicle_feature)
				.setPositiveButton(android.R.string.ok, onClickCancel)
				.create();
	}

	/**
	 * Cancel dismisses with no side effect; onClickSignOut performs the sign-out.
	 */
	public AlertDialog createSignOutDialog(Activity activity,
								   DialogInterface.OnClickListener onClickSignOut) {
		return newDialogBuilder(activity)
				.setMessage(R.string.dialog_message_sign_out_now)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(R.string.dialog_button_label_sign_out, onClickSignOut)
				.create();
	}

	public AlertDialog createLowBatteryClimateErrorDialog(Context context) {
		final String message = context.getString(R.string.dialog_message_low_battery_climate_error);
		final String title = context.getString(R.string.dialog_title_low_battery_climate_error);

		return createMessageDialog(context, message, title);
	}

	public AlertDialog createUnpluggedClimateErrorDialog(Context context) {
		final String message = context.getString(R.string.dialog_message_unplugged_car_climate_error);
		final String title = context.getString(R.string.dialog_title_unplugged_car_climate_error);

		return createMessageDialog(context, message, title);
	}

	/**
	 * OK fires the Play services resolution intent. If that intent was already canceled, the error
	 * is logged and onCancelListener is called directly with this dialog, so callers handle the
	 * failure in the same place as a cancel.
	 */
	public AlertDialog createPlayServicesUpdateDialog(final Context context, final PendingIntent errorResolutionIntent, final DialogInterface.OnCancelListener onCancelListener) {
		return newDialogBuilder(context)
				.setTitle(R.string.dialog_title_update_google_play_services)
				.setMessage(String.format(context.getString(R.string.dialog_message_google_play_services_update_required_format_string), context.getString(R.string.app_name)))
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							errorResolutionIntent.send();
						} catch (PendingIntent.CanceledException e) {
							Timber.e(e, "Failed to fire Google Play services error resolution intent.");
							onCancelListener.onCancel(dialog);
						}
					}
				})
				.setOnCancelListener(onCancelListener)
				.create();
	}

	/**
	 * Opens this app's details page in system settings, addressed by a package URI built from the
	 * running package name.
	 */
	public AlertDialog createLocationSettingsDialog(final Context context) {
		return newDialogBuilder(context)
				.setTitle(R.string.dialog_title_allow_location_access)
				.setMessage(R.string.dialog_message_allow_location_access)
				.setNegativeButton(R.string.dialog_button_label_no_thanks, null)
				.setPositiveButton(R.string.dialog_button_label_settings, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						intent.setData(Uri.fromParts("package", context.getPackageName(), null));
						context.startActivity(intent);
					}
				})
				.create();
	}

	/**
	 * Same as createLocationSettingsDialog, except that No thanks is reported to
	 * onDismissListener.
	 */
	public AlertDialog createLocationPermissionDialog(final Context context, DialogInterface.OnClickListener onDismissListener) {
		return newDialogBuilder(context)
				.setTitle(R.string.dialog_title_allow_location_access)
				.setMessage(R.string.dialog_message_allow_location_access)
				.setNegativeButton(R.string.dialog_button_label_no_thanks, onDismissListener)
				.setPositiveButton(R.string.dialog_button_label_settings, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						intent.setData(Uri.fromParts("package", context.getPackageName(), null));
						context.startActivity(intent);
					}
				})
				.create();
	}

	/**
	 * Opens the system location source settings; the listener hears only the No thanks button.
	 */
	public AlertDialog createLocationProvidersDialog(final Context context, DialogInterface.OnClickListener listener) {
		return newDialogBuilder(context)
				.setTitle(R.string.dialog_title_enable_location_providers)
				.setMessage(R.string.dialog_message_enable_location_providers)
				.setNegativeButton(R.string.dialog_button_label_no_thanks, listener)
				.setPositiveButton(R.string.dialog_button_label_settings, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						context.startActivity(intent);
					}
				})
				.create();
	}

	/**
	 * A Settings tap triggers both callback methods: onOpenNotificationSettings before the
	 * settings screen starts, then onNotificationDialogDismissed when the button closes the
	 * dialog. No thanks triggers only the dismissal callback.
	 */
	public AlertDialog createNotificationsDisabledDialog(final Context context, final NotificationSettingsCallback callback) {
		return newDialogBuilder(context)
				.setTitle(R.string.dialog_title_enable_notifications)
				.setMessage(R.string.dialog_message_push_notification_disabled)
				.setNegativeButton(R.string.dialog_button_label_no_thanks, null)
				.setPositiveButton(R.string.dialog_button_label_settings, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);

						// Package and uid under both the plain keys and the platform key
						intent.putExtra("app_package", context.getPackageName());
						intent.putExtra("app_uid", context.getApplicationInfo().uid);
						intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.getPackageName());
						// The callback runs before startActivity, so it is notified even if
						// starting the settings screen throws.
						callback.onOpenNotificationSettings();
						context.startActivity(intent);
					}
				})
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						callback.onNotificationDialogDismissed();
					}
				})
				.create();
	}

	public AlertDialog createDeleteDestinationDialog(final Activity activity, final DialogInterface.OnClickListener onClickListener) {
		return newDialogBuilder(activity)
				.setMessage(R.string.dialog_message_delete_destination)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(R.string.dialog_button_label_delete, onClickListener)
				.create();
	}

	public AlertDialog createDeleteAllDestinationsDialog(final Activity activity, final DialogInterface.OnClickListener onClickListener) {
		return newDialogBuilder(activity)
				.setMessage(R.string.dialog_message_delete_all_destinations)
				.setNegativeButton(android.R.string.cancel, null)
				.setPositiveButton(R.string.dialog_button_label_delete, onClickListener)
				.create();
	}

	/**
	 * Any dismissal, after Update or after the negative button, closes every activity in this task
	 * through finishAffinity.
	 */
	public AlertDialog createUpdateCarNetDialog(final Activity activity) {
		return newDialogBuilder(activity)
				.setMessage(R.string.dialog_message_update_car_net)
				.setNegativeButton(R.string.dialog_negative_button_update_car_net, null)
				.setPositiveButton(R.string.dialog_positive_button_update_car_net,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								final String appPackageName = activity.getPackageName();
								try {
									// Tries the store app first and falls back to the store's web
									// page when no activity handles the app intent.
									activity.startActivity(MapIntentFactory.createPlayStoreIntent(appPackageName));
								} catch (ActivityNotFoundException anfe) {
									activity.startActivity(MapIntentFactory.createPlayStoreWebIntent(appPackageName));
								}
							}
						})
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						activity.finishAffinity();
					}
				})
				.create();
	}

	/**
	 * Shows four fixed current options as radio items. The listener receives the checked option on
	 * OK and onChargeCurrentDialogDismissed on every dismissal, including after OK or Cancel.
	 */
	public AlertDialog createMaxChargeCurrentDialog(Context context,
											MaxChargeCurrentType currentCurrentType,
											final MaxChargeCurrentListener listener) {
		final MaxChargeCurrentType[] currentTypes = {
				MaxChargeCurrentType.FIVE,
				MaxChargeCurrentType.TEN,
				MaxChargeCurrentType.THIRTEEN,
				MaxChargeCurrentType.MAX
		};

		final CharSequence[] labels = getChargeCurrentLabels(context, currentTypes);
		// indexOf yields -1 when currentCurrentType is not one of the four, for example null;
		// Math.max then preselects FIVE at index 0.
		final int currentIndex = Arrays.asList(currentTypes).indexOf(currentCurrentType);

		return newDialogBuilder(context)
				.setTitle(R.string.label_title_max_charging_current_dialog)
				.setSingleChoiceItems(labels, Math.max(0, currentIndex), null)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The checked row indexes currentTypes directly because the labels were
						// built in the same order.
						int selectedIndex = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
						MaxChargeCurrentType selectedMaxChargeCurrent = currentTypes[selectedIndex];
						listener.onChargeCurrentSelected(selectedMaxChargeCurrent);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						listener.onChargeCurrentDialogDismissed();
					}
				})
				.create();
	}

	/**
	 * Turns cancelling back on, unlike most dialogs here; tapping a row passes the row index to
	 * listener and closes the dialog.
	 */
	public AlertDialog createSimpleListDialog(Context context,
									  String title,
									  String[] options,
									  DialogInterface.OnClickListener listener) {
		final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.row_simple_list, options);
		return newDialogBuilder(context)
				.setTitle(title)
				.setCancelable(true)
				.setAdapter(adapter, listener)
				.create();
	}

	/**
	 * Same as createSimpleListDialog, but SharedAddressAdapter renders the rows from the address
	 * list.
	 */
	public AlertDialog createAddressListDialog(Context context,
									   String title,
									   List<SharedAddress> addresses,
									   DialogInterface.OnClickListener listener) {
		final SharedAddressAdapter adapter = new SharedAddressAdapter(context, addresses);
		return newDialogBuilder(context)
				.setTitle(title)
				.setCancelable(true)
				.setAdapter(adapter, listener)
				.create();
	}

	// region MaxChargeCurrentListener

	public interface MaxChargeCurrentListener {
		/**
		 * Receives the option checked when OK is tapped.
		 */
		void onChargeCurrentSelected(MaxChargeCurrentType maxChargeCurrentType);

		/**
		 * Called on every dismissal, including after a selection.
		 */
		void onChargeCurrentDialogDismissed();
	}

	// endregion


	// region Helpers

	private CharSequence[] getChargeCurrentLabels(Context context, MaxChargeCurrentType[] currentTypes) {
		// Labels keep the order of currentTypes, so an index means the same option in both arrays.
		final CharSequence[] labels = new CharSequence[currentTypes.length];

		for (int i = 0; i < currentTypes.length; i++) {
			final String label;
			switch (currentTypes[i]) {
			case FIVE:
				label = context.getString(R.string.label_max_charging_current_5_amps);
				break;

			case TEN:
				label = context.getString(R.string.label_max_charging_current_10_amps);
				break;

			case THIRTEEN:
				label = context.getString(R.string.label_max_charging_current_13_amps);
				break;

			case MAX:
				label = context.getString(R.string.label_max_charging_current_max_amps);
				break;

			default:
				// Any type outside the four handled cases gets an empty label instead of failing.
				label = "";
				break;
			}

			labels[i] = label;
		}

		return labels;
	}

	private String getNetworkErrorTitle(Context context, NetworkingError error) {
		String errorTitle = null;

		if (error instanceof UnexpectedNetworkingError) {
			errorTitle = context.getString(R.string.error_generic_title);

		} else if (error instanceof NetworkStateError) {
			errorTitle = context.getString(R.string.error_network_state_title);

		}

		return errorTitle;
	}

	/**
	 * ApiError supplies its own text; NetworkStateError and every other error use fixed resource
	 * messages.
	 */
	private String getNetworkErrorMessage(Context context, NetworkingError error) {
		String errorMessage;

		if (error instanceof ApiError) {
			errorMessage = ((ApiError)error).getMessage();
		} else if (error instanceof NetworkStateError) {
			errorMessage = context.getString(R.string.error_network_state_message);
		} else {
			errorMessage = context.getString(R.string.error_generic_message);
		}

		return errorMessage;
	}

	private AlertDialog.Builder newDialogBuilder(Context context) {
		// Cancelling is off by default, so the back key and outside taps don't close dialogs built
		// from this.
		return new AlertDialog.Builder(context).setCancelable(false);
	}

	// endregion

	public interface NotificationSettingsCallback {
		/**
		 * Called just before the app notification settings screen is started.
		 */
		void onOpenNotificationSettings();
		/**
		 * Called whenever the notifications dialog closes, including after a Settings tap.
		 */
		void onNotificationDialogDismissed();
	}

}
