// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.common.data;

import java.util.ArrayList;

public final class DataBufferUtils {
    private DataBufferUtils() {
    }

    /** Copies the buffer's items into a list that outlives the buffer, then releases the buffer. */
    public static <T> ArrayList<T> freezeAndClose(DataBuffer<T> buffer) {
        // The items are copied unchanged, where Play services calls freeze on each one.
        ArrayList<T> copy = new ArrayList<>(buffer.getCount());
        try {
            for (int i = 0; i < buffer.getCount(); i++) {
                copy.add(buffer.get(i));
            }
        } finally {
            buffer.release();
        }
        return copy;
    }
}
