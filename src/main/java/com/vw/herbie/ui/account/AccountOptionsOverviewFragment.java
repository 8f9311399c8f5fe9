package com.vw.herbie.ui.account;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.data.api.UserAuthenticatedApi;
import com.vw.herbie.data.api.cwp.CwpEndpointProvider;
import com.vw.herbie.ui.AcknowledgmentsFragment;
import com.vw.herbie.ui.BaseFragment;
import com.vw.herbie.ui.FragmentTransition;
import com.vw.herbie.ui.ToolbarHelperProvider;
import com.vw.herbie.ui.UriIntents;
import com.vw.herbie.ui.views.textviews.FontTextView;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DialogFactory;
import com.vw.herbie.util.FragmentNavigator;
import com.vw.herbie.util.ToolbarController;

import org.threeten.bp.Year;

public final class AccountOptionsOverviewFragment extends BaseFragment implements
        AccountOverviewView {


    /**
     * These view and string fields are filled in when the layout is bound and must not be read
     * before binding.
     */
    @BindView(R.id.label_signed_in_as)
    protected TextView signedInAsLabel;
    @BindView(R.id.container_row_copyright)
    protected FontTextView containerRowCopyright;
    @BindView(R.id.version_label)
    protected FontTextView versionLabel;
    @BindString(R.string.label_signed_in_as_format_string)
    protected String signedInAsFormatString;
    @BindString(R.string.label_row_copyright)
    protected String labelRowCopyright;
    @BindString(R.string.copyright_symbol)
    protected String copyrightSymbol;

    /**
     * Created in onAttach and needs the host activity's support fragment manager.
     */
    private FragmentNavigator navigator;
    /**
     * Set in onActivityCreated and first used in onStart.
     */
    private ToolbarController toolbarHelper;

    @Override
    public MvpPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Wires the presenter to the shared event manager, the shared user API, and an endpoint
     * provider built from app info.
     */
    public AccountOptionsPresenterContract buildPresenter() {
        return new AccountOptionsPresenter(AppEventManager.getInstance(),
                UserAuthenticatedApi.getSharedInstance(), new CwpEndpointProvider(
                AppInfo.getInstance()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        navigator = new FragmentNavigator(getActivity().getSupportFragmentManager(), R.id.fragment_container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fails fast with the activity's description when the host does not provide a toolbar
        // helper, instead of letting a later null toolbar call fail.
        try {
            toolbarHelper = ((ToolbarHelperProvider) getActivity()).getToolbarHelper();
        } catch (ClassCastException e) {
            throw new IllegalStateException(getActivity().toString() + " must implement ToolbarHelperProvider", e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs before the presenter registers, so a sticky auth event delivered during
        // registration finds the toolbar and menu already set up.
        toolbarHelper.setTitleRes(R.string.label_title_account_options, true);
        setMenuVisibility(true);

        ((AccountOptionsPresenterContract) presenter).register();
    }

    @Override
    public void onStop() {
        // Unregistering here matches the registration in onStart, so events stop while the
        // fragment is stopped.
        super.onStop();

        ((AccountOptionsPresenterContract) presenter).unregister();
    }

    @Override
    public void showSignOutConfirmation() {
        // The dialog's click listener calls signOut, so the logout starts only after the user
        // confirms.
        showDialog(new DialogFactory(AppInfo.getInstance()).createSignOutDialog(getActivity(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((AccountOptionsPresenterContract) presenter).signOut();
                    }
                }));
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Maps the presenter's flag onto the base fragment's show and hide progress calls.
        if (visible) {
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public void showSignedInAs(String sessionId) {
        // The presenter passes the auth event's email address here, and it is inserted into the
        // localized format string.
        signedInAsLabel.setText(String.format(signedInAsFormatString, sessionId));
    }

    @Override
    public void openUrl(String url) {
        startActivity(UriIntents.viewUrlIntent(url));
    }

    @Override
    public void showAcknowledgements() {
        // The ADVANCE transition pushes the acknowledgments fragment into the same container, with
        // a null tag.
        navigator.showWithTag(new AcknowledgmentsFragment(), FragmentTransition.ADVANCE, null);
    }

    @Override
    public void showCopyright() {
        // Builds the text as symbol, the value of Year.now(), then the label, joined by single spaces.
        containerRowCopyright.setText(copyrightSymbol + " " + Year.now().toString()
                + " " + labelRowCopyright);
    }

    @Override
    public void showVersion(String version) {
        // Prefixes the presenter's version with v; for example, 3.5.2 becomes v3.5.2.
        versionLabel.setText(String.format("v%s", version));
    }

    /**
     * Each row tap is only forwarded; the presenter decides whether a view is attached and what to
     * show.
     */
    @OnClick(R.id.row_sign_out)
    public void onSignOutRowTapped() {
        ((AccountOptionsPresenterContract) presenter).onSignOutTapped();
    }

    @OnClick(R.id.row_terms)
    public void onTermsRowTapped() {
        ((AccountOptionsPresenterContract) presenter).onTermsTapped();
    }

    @OnClick(R.id.row_privacy)
    public void onPrivacyRowTapped() {
        ((AccountOptionsPresenterContract) presenter).onPrivacyTapped();
    }

    @OnClick(R.id.row_acknowledgements)
    public void onAcknowledgementsRowTapped() {
        ((AccountOptionsPresenterContract) presenter).onAcknowledgementsTapped();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_account_options_overview;
    }
}
