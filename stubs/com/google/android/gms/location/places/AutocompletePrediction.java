// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.location.places;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.Locale;

/** One suggested place for the typed text: its id, main text (name) and secondary text (where). */
public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final String query;

    AutocompletePrediction(String placeId, String primaryText, String secondaryText, String query) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.query = query == null ? "" : query.trim();
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The main text; with a style, the parts matching the typed text carry it. */
    public CharSequence getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle);
    }

    /** The secondary text ("" when there is none); with a style, the matching parts carry it. */
    public CharSequence getSecondaryText(CharacterStyle matchStyle) {
        return styled(secondaryText, matchStyle);
    }

    private CharSequence styled(String text, CharacterStyle style) {
        // Play services styles the ranges its server reports as matching, but this stub styles
        // every case-insensitive occurrence of the trimmed typed text.
        if (style == null || query.isEmpty()) return text;
        SpannableString spanned = new SpannableString(text);
        String haystack = text.toLowerCase(Locale.ROOT);
        String needle = query.toLowerCase(Locale.ROOT);
        for (int i = haystack.indexOf(needle); i >= 0; i = haystack.indexOf(needle, i + needle.length())) {
            spanned.setSpan(CharacterStyle.wrap(style), i, i + needle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanned;
    }
}
