/*
 * Maps a vehicle operation type to a localized timeout message, built from a shared format string
 * and an operation-specific phrase. For remote, climate and battery commands it also records a
 * timeout with AnalyticsTracker. Each call for those types therefore counts as one tracked
 * timeout. Types without a case return null.
 */
package com.vw.herbie.util;

import android.content.Context;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.shared.data.api.operations.VehicleOperationType;

public final class VehicleOperationTimeoutMessages {

	public static String getTimeoutMessage(Context context, VehicleOperationType operationType) {
		// Lights, horn and door commands record a remote-command timeout, climate and defrost
		// commands a climate timeout, and charge start or stop a battery timeout. Status fetch,
		// unplugged climate, charge current and departure timer types record nothing.
		switch (operationType) {
		case FETCH_VEHICLE_STATUS:
			return formatTimeoutMessage(context, R.string.timeout_fetch_vehicle_status);

		case FLASH_LIGHTS:
			AnalyticsTracker.trackRemoteCommandTimeout();
			return formatTimeoutMessage(context, R.string.timeout_flash_lights);

		case FLASH_LIGHTS_AND_HONK_HORN:
			AnalyticsTracker.trackRemoteCommandTimeout();
			return formatTimeoutMessage(context, R.string.timeout_flash_lights_and_honk_horn);

		case LOCK_DOORS:
			AnalyticsTracker.trackRemoteCommandTimeout();
			return formatTimeoutMessage(context, R.string.timeout_lock_doors);

		case UNLOCK_DOORS:
			AnalyticsTracker.trackRemoteCommandTimeout();
			return formatTimeoutMessage(context, R.string.timeout_unlock_doors);

		case START_CLIMATE:
			AnalyticsTracker.trackClimateCommandTimeout();
			return formatTimeoutMessage(context, R.string.timeout_start_climate);

		case STOP_CLIMATE:
			AnalyticsTracker.trackClimateCommandTimeout();
			return formatTimeoutMessage(context, R.string.timeout_stop_climate);

		case START_DEFROST:
			AnalyticsTracker.trackClimateCommandTimeout();
			return formatTimeoutMessage(context, R.string.timeout_start_defrost);

		case STOP_DEFROST:
			AnalyticsTracker.trackClimateCommandTimeout();
			return formatTimeoutMessage(context, R.string.timeout_stop_defrost);

		case START_CHARGE:
			AnalyticsTracker.trackBatteryCommandTimeout();
			return formatTimeoutMessage(context, R.string.timeout_start_charge);

		case STOP_CHARGE:
			AnalyticsTracker.trackBatteryCommandTimeout();
			return formatTimeoutMessage(context, R.string.timeout_stop_charge);

		case ENABLE_UNPLUGGED_CLIMATE_CONTROL:
			return formatTimeoutMessage(context, R.string.timeout_enable_unplugged_climate_control);

		case DISABLE_UNPLUGGED_CLIMATE_CONTROL:
			return formatTimeoutMessage(context, R.string.timeout_disable_unplugged_climate_control);

		// All max-charge-current variants share one message, as do all enable and all disable
		// departure timer variants.
		case SET_MAX_CHARGE_CURRENT:
		case SET_MAX_CHARGE_CURRENT_5:
		case SET_MAX_CHARGE_CURRENT_10:
		case SET_MAX_CHARGE_CURRENT_13:
		case SET_MAX_CHARGE_CURRENT_MAX:
			return formatTimeoutMessage(context, R.string.timeout_set_max_charge_current);

		case ENABLE_DEPARTURE_TIMER:
		case ENABLE_DEPARTURE_TIMER_1:
		case ENABLE_DEPARTURE_TIMER_2:
		case ENABLE_DEPARTURE_TIMER_3:
			return formatTimeoutMessage(context, R.string.timeout_enable_departure_timer);

		case DISABLE_DEPARTURE_TIMER:
		case DISABLE_DEPARTURE_TIMER_1:
		case DISABLE_DEPARTURE_TIMER_2:
		case DISABLE_DEPARTURE_TIMER_3:
			return formatTimeoutMessage(context, R.string.timeout_disable_departure_timer);

		default:
			// Callers must handle null for any type not listed above.
			return null;
		}
	}

	/**
	 * Inserts the operation phrase into the shared timeout template using the default locale.
	 */
	private static String formatTimeoutMessage(Context context, int messageIdentifier) {
		String formatString = context.getString(R.string.timeout_message_format_string);
		String message = context.getString(messageIdentifier);
		return String.format(formatString, message);
	}

}
