/*
 * Fills a WearRemoteStatusFragment's view, drawable and string fields from an inflated layout
 * root. unbind later releases the view references.
 */
package com.vw.herbie.ui.remote;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public final class WearRemoteStatusFragment_ViewBinding implements Unbinder {
    private WearRemoteStatusFragment target;

    public WearRemoteStatusFragment_ViewBinding(WearRemoteStatusFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or has the wrong type, naming
        // the field in the message.
        target.vehicleImage = Utils.findRequiredViewAsType(source, R.id.image_vehicle_wearable, "field 'vehicleImage'", ImageView.class);
        target.topStatusImage = Utils.findRequiredViewAsType(source, R.id.image_top_status_wearable, "field 'topStatusImage'", ImageView.class);
        target.topStatusLabel = Utils.findRequiredViewAsType(source, R.id.label_top_status_wearable, "field 'topStatusLabel'", TextView.class);

        // Drawables are resolved with the context's theme, so theme attributes inside them take
        // effect; strings need only the resources.
        Context context = source.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        target.secureEntryImage = Utils.getDrawable(res, theme, R.drawable.ic_secure);
        target.unsecuredEntryImage = Utils.getDrawable(res, theme, R.drawable.ic_unsecured);
        target.secureEntryString = res.getString(R.string.label_secure_entry);
        target.unsecuredEntryString = res.getString(R.string.label_unsecured_entry);
        target.unknownStatusString = res.getString(R.string.label_status_unknown);
    }

    @Override
    public void unbind() {
        WearRemoteStatusFragment target = this.target;
        // A null target means unbind already ran; a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the three views are cleared; the drawables and strings stay on the fragment.
        target.vehicleImage = null;
        target.topStatusImage = null;
        target.topStatusLabel = null;

        // Dropping the target marks these bindings as spent for the check above.
        this.target = null;
    }
}
