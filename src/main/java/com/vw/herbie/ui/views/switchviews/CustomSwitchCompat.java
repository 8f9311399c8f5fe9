/*
 * SwitchCompat whose thumb and track colours come from six colour resources and are set as tint
 * lists at construction. Each constructor calls initTintLists, which binds the colour fields
 * through CustomSwitchCompat_ViewBinding. It then builds one colour state list for the thumb and
 * one for the track from a shared table of three states.
 */
package com.vw.herbie.ui.views.switchviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.verizontelematics.vwcarnet.R;

public class CustomSwitchCompat extends SwitchCompat {

    // **********************************************************************************
    // ********************************** Class members *********************************
    // **********************************************************************************

    @BindColor(R.color.switch_compat_custom_thumb_disabled)   protected int thumbDisabledColor;
    @BindColor(R.color.switch_compat_custom_thumb_checked)    protected int thumbCheckedColor;
    @BindColor(R.color.switch_compat_custom_thumb_unchecked)  protected int thumbUncheckedColor;
    @BindColor(R.color.switch_compat_custom_track_disabled)   protected int trackDisabledColor;
    @BindColor(R.color.switch_compat_custom_track_checked)    protected int trackCheckedColor;
    @BindColor(R.color.switch_compat_custom_track_unchecked)  protected int trackUncheckedColor;

    // **********************************************************************************
    // ***************************** Constructor methods ********************************
    // **********************************************************************************

    public CustomSwitchCompat(Context context) {
        super(context);
        initTintLists();
    }

    public CustomSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTintLists();
    }

    public CustomSwitchCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTintLists();
    }

    // **********************************************************************************
    // ***************************************** Init ***********************************
    // **********************************************************************************

    private void initTintLists() {
        // Must run first, because the six colour fields stay zero until bound.
        ButterKnife.bind(this);

        // ColorStateList uses the first row that matches, so order matters, and a minus sign means
        // the state must be absent. A disabled, checked switch lacks state_enabled and gets the
        // disabled colour. An enabled, unchecked one fails rows one and two and matches the third.
        // Any state set either has state_checked or lacks it, so some row always matches.
        final int[][] states = new int[][] {
            new int[] {-android.R.attr.state_enabled},  // disabled
            new int[] { android.R.attr.state_checked},  // checked
            new int[] {-android.R.attr.state_checked},  // unchecked
        };
        // Entry i of each colour array belongs to row i of states.
        final int[] thumbColors = new int[] {
            thumbDisabledColor,
            thumbCheckedColor,
            thumbUncheckedColor,
        };
        final int[] trackColors = new int[] {
            trackDisabledColor,
            trackCheckedColor,
            trackUncheckedColor,
        };

        // Thumb and track share the state rows but use separate colour arrays, so each gets its
        // own tint per state.
        setThumbTintList(new ColorStateList(states, thumbColors));
        setTrackTintList(new ColorStateList(states, trackColors));
    }
}
