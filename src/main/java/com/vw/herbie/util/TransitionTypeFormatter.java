/*
 * Turns a list of boundary-alert transition types into one display string. It joins the enter and
 * exit labels with a slash and places the result in a format string.
 */
package com.vw.herbie.util;

import android.content.Context;
import android.text.TextUtils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.data.api.models.vehicles.options.BoundaryAlertOptions;

import java.util.ArrayList;
import java.util.List;

public final class TransitionTypeFormatter {

	public static String formatTransitionTypes(Context context, List<BoundaryAlertOptions.TransitionType> transitionTypes) {
		final List<String> transitionTypeStrings = new ArrayList<>();

		// Enter always comes before exit whatever the list order, and each appears at most once;
		// so [EXIT, ENTER, EXIT] gives the enter label, a slash, then the exit label.
		if (transitionTypes.contains(BoundaryAlertOptions.TransitionType.ENTER)) {
			transitionTypeStrings.add(context.getString(R.string.display_string_transition_type_enter));
		}

		if (transitionTypes.contains(BoundaryAlertOptions.TransitionType.EXIT)) {
			transitionTypeStrings.add(context.getString(R.string.display_string_transition_type_exit));
		}

		// With neither type present the joined text is empty, and that empty text still fills the
		// format placeholder.
		final String formattedTransitionTypes = TextUtils.join("/", transitionTypeStrings);
		final String formatString = context.getString(R.string.display_string_transition_type_format_string);

		return String.format(formatString, formattedTransitionTypes);
	}

}
