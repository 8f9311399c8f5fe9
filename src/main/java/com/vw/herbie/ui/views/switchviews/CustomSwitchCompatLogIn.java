/*
 * SwitchCompat built the same way as CustomSwitchCompat, with the same three-row state table, but
 * its colour fields are bound through CustomSwitchCompatLogIn_ViewBinding. Each constructor calls
 * initTintLists, which binds the colours and sets one tint list on the thumb and one on the track.
 */
package com.vw.herbie.ui.views.switchviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.verizontelematics.vwcarnet.R;

public class CustomSwitchCompatLogIn extends SwitchCompat {

    // **********************************************************************************
    // ********************************** Class members *********************************
    // **********************************************************************************

    @BindColor(R.color.switch_compat_custom_thumb_disabled)   protected int thumbDisabledColor;
    /**
     * Reads the same resource as thumbUncheckedColor, so the thumb keeps one colour whether
     * checked or not. Only the track, with its own checked resource, shows the checked state.
     */
    @BindColor(R.color.switch_compat_custom_thumb_unchecked)  protected int thumbCheckedColor;
    @BindColor(R.color.switch_compat_custom_thumb_unchecked)  protected int thumbUncheckedColor;
    @BindColor(R.color.switch_compat_custom_track_disabled)   protected int trackDisabledColor;
    @BindColor(R.color.switch_compat_custom_track_checked_log_in)    protected int trackCheckedColor;
    @BindColor(R.color.switch_compat_custom_track_unchecked)  protected int trackUncheckedColor;

    // **********************************************************************************
    // ***************************** Constructor methods ********************************
    // **********************************************************************************

    public CustomSwitchCompatLogIn(Context context) {
        super(context);
        initTintLists();
    }

    public CustomSwitchCompatLogIn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTintLists();
    }

    public CustomSwitchCompatLogIn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTintLists();
    }

    // **********************************************************************************
    // ***************************************** Init ***********************************
    // **********************************************************************************

    private void initTintLists() {
        // Binds the six colour fields before they are copied into the arrays below; until then
        // they are all zero.
        ButterKnife.bind(this);

        // The first matching row wins. Disabled takes precedence over checked, and the third row
        // catches every enabled, unchecked state.
        final int[][] states = new int[][] {
            new int[] {-android.R.attr.state_enabled},  // disabled
            new int[] { android.R.attr.state_checked},  // checked
            new int[] {-android.R.attr.state_checked},  // unchecked
        };
        // The checked and unchecked entries here hold the same colour value.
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

        // Set only once here. From then on the state lists pick the colour on each drawable state
        // change with no further code.
        setThumbTintList(new ColorStateList(states, thumbColors));
        setTrackTintList(new ColorStateList(states, trackColors));
    }
}
