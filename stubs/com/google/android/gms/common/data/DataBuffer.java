// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.common.data;

/** A list of results that is only valid until it is released. */
public interface DataBuffer<T> {
    int getCount();

    T get(int position);

    void release();
}
