/*
 * Forwards loaded vehicle statuses to the event bus, but only when no status is held yet or the
 * new one is not older than the held one. The read, compare and publish steps run under one lock,
 * so two concurrent loads through this publisher can't both pass the check against the same old
 * status.
 */
package com.vw.herbie.util;

import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.shared.data.api.models.status.VehicleStatus;
import com.vw.herbie.shared.data.events.VehicleStatusEvent;

import org.threeten.bp.OffsetDateTime;

public class VehicleStatusEventPublisher implements VehicleStatusListener {

	private final Object lock = new Object();
	private final VehicleEventListener eventBus;

	public VehicleStatusEventPublisher(VehicleEventListener eventBus) {
		this.eventBus = eventBus;
	}

	// region VehicleStatusListener

	@Override
	public void onVehicleStatusLoaded(VehicleStatus status) {
		VehicleStatusEvent latestStatusEvent;

		synchronized (lock) {
			latestStatusEvent = eventBus.getVehicleStatus();

			if( null == latestStatusEvent )
			{
				eventBus.onVehicleStatus( new VehicleStatusEvent( status ) );
			}

			else if (isNewerTimestamp(latestStatusEvent.getStatus().getTimestamp(), status.getTimestamp()))
			{
				eventBus.onVehicleStatus( new VehicleStatusEvent( status ) );
			}
		}
	}

	// endregion


	// region Helpers

	private boolean isNewerTimestamp(OffsetDateTime currentTimestamp, OffsetDateTime newTimestamp) {
		// True when newTimestamp equals or follows currentTimestamp: with a held status at 10:00,
		// a 10:00 or 10:05 status is published and a 09:55 one is dropped.
		return !(currentTimestamp.isAfter(newTimestamp));
	}

	// endregion
}
