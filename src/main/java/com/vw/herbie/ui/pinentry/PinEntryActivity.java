/*
 * Collects a four-digit PIN on a wearable screen and hands it to a PinEntryPresenter once it is
 * complete. Views are bound only after the WatchViewStub inflates its layout. Each digit tap
 * appends the tapped button's text to enteredPin, and the label shows one dot per digit. After the
 * fourth digit, further taps are ignored until clearPin empties both strings, which also makes the
 * next tap restyle the label.
 */
package com.vw.herbie.ui.pinentry;

import android.os.Bundle;
import android.support.wearable.view.WatchViewStub;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.ui.BaseWearActivity;

public final class PinEntryActivity extends BaseWearActivity implements PinEntryView {

    @BindView(R.id.pin_button_0) public TextView pinButton0;
    @BindView(R.id.pin_button_1) public TextView pinButton1;
    @BindView(R.id.pin_button_2) public TextView pinButton2;
    @BindView(R.id.pin_button_3) public TextView pinButton3;
    @BindView(R.id.pin_button_4) public TextView pinButton4;
    @BindView(R.id.pin_button_5) public TextView pinButton5;
    @BindView(R.id.pin_button_6) public TextView pinButton6;
    @BindView(R.id.pin_button_7) public TextView pinButton7;
    @BindView(R.id.pin_button_8) public TextView pinButton8;
    @BindView(R.id.pin_button_9) public TextView pinButton9;
    @BindView(R.id.pin_entry_label) public TextView pinEntryLabel;

    /**
     * Holds the digits typed so far; its length never exceeds four, because pinButtonTapped
     * returns early once it reaches four.
     */
    private String enteredPin = "";
    /**
     * Mirrors enteredPin with one dot per digit; an empty value means no digit has been entered
     * since the last clear.
     */
    private String pinLabelText = "";

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already set while the base class's
        // onCreate runs.
        this.retainOnConfigChange = false;

        super.onCreate(savedInstanceState);

        // The button and label fields are bound only inside this callback, after the stub has
        // inflated its layout; until then they are null.
        WatchViewStub stub = (WatchViewStub) findViewById(R.id.watch_view_stub);
        stub.setOnLayoutInflatedListener(new WatchViewStub.OnLayoutInflatedListener() {
            @Override
            public void onLayoutInflated(WatchViewStub stub) {
                ButterKnife.bind(PinEntryActivity.this, stub);
            }
        });
    }

    public PinEntryPresenter newPresenter() {
        return new PinEntryPresenterImpl(AppEventManager.getInstance());
    }

    @OnClick({R.id.pin_button_0, R.id.pin_button_1, R.id.pin_button_2, R.id.pin_button_3, R.id.pin_button_4,
            R.id.pin_button_5, R.id.pin_button_6, R.id.pin_button_7, R.id.pin_button_8, R.id.pin_button_9})
    public void pinButtonTapped(TextView pinButton) {
        // Example: taps on 1, 2, 3, 4 give enteredPin "1234" and a four-dot label, and
        // submitPin("1234") runs once, on the fourth tap; a fifth tap returns here.
        if (isPinComplete()) {
            return;
        }
        configurePinLabel();
        // The digit comes from the button's visible text, not from its id.
        this.enteredPin = this.enteredPin + pinButton.getText().toString();
        updatePinLabel();
        if (isPinComplete()) {
            ((PinEntryPresenter)getPresenter()).submitPin(this.enteredPin);
        }
    }

    private void updatePinLabel() {
        this.pinLabelText = this.pinLabelText + "\u00b7";
        this.pinEntryLabel.setText(this.pinLabelText);
    }

    private void configurePinLabel() {
        // Styling happens only for the first digit after a clear, since later calls see a
        // non-empty label.
        if (pinLabelText.length() > 0) {
            return;
        }
        // This reads the large dots text size; the value is in pixels, hence COMPLEX_UNIT_PX.
        float largeTextSize = getResources().getDimension(R.dimen.pin_entry_label_dots_large_text_size);
        int gravity = getResources().getInteger(R.integer.pin_entry_label_dots_gravity);
        this.pinEntryLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, largeTextSize);
        this.pinEntryLabel.setGravity(gravity);
    }

    @Override
    public void clearPin() {
        // Emptying pinLabelText also re-arms configurePinLabel; the label keeps the text size and
        // gravity that configurePinLabel set.
        this.enteredPin = "";
        this.pinLabelText = "";
        this.pinEntryLabel.setText(this.pinLabelText);
    }

    private boolean isPinComplete() {
        return enteredPin.length() == 4;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pin_entry;
    }

}
