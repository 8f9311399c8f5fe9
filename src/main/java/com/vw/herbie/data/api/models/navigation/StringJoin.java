package com.vw.herbie.data.api.models.navigation;

/**
 * Static helpers that join strings with a single character.
 */
public final class StringJoin {

	/** Not constructable */
	private StringJoin() {
	}

	/** Behaves like {@link android.text.TextUtils#join(CharSequence, Object[])} */
	public static String join(char delimiter, String... strings) {
		// The delimiter goes only between items; for example '|' with "a", "b" gives "a|b", and no
		// items gives "".
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < strings.length; i++) {
			if (i != 0) {
				stringBuilder.append(delimiter);
			}
			stringBuilder.append(strings[i]);
		}
		return stringBuilder.toString();
	}

	/** Behaves like {@link android.text.TextUtils#join(CharSequence, Object[])} */
	public static String join(char delimiter, UrlValue... urlValues) {
		String[] strings = new String[urlValues.length];
		int stringIndex = 0;
		for (UrlValue urlValue : urlValues) {
			// Each element's toUrlValue() is used, not toString().
			strings[stringIndex++] = urlValue.toUrlValue();
		}
		return join(delimiter, strings);
	}

	/** An interface which has a {@code toUrlValue()} method that returns a string suitable for use in a URL */
	public interface UrlValue {
		String toUrlValue();
	}
}
