/*
 * Lays out one notification row, a title and a switch, inflated into this LinearLayout and bound
 * with ButterKnife. The row stores the entry name it stands for and passes it with the new state
 * to a listener only when the user presses the switch itself. Changes made through toggleSwitch or
 * setPushNotificationSwitchChecked are not reported, so callers must pass those on themselves.
 */
package com.vw.herbie.ui.vehicleoptionsflow.pushnotification;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.verizontelematics.vwcarnet.R;

public class PushNotificationRowView extends LinearLayout {

    @BindView(R.id.label_notification_title) protected TextView notificationTitle;
    @BindView(R.id.switch_notification_control) protected SwitchCompat notificationSwitch;

    private OnManualSwitchChangeListener switchListener;
    private String pushNotificationType;

    public interface OnManualSwitchChangeListener {
        void onManualChange(boolean status, String pushNotificationType);
    }

    public PushNotificationRowView(Context context) {
        super(context);
        initView();
    }

    public PushNotificationRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.row_push_notification, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Clickable and enabled move together, so a row that is not clickable also shows as disabled.
     */
    @Override public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        setEnabled(clickable);
    }

    public void setNotificationTitle(String title) {
        notificationTitle.setText(title);
    }

    /**
     * The switch's checked-change callback fires, but it is filtered out because the switch is not
     * pressed.
     */
    public void toggleSwitch() {
        notificationSwitch.toggle();
    }

    public void setPushNotificationSwitchChecked(boolean checked) {
        notificationSwitch.setChecked(checked);
    }

    public boolean isSwitchChecked() {
        return notificationSwitch.isChecked();
    }

    public void setPushNotificationSwitchManuallyChangedListener(OnManualSwitchChangeListener listener) {
        switchListener = listener;
    }

    public void setPushNotificationType(String type) {
        pushNotificationType = type;
    }

    public void setPushNotificationEnabled(boolean enabled) {
        notificationSwitch.setEnabled(enabled);
    }

    /**
     * Takes a color resource id, which is resolved here, not a color value.
     */
    public void setNotificationTitleColor(int resId) {
        notificationTitle.setTextColor(ContextCompat.getColor(getContext(), resId));
    }

    public String getPushNotificationType() {
        return pushNotificationType;
    }

    @OnCheckedChanged(R.id.switch_notification_control)
    protected void notificationSwitchToggled(boolean selected) {
        // Only report changes made by the user pressing the switch itself
        if (notificationSwitch.isPressed() && switchListener != null) {
            // The type is null until setPushNotificationType has been called.
            switchListener.onManualChange(selected, getPushNotificationType());
        }
    }
}
