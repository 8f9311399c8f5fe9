/*
 * Connects the two child-view fields of DealerInfoLabeledButtonView to the views in its inflated
 * layout and clears them again. The constructor looks each view up by id and type, and unbind may
 * be called only once.
 */
package com.vw.herbie.ui.views.buttons;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.views.imageviews.CustomImageView;

public final class DealerInfoLabeledButtonView_ViewBinding implements Unbinder {
    private DealerInfoLabeledButtonView target;

    public DealerInfoLabeledButtonView_ViewBinding(DealerInfoLabeledButtonView target, View source) {
        this.target = target;

        // This is a required lookup: if the id is absent or the view has another type, the call
        // throws, and the string names the field in the message.
        target.dealerInfoButtonImage = Utils.findRequiredViewAsType(source, R.id.image_dealer_info_button, "field 'dealerInfoButtonImage'", CustomImageView.class);
        target.dealerInfoButtonLabel = Utils.findRequiredViewAsType(source, R.id.label_dealer_info_button, "field 'dealerInfoButtonLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        DealerInfoLabeledButtonView target = this.target;
        // target is nulled before the fields, so a second unbind always reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dealerInfoButtonImage = null;
        target.dealerInfoButtonLabel = null;
    }
}
