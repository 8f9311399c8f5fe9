/*
 * Looks up the five child views of CustomSwitch by id and type and stores them in its fields, then
 * clears them again on unbind. CustomSwitch relies on these fields being set before it attaches
 * its thumb listener and before any Checkable or enable call. After unbind those calls would
 * dereference null fields.
 */
package com.vw.herbie.ui.views.switchviews;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public class CustomSwitch_ViewBinding<T extends CustomSwitch> implements Unbinder {
    protected T target;

    public CustomSwitch_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a wrong view type throws, and the message names
        // the field.
        target.switchTrackLayout = Utils.findRequiredViewAsType(source, R.id.switch_track_layout, "field 'switchTrackLayout'", RelativeLayout.class);
        target.switchThumb = Utils.findRequiredViewAsType(source, R.id.switch_thumb, "field 'switchThumb'", SwitchCompat.class);
        target.switchInnerLayout = Utils.findRequiredViewAsType(source, R.id.switch_inner_layout, "field 'switchInnerLayout'", LinearLayout.class);
        target.switchTextLeft = Utils.findRequiredViewAsType(source, R.id.switch_text_left, "field 'switchTextLeft'", TextView.class);
        target.switchTextRight = Utils.findRequiredViewAsType(source, R.id.switch_text_right, "field 'switchTextRight'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled before the fields, so a second unbind always reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.switchTrackLayout = null;
        target.switchThumb = null;
        target.switchInnerLayout = null;
        target.switchTextLeft = null;
        target.switchTextRight = null;
    }
}
