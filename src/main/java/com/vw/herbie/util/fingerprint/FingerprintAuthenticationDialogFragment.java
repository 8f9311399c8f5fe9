/*
 * A dialog that runs one fingerprint scan each time it comes to the foreground. onResume starts
 * authentication with a fresh CancellationSignal and onPause cancels it. The system callbacks
 * dismiss the dialog and report to the FingerprintListener. The listener and the crypto object are
 * plain fields, filled by newInstance and setCryptoObject, so they must be set before the dialog
 * is shown and are lost when the system recreates the fragment.
 */
package com.vw.herbie.util.fingerprint;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;

import com.verizontelematics.vwcarnet.R;

/**
 * Asks for a fingerprint while shown: the crypto object is authenticated with
 * {@link FingerprintManager}, and the listener hears of success or failure.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAuthenticationDialogFragment extends DialogFragment {

    private FingerprintCallbacks.FingerprintListener listener;
    private FingerprintManager.CryptoObject cryptoObject;
    /**
     * Non-null only between onResume and onPause. onAuthenticationError relies on this to tell a
     * cancellation from a real error.
     */
    private CancellationSignal cancellationSignal;

    /**
     * Stores the listener in a field rather than in the fragment arguments, which is why a
     * recreated instance has none.
     */
    public static FingerprintAuthenticationDialogFragment newInstance(
            FingerprintCallbacks.FingerprintListener listener) {
        FingerprintAuthenticationDialogFragment fragment = new FingerprintAuthenticationDialogFragment();
        fragment.listener = listener;
        return fragment;
    }

    /**
     * Must be called before the dialog resumes, since onResume passes this object to authenticate.
     */
    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cancel button has no listener, so pressing it only dismisses the dialog. The pending
        // scan is then cancelled through onPause.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_title_fingerprint)
                .setMessage(R.string.dialog_message_fingerprint)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listener == null) {
            // Recreated by the system without the caller's listener; nothing can hear the result.
            dismissAllowingStateLoss();
            return;
        }
        // A new signal each time, because a signal that onPause has cancelled stays cancelled.
        cancellationSignal = new CancellationSignal();
        FingerprintManager manager = getActivity().getSystemService(FingerprintManager.class);
        // Flags 0 and a null handler, so the callbacks arrive on the main thread, where the
        // fragment's fields are also changed.
        manager.authenticate(cryptoObject, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                // Dismisses before notifying, so the listener can move on to its next screen
                // without the dialog still on top.
                dismissAllowingStateLoss();
                listener.onFingerprintAuthenticated();
            }

            @Override
            public void onAuthenticationFailed() {
                // A fingerprint that was not recognised: the dialog stays open and the scan goes
                // on, so the user can try again.
                listener.showFingerprintFailure();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Cancelling in onPause reports an error too; only other errors are failures.
                if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                    dismissAllowingStateLoss();
                    listener.showFingerprintFailure();
                }
            }
        }, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cancellationSignal != null) {
            // Stops the scan while the dialog is not in the foreground. Clearing the field
            // afterwards means the error that the cancellation reports later finds no signal and
            // is ignored.
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
