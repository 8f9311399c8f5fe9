/*
 * Fills the two TextView fields of a SharedAddressAdapter.ViewHolder from a row view by id, and
 * clears them again in unbind.
 */
package com.vw.herbie.ui.navigation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

/**
 * Generic over the holder type so it also accepts subclasses of ViewHolder.
 */
public class SharedAddressAdapter$ViewHolder_ViewBinding<T extends SharedAddressAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public SharedAddressAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.streetAddress = Utils.findRequiredViewAsType(source, R.id.label_shared_address_title, "field 'streetAddress'", TextView.class);
        target.addressType = Utils.findRequiredViewAsType(source, R.id.label_shared_address_subtitle, "field 'addressType'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The fields are cleared before the stored target here, but a second unbind still throws
        // at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.streetAddress = null;
        target.addressType = null;

        this.target = null;
    }
}
