/*
 * Maps a departure timer number and an on/off flag to the matching vehicle operation type.
 */
package com.vw.herbie.util;

import com.vw.herbie.shared.data.api.operations.VehicleOperationType;

public final class DepartureTimerOperations {

	public static VehicleOperationType getDepartureTimerOperation(int timerNumber, boolean enable) {
		switch (timerNumber) {
		case 1: return (enable ? VehicleOperationType.ENABLE_DEPARTURE_TIMER_1 : VehicleOperationType.DISABLE_DEPARTURE_TIMER_1);
		case 2: return (enable ? VehicleOperationType.ENABLE_DEPARTURE_TIMER_2 : VehicleOperationType.DISABLE_DEPARTURE_TIMER_2);
		case 3: return (enable ? VehicleOperationType.ENABLE_DEPARTURE_TIMER_3 : VehicleOperationType.DISABLE_DEPARTURE_TIMER_3);

		// Any number other than 1, 2 or 3, such as 0 or 4, selects the unnumbered operation; for
		// example (4, true) gives ENABLE_DEPARTURE_TIMER.
		default: return (enable ? VehicleOperationType.ENABLE_DEPARTURE_TIMER : VehicleOperationType.DISABLE_DEPARTURE_TIMER);
		}
	}

}
