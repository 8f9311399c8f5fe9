/*
 * Formats a whole number with US grouping, so 1234567 becomes "1,234,567".
 */
package com.vw.herbie.util;

import java.text.NumberFormat;
import java.util.Locale;

public final class NumberFormatUtil {

    public static String formatInteger(long value) {
        NumberFormat integerFormat = NumberFormat.getIntegerInstance(Locale.US);
        return integerFormat.format(value);
    }

}
