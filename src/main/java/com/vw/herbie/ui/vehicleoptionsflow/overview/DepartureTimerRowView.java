/*
 * Renders one departure-timer row. The row has a header, charging and climate-control icons,
 * profile name, days/dates and time labels, a progress indicator, and either an on/off switch or
 * an expired label. Both constructors inflate the row layout into this view and then bind its
 * children, so every setter can be called right after construction. Callers push display state in
 * through the setters. The only thing flowing back out is a user-driven switch change, which goes
 * to the single registered TimerSwitchListener.
 */
package com.vw.herbie.ui.vehicleoptionsflow.overview;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.verizontelematics.vwcarnet.R;

public class DepartureTimerRowView
            extends RelativeLayout {

    @BindView(R.id.progress_indicator)
    protected View progressIndicator;
    @BindView(R.id.label_timer_header)
    protected TextView timerHeaderLabel;
    @BindView(R.id.icon_charging)
    protected ImageView chargingIcon;
    @BindView(R.id.icon_climate_control)
    protected ImageView climateControlIcon;
    @BindView(R.id.switch_timer)
    protected SwitchCompat timerSwitch;
    @BindView(R.id.label_expired)
    protected View expiredLabel;
    @BindView(R.id.label_timer_profile_name)
    protected TextView timerProfileNameLabel;
    @BindView(R.id.label_timer_days_dates)
    protected TextView timerDaysDatesLabel;
    @BindView(R.id.label_timer_time)
    protected TextView timerTimeLabel;

    /**
     * The single receiver for user switch changes; each set call replaces it, and while it is
     * null, switch changes are dropped.
     */
    private TimerSwitchListener timerSwitchListener;

    public DepartureTimerRowView(Context context) {
        super(context);

        initView();
    }

    public DepartureTimerRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * Inflation must come first: the layout is attached to this view, and binding then searches
     * this view's children by id, failing for any that are not yet present.
     */
    private void initView() {
        LayoutInflater.from(getContext())
                    .inflate(R.layout.row_departure_timer, this, true);

        ButterKnife.bind(this);
    }

    /**
     * This also changes the enabled state, so a non-clickable row is drawn disabled; setEnabled on
     * a ViewGroup does not cascade, so the switch keeps its own enabled state.
     */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);

        setEnabled(clickable);
    }

    public void setProgressIndicatorVisible(boolean progressIndicatorVisible) {
        progressIndicator.setVisibility(progressIndicatorVisible ? VISIBLE : GONE);
    }

    public void setHeaderText(String headerText) {
        timerHeaderLabel.setText(headerText);
    }

    public void setHeaderTextColor(int textColor) {
        timerHeaderLabel.setTextColor(textColor);
    }

    public void setTimerSwitchEnabled(boolean enabled) {
        timerSwitch.setEnabled(enabled);
    }

    public void toggleTimerSwitch() {
        timerSwitch.toggle();
    }

    public void setTimerSwitchChecked(boolean checked) {
        timerSwitch.setChecked(checked);
    }

    public boolean isTimerSwitchChecked() {
        return timerSwitch.isChecked();
    }

    public void setTimerSwitchManuallyChangedListener(TimerSwitchListener listener) {
        timerSwitchListener = listener;
    }

    public void setChargingIconVisible(boolean visible) {
        chargingIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setClimateControlIconVisible(boolean visible) {
        climateControlIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setProfileNameText(String profileNameText) {
        timerProfileNameLabel.setText(profileNameText);
    }

    public void setProfileNameTextColor(int textColor) {
        timerProfileNameLabel.setTextColor(textColor);
    }

    public void setDaysDatesText(String daysDatesText) {
        timerDaysDatesLabel.setText(daysDatesText);
    }

    public void setDaysDatesTextColor(int textColor) {
        timerDaysDatesLabel.setTextColor(textColor);
    }

    public void setTimeText(String timeText) {
        timerTimeLabel.setText(timeText);
    }

    public void setTimeTextColor(int textColor) {
        timerTimeLabel.setTextColor(textColor);
    }

    /**
     * Exactly one of the expired label and the switch is shown, and GONE frees the hidden one's
     * space.
     */
    public void setExpired(boolean expired) {
        expiredLabel.setVisibility(expired ? VISIBLE : GONE);
        timerSwitch.setVisibility(expired ? GONE : VISIBLE);
    }

    /**
     * This runs on every checked change, including setTimerSwitchChecked and toggleTimerSwitch
     * called from code. isPressed is true only while the user is touching the switch, so a call
     * such as setTimerSwitchChecked(true) from a presenter reaches no listener.
     */
    @OnCheckedChanged(R.id.switch_timer)
    protected void timerSwitchToggled(boolean checked) {
        if (timerSwitch.isPressed() && null != timerSwitchListener) {
            timerSwitchListener.onTimerSwitchChanged(checked);
        }
    }

    public interface TimerSwitchListener {
        void onTimerSwitchChanged(boolean checked);
    }
}
