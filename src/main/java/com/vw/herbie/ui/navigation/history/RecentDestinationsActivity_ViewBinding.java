/*
 * Fills RecentDestinationsActivity's annotated fields: after the base binding handles the
 * inherited ones, it looks up the required container FrameLayout in the source view and reads the
 * four title and message strings from the view's resources.
 */
package com.vw.herbie.ui.navigation.history;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.BaseToolbarActivity_ViewBinding;

public class RecentDestinationsActivity_ViewBinding<T extends RecentDestinationsActivity> extends BaseToolbarActivity_ViewBinding<T> {
	public RecentDestinationsActivity_ViewBinding(final T target, View source) {
		super(target, source);

		// findRequiredViewAsType fails with an error naming the field if the view is missing or
		// has another type.
		target.destinationsContainerLayout = Utils.findRequiredViewAsType(source, R.id.layout_destinations_container, "field 'destinationsContainerLayout'", FrameLayout.class);

		Resources res = source.getResources();

		target.destinationsUnavailableTitleString = res.getString(R.string.label_title_recent_destinations_unavailable);
		target.destinationsUnavailableMessageString = res.getString(R.string.label_message_recent_destinations_unavailable);
		target.destinationsEmptyTitleString = res.getString(R.string.label_title_recent_destinations_empty);
		target.destinationsEmptyMessageString = res.getString(R.string.label_message_recent_destinations_empty);
	}
}
