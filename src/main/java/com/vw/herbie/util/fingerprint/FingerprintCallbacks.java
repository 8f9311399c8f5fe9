/*
 * Holds only the interface through which the fingerprint dialog reports a successful scan or a
 * failed attempt.
 */
package com.vw.herbie.util.fingerprint;

/**
 * Callbacks from {@link FingerprintAuthenticationDialogFragment}.
 */
public final class FingerprintCallbacks {

    private FingerprintCallbacks() {
    }

    public interface FingerprintListener {

        void onFingerprintAuthenticated();

        void showFingerprintFailure();
    }
}
