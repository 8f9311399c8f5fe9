/*
 * Turns shared contact data into SharedAddress lists, either from plain text or from a vCard read
 * through a ContentResolver. parseAddressFromText picks one line of the text as a single address.
 * readAddresses reads the stream as UTF-8, parses the first vCard with ez-vcard, and makes one
 * entry per address with the parts joined and a capitalized type label. If the stream cannot be
 * opened, the error is logged and the list is empty; a read error is logged and parsing goes on
 * with the text read so far.
 */
package com.vw.herbie.util;

import android.content.ContentResolver;
import android.net.Uri;

import com.vw.herbie.data.api.models.navigation.SharedAddress;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public final class VCardParser {

    public static List<SharedAddress> parseAddressFromText(String currentText) {
        // The list always holds exactly one address, even for null text.
        SharedAddress address = new SharedAddress(parseAddressLine(currentText));
        List<SharedAddress> addresses = new ArrayList<>();

        if (address != null) {
            addresses.add(address);
        }

        return addresses;
    }

    public static List<SharedAddress> readAddresses(ContentResolver contentResolver, Uri vCardUri) {
        List<SharedAddress> addresses = new ArrayList<>();
        String vcardString = readStreamText(contentResolver, vCardUri);

        if (vcardString != null) {
            // Only the first vCard is used; a null result leaves the list empty.
            ezvcard.VCard parsedCard = ezvcard.Ezvcard.parse(vcardString).first();

            if (parsedCard != null) {
                for (ezvcard.property.Address address : parsedCard.getAddresses()) {
                    // formatAddress returns null when all parts are missing, and that null is
                    // passed on as the address text.
                    SharedAddress sharedAddress = new SharedAddress(formatAddress(address), getTypeLabel
                            (address));

                    addresses.add(sharedAddress);
                }
            }
        }

        return addresses;
    }

    /**
     * With two or more lines, a non-empty second line wins, with every "near " removed; an empty
     * second line falls back to the first. Null or single-line text comes back unchanged, so
     * "Place\nnear X" gives "X".
     */
    private static String parseAddressLine(String currentText) {
        if (currentText != null) {
            // split drops trailing empty strings, so "A\n" yields one element and is returned
            // whole.
            String[] addresses = currentText.split("\\n");

            if (addresses.length > 1) {
                if (!addresses[1].isEmpty()) {
                    currentText = addresses[1];

                    if (currentText.startsWith("near ")) {
                        currentText = currentText.replace("near ", "");
                    }
                } else {
                    currentText = addresses[0];
                }
            }
        }

        return  currentText;
    }

    /**
     * Returns null when no stream was opened; otherwise returns what was read, which may be
     * partial after an IOException.
     */
    private static String readStreamText(ContentResolver contentResolver, Uri vCardUri) {
        InputStream stream = null;
        StringBuffer stringBuffer = null;

        try {
            stream = contentResolver.openInputStream(vCardUri);
        } catch (FileNotFoundException e) {
            timber.log.Timber.e(e, "No vCard file found");
        }


        if (stream != null) {
            int i;
            stringBuffer = new StringBuffer("");
            Reader reader = new InputStreamReader(stream, Charset.forName("UTF-8"));

            try {
                // The bytes are decoded as UTF-8, so multi-byte characters come out whole.
                while ((i = reader.read()) != -1) {
                    stringBuffer.append((char) i);
                }
            } catch (IOException e) {
                timber.log.Timber.e(e, "Unable to read data from vCard");
            }
        }

        // Closing here also covers the read-error path, since that exception is caught above.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                timber.log.Timber.e(e, "Unable to close vCard file");
            }
        }

        if (stringBuffer != null) {
            return new String(stringBuffer);
        }

        return null;
    }

    /**
     * Present parts are joined with ", " in the order street, locality, region, postal code,
     * country, and missing parts leave no empty separator; street and postal code alone give
     * "<street>, <code>". With no parts the result is null.
     */
    private static String formatAddress(ezvcard.property.Address contactProperty) {
        List<String> addressParts = new ArrayList<>();

        if (contactProperty.getStreetAddressFull() != null) {
            addressParts.add(contactProperty.getStreetAddressFull());
        }

        if (contactProperty.getLocality() != null) {
            addressParts.add(contactProperty.getLocality());
        }

        if (contactProperty.getRegion() != null) {
            addressParts.add(contactProperty.getRegion());
        }

        if (contactProperty.getPostalCode() != null) {
            addressParts.add(contactProperty.getPostalCode());
        }

        if (contactProperty.getCountry() != null) {
            addressParts.add(contactProperty.getCountry());
        }

        return addressParts.isEmpty() ? null : ezvcard.util.StringUtils.join(addressParts, ", ");
    }

    private static String getTypeLabel(ezvcard.property.Address contactProperty) {
        List<ezvcard.parameter.AddressType> types = contactProperty.getTypes();

        if (types != null && !types.isEmpty()) {
            ezvcard.parameter.AddressType type = types.get(0);
            String typeString = type.getValue();

            // Values of one character or fewer give an empty label; "home" becomes "Home".
            if (typeString != null && typeString.length() > 1) {
                return Character.toUpperCase(typeString.charAt(0)) + typeString.substring(1);
            }
        }

        return "";
    }

}
