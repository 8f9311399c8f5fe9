/*
 * Copies a list into a new ArrayList without its null elements; null input gives an empty list, so
 * the result is never null.
 */
package com.vw.herbie.util;

import java.util.ArrayList;
import java.util.List;

public final class ListUtil {

    public static <T> List<T> filterNonNull(List<T> input) {
        if (input == null) {
            return new ArrayList<>();
        }

        List<T> filtered = new ArrayList<>();

        for (T item : input) {
            if (item != null) {
                filtered.add(item);
            }
        }

        return filtered;
    }

}
