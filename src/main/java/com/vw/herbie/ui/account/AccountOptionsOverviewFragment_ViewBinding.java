/*
 * Binds the account overview fragment to its inflated layout. It looks up three text views and
 * four tappable rows, and attaches click listeners that call the fragment's tap handlers. It also
 * loads three strings from resources into the fragment's fields. unbind reverses this once by
 * clearing the fragment's view fields and each row's listener; a second call throws.
 */
package com.vw.herbie.ui.account;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.views.textviews.FontTextView;

public final class AccountOptionsOverviewFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private AccountOptionsOverviewFragment target;

    /**
     * The rows are kept so unbind can remove their listeners.
     */
    private View signOutRow;
    private View termsRow;
    private View privacyRow;
    private View acknowledgementsRow;

    public AccountOptionsOverviewFragment_ViewBinding(
            final AccountOptionsOverviewFragment target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field or method name when the id is missing
        // or the view has the wrong type.
        target.signedInAsLabel = Utils.findRequiredViewAsType(source, R.id.label_signed_in_as, "field " +
                "'signedInAsLabel'", TextView.class);
        target.containerRowCopyright = Utils.findRequiredViewAsType(source, R.id.container_row_copyright,
                "field 'containerRowCopyright'", FontTextView.class);
        target.versionLabel = Utils.findRequiredViewAsType(source, R.id.version_label, "field 'versionLabel'",
                FontTextView.class);

        signOutRow = Utils.findRequiredView(source, R.id.row_sign_out,
                "method 'onSignOutRowTapped'");
        // The debouncing listener ignores taps that arrive in quick succession, so a double tap
        // does not run a handler twice.
        signOutRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSignOutRowTapped();
            }
        });
        termsRow = Utils.findRequiredView(source, R.id.row_terms,
                "method 'onTermsRowTapped'");
        termsRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTermsRowTapped();
            }
        });
        privacyRow = Utils.findRequiredView(source, R.id.row_privacy,
                "method 'onPrivacyRowTapped'");
        privacyRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPrivacyRowTapped();
            }
        });
        acknowledgementsRow = Utils.findRequiredView(source, R.id.row_acknowledgements,
                "method 'onAcknowledgementsRowTapped'");
        acknowledgementsRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAcknowledgementsRowTapped();
            }
        });

        // The strings are read from the root view's resources, so they follow the current
        // configuration.
        Resources res = source.getResources();
        target.signedInAsFormatString = res.getString(R.string.label_signed_in_as_format_string);
        target.labelRowCopyright = res.getString(R.string.label_row_copyright);
        target.copyrightSymbol = res.getString(R.string.copyright_symbol);
    }

    @Override
    public void unbind() {
        AccountOptionsOverviewFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind is refused.
        this.target = null;

        target.signedInAsLabel = null;
        target.containerRowCopyright = null;
        target.versionLabel = null;

        // Removing listeners stops a tap after unbinding from reaching the fragment.
        signOutRow.setOnClickListener(null);
        signOutRow = null;
        termsRow.setOnClickListener(null);
        termsRow = null;
        privacyRow.setOnClickListener(null);
        privacyRow = null;
        acknowledgementsRow.setOnClickListener(null);
        acknowledgementsRow = null;
    }

}
