/*
 * Checks whether any installed activity can handle the dial, map or navigation intents built by
 * MapIntentFactory.
 */
package com.vw.herbie.util;

import android.content.Context;
import android.content.Intent;

import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.util.MapIntentFactory;

public final class IntentAvailability {

	private final Context context;

	public IntentAvailability(Context context) {
		this.context = context;
	}

	public boolean canCallSupport() {
		final Intent intent = MapIntentFactory.createDialIntent("3135550100");
		return isResolvable(intent);
	}

	public boolean canShowMap() {
		final Intent intent = MapIntentFactory.createMapIntent(new Location(0.0, 0.0));
		return isResolvable(intent);
	}

	public boolean canNavigateTo() {
		final Intent intent = MapIntentFactory.createNavigationIntent(new Location(0.0, 0.0));
		return isResolvable(intent);
	}

	private boolean isResolvable(Intent intent) {
		// resolveActivity returns null when no activity matches the intent.
		return (intent.resolveActivity(context.getPackageManager()) != null);
	}
}
