/*
 * Shows the lock command's state on a Wear button in the same way as the unlock button. The
 * presenter from providePresenter observes between onStart and onStop and calls showLocking,
 * showUnknown or showLockIdle. These set the text and image that getCommandText and
 * getButtonDrawable return, then call refreshView.
 */
package com.vw.herbie.ui.actions.unlock;

import android.graphics.drawable.Drawable;

import butterknife.BindDrawable;
import butterknife.BindString;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.ui.actions.WearCommandActionFragment;

/**
 * Wear command button for locking; it mirrors the unlock fragment, and getCommandText can be null
 * before the first state arrives.
 */
public class LockActionFragment extends WearCommandActionFragment implements LockActionView {

    @BindDrawable(R.drawable.ic_lg_lock)
    protected Drawable lockActionButtonImageDrawable;
    @BindString(R.string.action_command_lock)
    protected String lockActionButtonText;
    @BindString(R.string.action_command_locking)
    protected String lockingText;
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

    public LockActionPresenter providePresenter() {
        return new LockActionPresenterImpl(AppEventManager.getInstance());
    }


    @Override
    public void onStart() {
        ((LockActionPresenter) getPresenter()).startObserving();
        super.onStart();
    }

    @Override
    public void onStop() {
        ((LockActionPresenter) getPresenter()).stopObserving();
        super.onStop();
    }

    @Override
    public void showLocking(boolean flag) {
        // The button is enabled both while locking and when ready. flag true picks the locking
        // label and false the lock label, with one image for both.
        setButtonEnabled(true);
        statusImage = lockActionButtonImageDrawable;
        statusText = flag ? lockingText : lockActionButtonText;
        refreshView();
    }

    @Override
    public void showUnknown() {
        statusText = unknownText;
        statusImage = lockActionButtonImageDrawable;
        // The unknown state switches to the disabled style rather than calling setButtonEnabled.
        setDisabledButtonStyle();
        refreshView();
    }


    @Override
    public void showLockIdle() {
        // Only the enabled flag changes here. The earlier text and image remain, or stay null if
        // no state has been shown yet.
        setButtonEnabled(false);
        refreshView();
    }

}
