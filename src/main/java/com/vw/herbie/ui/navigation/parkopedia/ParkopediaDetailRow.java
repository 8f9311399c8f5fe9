/*
 * Immutable pair of a title and an optional value that forms one child row of the expandable
 * parking details list.
 */
package com.vw.herbie.ui.navigation.parkopedia;

public class ParkopediaDetailRow {
    private final String title;
    private final String value;

    public ParkopediaDetailRow(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
