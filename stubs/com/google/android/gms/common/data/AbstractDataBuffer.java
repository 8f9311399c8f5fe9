// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.List;

/** A DataBuffer held in memory; release() empties it. */
public abstract class AbstractDataBuffer<T> implements DataBuffer<T> {
    private final List<T> items;

    protected AbstractDataBuffer(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public synchronized int getCount() {
        return items.size();
    }

    @Override
    public synchronized T get(int position) {
        return items.get(position);
    }

    @Override
    public synchronized void release() {
        items.clear();
    }
}
