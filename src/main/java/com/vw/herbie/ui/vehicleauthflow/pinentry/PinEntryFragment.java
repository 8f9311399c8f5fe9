/*
 * Shows PIN entry for one vehicle passed as a fragment argument. It forwards PIN changes,
 * forgot-PIN clicks and fingerprint success to PinEntryPresenter, which drives labels, progress,
 * errors and enabled state through PinEntryView. On Android N and later, onCreate creates an AES
 * key in the Android keystore that needs user authentication, but only when the device has a
 * secure lock screen and enrolled fingerprints. When the presenter asks for fingerprint
 * authentication, a cipher is initialised with that key and wrapped in a CryptoObject for a
 * fingerprint dialog, whose success comes back through onFingerprintAuthenticated.
 */
package com.vw.herbie.ui.vehicleauthflow.pinentry;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.data.api.UserAuthenticatedApi;
import com.vw.herbie.data.api.VehicleAuthenticatedApi;
import com.vw.herbie.PrefsSessionStore;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;
import com.vw.herbie.ui.BaseFragment;
import com.vw.herbie.ui.ToolbarHelperProvider;
import com.vw.herbie.ui.views.textviews.PinEditText;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DialogFactory;
import com.vw.herbie.util.fingerprint.FingerprintAuthenticationDialogFragment;
import com.vw.herbie.util.fingerprint.FingerprintCallbacks;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class PinEntryFragment extends BaseFragment implements PinEntryView, FingerprintCallbacks.FingerprintListener {

    /**
     * Argument key for the Parcelable vehicle read in createPresenter.
     */
    private static final String ARGUMENT_BASE_VEHICLE = "PinEntryFragment.BASE_VEHICLE";
    /**
     * Keystore alias; createKey and initCipher must use the same alias.
     */
    private static final String KEY_NAME = "b422b202-53a0-11e8-9c2d-fa7ae01bbebc";
    /**
     * Tag for the fingerprint dialog in the activity's framework FragmentManager.
     */
    private static final String DIALOG_FRAGMENT_TAG = "PinEntryFragment.DIALOG_FRAGMENT_TAG";
    /**
     * Format applied to the vehicle ID in setVehicleId.
     */
    @BindString(R.string.account_number_format_string) protected String idFormatString;
    @BindString(R.string.fingerprint_device_not_secure) protected String deviceNotSecureText;
    @BindString(R.string.fingerprint_not_register) protected String fingerprintNotRegisterText;
    @BindString(R.string.label_title_fingerprint_generic_error) protected String fingerprintGenericErrorMessage;

    @BindView(R.id.label_vehicle_name) protected TextView vehicleNameLabel;
    @BindView(R.id.label_vehicle_id) protected TextView vehicleIdLabel;
    @BindView(R.id.label_session_expired_information) protected TextView sessionExpiredInformationLabel;
    @BindView(R.id.field_pin) protected PinEditText pinField;
    @BindView(R.id.button_forgot_pin) protected Button forgotPinButton;
    @BindView(R.id.progress_indicator) protected View progressIndicator;
    /**
     * keyStore, keyGenerator and cipher are set only in onCreate on Android N and later; each
     * stays null below N or if its lookup fails.
     */
    private KeyStore keyStore;
    private KeyGenerator keyGenerator;
    private Cipher cipher = null;

    /**
     * The vehicle must be Parcelable; createPresenter reads it back from these arguments.
     */
    public static PinEntryFragment newInstance(BaseVehicle vehicle) {
        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_BASE_VEHICLE, vehicle);
        PinEntryFragment fragment = new PinEntryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // The host activity must implement ToolbarHelperProvider; a ClassCastException is
            // rethrown as IllegalStateException naming the activity.
            ToolbarHelperProvider parentActivity = (ToolbarHelperProvider) getActivity();
            parentActivity.getToolbarHelper().setTitleRes(R.string.label_title_enter_pin, true);
        } catch (ClassCastException e) {
            throw new IllegalStateException(getActivity().toString() + " must implement ToolbarHelperProvider", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setInvalidatedByBiometricEnrollment exists only from API 24 (N), so all fingerprint
        // setup is skipped on older versions.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            return;
        }
        // Android keystore that holds the fingerprint key
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            timber.log.Timber.e(e);
        }

        // Generator for AES keys kept in the Android keystore
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            timber.log.Timber.e(e);
        }

        try {
            // Builds the transformation "AES/CBC/PKCS7Padding", which must match the block mode
            // and padding given to the key in createKey.
            cipher = Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES + "/"
                            + KeyProperties.BLOCK_MODE_CBC + "/"
                            + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException |
                NoSuchPaddingException e) {
            timber.log.Timber.e(e);
        }

        // System services looked up by class, an API 23 form.
        KeyguardManager keyguardManager = getActivity().getSystemService(KeyguardManager.class);
        FingerprintManager fingerprintManager = getActivity().getSystemService(FingerprintManager.class);

        // isDeviceSecure is false without a PIN, pattern, password or SIM lock; a long toast is
        // shown and no key is created.
        if (!keyguardManager.isDeviceSecure()) {
            Toast.makeText(getActivity(), getString(R.string.fingerprint_device_not_secure),
                    Toast.LENGTH_LONG).show();
            return;
        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
            Toast.makeText(getActivity(), getString(R.string.fingerprint_not_register),
                    Toast.LENGTH_LONG).show();
            return;
        } else
            createKey(KEY_NAME, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each change the field reports calls onPinSubmitted; the pin argument is not passed on,
        // and the presenter reads the value through getPin.
        pinField.setPinListener(new PinEditText.PinListener() {
            @Override
            public void onPinChanged(String pin) {
                ((PinEntryPresenter) presenter).onPinSubmitted();
            }
        });

    }

    @Override
    public PinEntryPresenter createPresenter() {
        // The vehicle comes from newInstance's arguments; the presenter also gets app-wide
        // singletons for events, both APIs and the session store.
        BaseVehicle baseVehicle = getArguments().getParcelable(ARGUMENT_BASE_VEHICLE);
        return new PinEntryPresenterImpl(baseVehicle, AppEventManager.getInstance(),
                UserAuthenticatedApi.getSharedInstance(), VehicleAuthenticatedApi.getSharedInstance(),
                PrefsSessionStore.getInstance());
    }

    @Override
    public String getPin() {
        return pinField.getPin();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void setVehicleName(String name) {
        vehicleNameLabel.setText(name);
    }

    @Override
    public void setVehicleId(String vehicleId) {
        // A null Locale applies no localization while substituting vehicleId into the format
        // string.
        vehicleIdLabel.setText(String.format((Locale) null, idFormatString, vehicleId));
    }

    @Override
    public void setSessionExpiredVisible(boolean visible) {
        sessionExpiredInformationLabel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showGenericError() {
        DialogFactory dialogFactory = new DialogFactory(AppInfo.getInstance());
        // The generic error dialog uses the generic title and message string resources.
        showDialog(dialogFactory.createMessageDialog(getActivity(), getString(R.string.error_generic_message), getString(R.string.error_generic_title)));
    }

    @Override
    public void showInvalidPinToast() {
        Toast.makeText(getActivity(), R.string.error_invalid_pin, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNetworkError(NetworkingError error) {
        DialogFactory dialogFactory = new DialogFactory(AppInfo.getInstance());
        showDialog(dialogFactory.createNetworkErrorDialog(getActivity(), error));
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setForgotPinEnabled(boolean enabled) {
        forgotPinButton.setEnabled(enabled);
    }

    @Override
    public void setPinFieldEnabled(boolean enabled) {
        pinField.setEnabled(enabled);
    }

    @Override
    public void clearPin() {
        // Setting an empty string resets the field.
        pinField.setPin("");
    }

    @Override
    public void authenticateWithFingerprint() {
        // Uses the cipher and key alias prepared in onCreate.
        showFingerprintDialog(cipher, KEY_NAME);
    }

    @OnClick(R.id.button_forgot_pin)
    protected void onForgotPinButtonClicked() {
        ((PinEntryPresenter) presenter).onForgotPinClicked();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_pin_entry;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private void showFingerprintDialog(Cipher cipher, String keyName) {
        // The dialog is shown only when the cipher initialises; otherwise a short toast is shown.
        if (initCipher(cipher, keyName)) {
            FingerprintAuthenticationDialogFragment dialog = FingerprintAuthenticationDialogFragment.newInstance(this);
            // The crypto object is authenticated by the fingerprint.
            dialog.setCryptoObject(new FingerprintManager.CryptoObject(cipher));

            // Shown through the activity's framework FragmentManager under DIALOG_FRAGMENT_TAG.
            dialog.show(getActivity().getFragmentManager(), DIALOG_FRAGMENT_TAG);
        } else {
            Toast.makeText(getActivity(), fingerprintGenericErrorMessage,
                    Toast.LENGTH_SHORT).show();

        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private void createKey(String keyName, boolean invalidatedByBiometricEnrollment) {
        try {
            // load(null) initialises the AndroidKeyStore before keys are generated or read.
            keyStore.load(null);
            // Specify the operation(s) this key can be used for
            int purpose = KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT;

            // Encrypt/decrypt key with CBC and PKCS7, usable only after user authentication; these
            // settings must match the transformation built in onCreate.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName, purpose)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // Invalidate the key when a new fingerprint is enrolled, if requested.
            builder.setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment);
            // generateKey stores the new key in the Android keystore under keyName.
            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException
                | CertificateException | IOException e) {
            timber.log.Timber.e(e);
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private boolean initCipher(Cipher cipher, String keyName) {
        try {
            keyStore.load(null);
            // AndroidKeyStore keys have no password, hence the null.
            SecretKey key = (SecretKey) keyStore.getKey(keyName, null);
            // KeyPermanentlyInvalidatedException is thrown here when the key has been invalidated,
            // for example by a new fingerprint enrollment, since the key was created with
            // invalidation on enrollment.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            timber.log.Timber.e(e);
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            timber.log.Timber.e(e);
        }
        // Reached on any listed failure; the caller then shows a toast instead of the dialog.
        return false;
    }

    /**
     * Called by the fingerprint dialog through FingerprintListener.
     */
    @Override
    public void onFingerprintAuthenticated() {
        ((PinEntryPresenter) presenter).onFingerprintAuthenticated();
    }

    @Override
    public void showFingerprintFailure() {
        // Reuses the same generic fingerprint error text as a failed cipher initialisation.
        Toast.makeText(getActivity(), fingerprintGenericErrorMessage,
                Toast.LENGTH_SHORT).show();
    }
}
