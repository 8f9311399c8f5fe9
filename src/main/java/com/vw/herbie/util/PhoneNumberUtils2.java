/*
 * Formats phone numbers with the platform's PhoneNumberUtils and strips them down to digits.
 */
package com.vw.herbie.util;

import android.os.Build;
import android.telephony.PhoneNumberUtils;

public final class PhoneNumberUtils2 {

    @SuppressWarnings("deprecation")
    public static String formatPhoneNumber(String phoneNumber) {
        String formattedNumber;

        // From Lollipop on, the US region is passed explicitly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            formattedNumber = PhoneNumberUtils.formatNumber(phoneNumber);
        } else {
            formattedNumber = PhoneNumberUtils.formatNumber(phoneNumber, "US");
        }

        if (formattedNumber != null) {
            // Spaces become non-breaking so the number stays on one line; a null result returns
            // the raw input.
            return formattedNumber.replaceAll("\\s", "\u00A0");
        } else {
            return phoneNumber;
        }
    }

    public static String stripNonDigits(String phoneNumber) {
        // A null phoneNumber throws here.
        return phoneNumber.replaceAll("\\D", "");
    }

}
