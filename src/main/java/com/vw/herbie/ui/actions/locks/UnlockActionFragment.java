/*
 * Shows the unlock command's state on a Wear button. The presenter from providePresenter observes
 * between onStart and onStop and calls showUnlocking, showUnknown or showUnlockIdle. Those methods
 * set statusText and statusImage, which getCommandText and getButtonDrawable return to the base
 * fragment, and then call refreshView.
 */
package com.vw.herbie.ui.actions.locks;

import android.graphics.drawable.Drawable;

import butterknife.BindDrawable;
import butterknife.BindString;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.ui.actions.WearCommandActionFragment;

/**
 * Wear command button for unlocking; it has no idle text of its own, and getCommandText can return
 * null until a state is shown.
 */
public class UnlockActionFragment extends WearCommandActionFragment implements UnlockActionView {

    @BindDrawable(R.drawable.ic_lg_unlock)
    protected Drawable unlockActionButtonImageDrawable;
    @BindString(R.string.action_command_unlock)
    protected String unlockActionButtonText;
    @BindString(R.string.action_command_unlocking)
    protected String unlockingText;
    @BindString(R.string.label_status_unknown)
    protected String unknownText;

    private Drawable statusImage;
    private String statusText;

    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    public String getCommandText() {
        return statusText;
    }


    @Override
    public Drawable getButtonDrawable() {
        return statusImage;
    }


    public UnlockActionPresenter providePresenter() {
        return new UnlockActionPresenterImpl(AppEventManager.getInstance());
    }

    @Override
    public void onStart() {
        ((UnlockActionPresenter) getPresenter()).startObserving();
        super.onStart();
    }


    @Override
    public void onStop() {
        ((UnlockActionPresenter) getPresenter()).stopObserving();
        super.onStop();
    }


    @Override
    public void showUnlocking(boolean flag) {
        // Both the in-progress and the ready state keep the button enabled. flag true shows the
        // unlocking label and false shows the plain unlock label, with the same image either way.
        setButtonEnabled(true);
        statusImage = unlockActionButtonImageDrawable;
        statusText = flag ? unlockingText : unlockActionButtonText;
        refreshView();
    }

    @Override
    public void showUnknown() {
        statusText = unknownText;
        statusImage = unlockActionButtonImageDrawable;
        // The unknown state uses the disabled style instead of calling setButtonEnabled.
        setDisabledButtonStyle();
        refreshView();
    }

    @Override
    public void showUnlockIdle() {
        // Idle only disables the button. The text and image stay as the previous state left them.
        setButtonEnabled(false);
        refreshView();
    }

}
