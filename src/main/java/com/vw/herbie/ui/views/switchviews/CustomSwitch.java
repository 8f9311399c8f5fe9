/*
 * Composite switch made of a SwitchCompat thumb inside a track layout, with a text label on each
 * side, inflated from a layout and bound to fields through CustomSwitch_ViewBinding. Checkable
 * calls go straight to the thumb, whose checked flag is the only checked state kept. Every thumb
 * change updates the selected state of the track and labels. It reaches the registered listener
 * only when it comes from a press on the thumb while inner-click mode is off. In inner-click mode,
 * a click listener on the inner layout handles taps instead.
 */
package com.vw.herbie.ui.views.switchviews;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.verizontelematics.vwcarnet.R;

public class CustomSwitch extends RelativeLayout implements Checkable {

    // **********************************************************************************
    // ********************************** Class members *********************************
    // **********************************************************************************

    @BindView(R.id.switch_track_layout) protected RelativeLayout switchTrackLayout;
    @BindView(R.id.switch_thumb)        protected SwitchCompat   switchThumb;
    @BindView(R.id.switch_inner_layout) protected LinearLayout   switchInnerLayout;
    @BindView(R.id.switch_text_left)    protected TextView       switchTextLeft;
    @BindView(R.id.switch_text_right)   protected TextView       switchTextRight;

    /**
     * Receives only user-driven changes. Programmatic setChecked or toggle calls leave the thumb
     * unpressed, so they are not reported here.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    /**
     * True between enableInnerClick and disableInnerClick. While it is set, thumb changes are not
     * forwarded to checkedChangeListener.
     */
    private boolean customClickMode;

    // **********************************************************************************
    // ******************************** Constructor methods *****************************
    // **********************************************************************************

    public CustomSwitch(Context context) {
        super(context);
        initView(context);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // **********************************************************************************
    // *************************************** Checkable ********************************
    // **********************************************************************************

    @Override
    public void setEnabled(boolean enabled) {
        // The enabled state is pushed to the thumb, the track and both labels.
        switchThumb.setEnabled(enabled);
        switchTrackLayout.setEnabled(enabled);
        switchTextLeft.setEnabled(enabled);
        switchTextRight.setEnabled(enabled);
    }

    @Override
    public boolean isChecked() {
        return switchThumb.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        switchThumb.setChecked(checked);
    }

    @Override
    public void toggle() {
        // Goes through the thumb's setChecked, so the inner change listener runs and the selected
        // state follows.
        switchThumb.setChecked(!switchThumb.isChecked());
    }

    // **********************************************************************************
    // *************************************** Actions **********************************
    // **********************************************************************************

    public void setListener(CompoundButton.OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    public void enableInnerClick(View.OnClickListener onClickListener) {
        // The thumb stops taking focus while the inner layout's click listener handles input.
        switchThumb.setFocusable(false);
        customClickMode = true;
        switchInnerLayout.setOnClickListener(onClickListener);
    }

    public void disableInnerClick() {
        switchThumb.setFocusable(true);
        customClickMode = false;
        switchInnerLayout.setOnClickListener(null);
        // setOnClickListener(null) does not undo the clickability the earlier listener turned on,
        // so it is cleared explicitly.
        switchInnerLayout.setClickable(false);
    }

    // **********************************************************************************
    // *************************************** Init *************************************
    // **********************************************************************************

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view, so the fields are bound from its own
        // children. This must come before the thumb listener below uses switchThumb.
        ButterKnife.bind(inflater.inflate(R.layout.switch_custom, this, true));

        switchThumb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // isPressed tells a touch on the thumb apart from changes made in code.
                if (checkedChangeListener != null && switchThumb.isPressed() && !customClickMode) {
                    checkedChangeListener.onCheckedChanged(compoundButton, isChecked);
                }
                // Runs for user and programmatic changes alike, so the track and labels always
                // match the thumb after a change.
                updateSelectedState();
            }
        });
    }

    /**
     * Selected mirrors checked, so state-list resources on the track and labels can style the
     * checked side.
     */
    private void updateSelectedState() {
        switchTrackLayout.setSelected(switchThumb.isChecked());
        switchTextLeft.setSelected(switchThumb.isChecked());
        switchTextRight.setSelected(switchThumb.isChecked());
    }
}
