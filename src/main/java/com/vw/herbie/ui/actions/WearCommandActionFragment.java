/*
 * Tap-to-send command button for a watch screen: a tap starts a DelayedConfirmationView countdown
 * and a second tap cancels it, and when the countdown ends the fragment shows a success
 * ConfirmationActivity and asks the presenter to send the command. commandActive tracks whether a
 * countdown is running, and normalButtonColor and pressedButtonColor hold the colours used when
 * resetting and starting it; the disable and enable methods rewrite those fields. Subclasses
 * supply the label, the icon and the presenter.
 */
package com.vw.herbie.ui.actions;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.wearable.activity.ConfirmationActivity;
import android.support.wearable.view.DelayedConfirmationView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.BaseFragment;

public abstract class WearCommandActionFragment<V extends CommandActionView, P extends CommandActionPresenter<V>>
        extends BaseFragment<V, P>
        implements DelayedConfirmationView.DelayedConfirmationListener, CommandActionView {

    @BindColor(R.color.wear_button_normal)
    protected int normalButtonColor;

    @BindColor(R.color.wear_button_pressed)
    protected int pressedButtonColor;

    @BindColor(R.color.wear_delay_button_disabled)
    protected int disabledDelayConfirmationColor;

    @BindView(R.id.command_action_text)
    protected TextView commandActionText;

    @BindView(R.id.command_action_delayed_confirmation)
    protected DelayedConfirmationView delayedConfirmationView;

    /**
     * True from startCountdown until cancelCountdown; decides whether a tap starts or cancels a
     * countdown.
     */
    private boolean commandActive;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_command_action;
    }

    @Override
    public void onStart() {
        super.onStart();
        delayedConfirmationView.setImageDrawable(getButtonDrawable());
        commandActionText.setText(getCommandText());
    }

    // Shows the confirmation screen and sends the command.
    @Override
    public void onTimerFinished(View view) {
        try {
            String message = getCommandText() + getString(R.string.action_command_suffix);

            Intent intent = new Intent(getContext(), ConfirmationActivity.class);
            intent.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE, ConfirmationActivity.SUCCESS_ANIMATION);
            intent.putExtra(ConfirmationActivity.EXTRA_MESSAGE, message);
            startActivity(intent);

            // The cancelCountdown call after sending resets the view and clears both the listener
            // and commandActive, so the next tap starts a fresh countdown.
            getPresenter().sendCommand();

            cancelCountdown();
        } catch (IllegalStateException ise) {
            timber.log.Timber.w(ise.toString());
        }
    }

    @Override
    public void onTimerSelected(View view) {
    }

    // Detaches and reattaches this fragment to rebuild its view.
    @Override
    public void refreshFragment() {
        getFragmentManager()
                .beginTransaction()
                .detach(this)
                .attach(this)
                .commit();
    }

    /**
     * This overwrites the bound colours, so later countdown resets also draw a clear circle until
     * setButtonEnabled(true) restores them.
     */
    public void setDisabledButtonStyle() {
        normalButtonColor = getResources().getColor(R.color.wear_clear, null);
        pressedButtonColor = getResources().getColor(R.color.wear_clear, null);
        delayedConfirmationView.setCircleColor(normalButtonColor);
        delayedConfirmationView.setCircleBorderColor(getResources().getColor(R.color.wear_white, null));
        delayedConfirmationView.setCircleBorderWidth(
                getResources().getDimension(R.dimen.command_action_button_disabled_border_width)
        );
        delayedConfirmationView.setProgress(100f);
    }

    public void setButtonEnabled(boolean enabled) {
        // Enabling reloads the bound colours, which undoes setDisabledButtonStyle; disabling only
        // repaints the circle and leaves the stored colours untouched, so a later cancelCountdown
        // repaints with normalButtonColor.
        if (enabled) {
            normalButtonColor = getResources().getColor(R.color.wear_button_normal, null);
            pressedButtonColor = getResources().getColor(R.color.wear_button_pressed, null);
            delayedConfirmationView.setCircleColor(normalButtonColor);
        } else {
            delayedConfirmationView.setCircleColor(disabledDelayConfirmationColor);
        }
    }

    public void refreshView() {
        delayedConfirmationView.setImageDrawable(getButtonDrawable());
        commandActionText.setText(getCommandText());
    }

    public void startCountdown() {
        // The duration is re-read on each start so a subclass override applies; the default is
        // 2000 ms.
        delayedConfirmationView.setTotalTimeMs(getCountdownDurationMs());
        // While counting, the icon becomes a cancel image; cancelCountdown restores
        // getButtonDrawable.
        delayedConfirmationView.setImageResource(R.drawable.ic_full_cancel);
        delayedConfirmationView.setCircleColor(pressedButtonColor);
        // The listener is attached only for this run, so onTimerFinished fires only for a
        // countdown started here; cancelCountdown detaches it again.
        delayedConfirmationView.setListener(this);
        delayedConfirmationView.start();
        commandActive = true;
    }

    @OnClick(R.id.command_action_frame)
    protected void commandActionTapped(View view) {
        // Taps are ignored while the presenter reports a command in flight, so they neither start
        // nor cancel a countdown.
        if (getPresenter().isCommandPending()) return;
        if (!commandActive) {
            startCountdown();
        } else {
            cancelCountdown();
        }
    }

    protected void cancelCountdown() {
        delayedConfirmationView.setListener(null);
        delayedConfirmationView.reset();
        delayedConfirmationView.setImageDrawable(getButtonDrawable());
        delayedConfirmationView.setCircleColor(normalButtonColor);
        commandActive = false;
    }

    protected int getCountdownDurationMs() {
        return 2000;
    }

    public abstract String getCommandText();

    public abstract Drawable getButtonDrawable();

}
