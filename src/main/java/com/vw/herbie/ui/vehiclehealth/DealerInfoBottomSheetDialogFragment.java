/*
 * Bottom sheet that shows the vehicle's dealer and offers send-to-vehicle, directions and call
 * actions. Every Android lifecycle callback first calls super, or last on stop, then forwards to a
 * Mosby fragment delegate that reaches the presenter through getPresenter and setPresenter. The
 * presenter is told to start loading in onStart and to stop in onStop. In between, it calls back
 * into the VehicleHealthView methods to fill labels, toggle buttons and launch map, dialer or
 * send-to-vehicle screens. Button taps go straight to the presenter, which decides whether to act.
 */
package com.vw.herbie.ui.vehiclehealth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.data.api.models.vehicles.destinations.BaseDestination;
import com.vw.herbie.shared.data.api.models.Location;
import com.vw.herbie.shared.data.api.models.vehicles.Dealership;
import com.vw.herbie.shared.util.AddressFormatter;
import com.vw.herbie.shared.util.MapIntentFactory;
import com.vw.herbie.ui.navigation.send.SendToVehicleActivity;
import com.vw.herbie.ui.views.buttons.DealerInfoLabeledButtonView;
import com.vw.herbie.util.IntentAvailability;
import com.vw.herbie.util.PhoneNumberUtils2;

/**
 * Bottom sheet dialog showing the vehicle's dealer information and actions.
 */
public final class DealerInfoBottomSheetDialogFragment extends BottomSheetDialogFragment implements com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback,
        VehicleHealthView {

    /**
     * ButterKnife fills these label and button fields in onCreateView, so the view callbacks below
     * can only work once the view has been created.
     */
    @BindView(R.id.label_dealer_name)
    protected TextView dealerNameLabel;

    @BindView(R.id.label_dealer_street_address)
    protected TextView dealerStreetAddressLabel;

    @BindView(R.id.label_dealer_city_state_country_label)
    protected TextView dealerCityStateCountryLabel;

    @BindView(R.id.label_dealer_phone_number)
    protected TextView dealerPhoneNumberLabel;

    @BindView(R.id.button_send_to_vehicle)
    protected DealerInfoLabeledButtonView sendToVehicleButton;

    @BindView(R.id.button_directions_to_dealer)
    protected DealerInfoLabeledButtonView directionsToDealerButton;

    @BindView(R.id.button_call_dealer)
    protected DealerInfoLabeledButtonView callDealerButton;

    /**
     * The delegate is given this fragment as its callback, and each lifecycle override below
     * forwards to it.
     */
    private final com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate<VehicleHealthView, VehicleHealthPresenter> mvpDelegate = new com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegateImpl<>(this);

    /**
     * Set by createPresenter or setPresenter. It is read by every lifecycle step and click handler
     * through getCurrentPresenter.
     */
    private VehicleHealthPresenter presenter;

    //
    // Mosby MVP
    //

    @Override
    public com.hannesdorfmann.mosby.mvp.MvpView getMvpView() {
        return asMvpView();
    }

    @Override
    public com.hannesdorfmann.mosby.mvp.MvpPresenter getPresenter() {
        return getCurrentPresenter();
    }

    @Override
    public void setPresenter(final com.hannesdorfmann.mosby.mvp.MvpPresenter presenter) {
        // The delegate may hand over any MvpPresenter, but the cast requires a
        // VehicleHealthPresenter; any other type throws ClassCastException.
        setDealerPresenter((VehicleHealthPresenter) presenter);
    }

    //
    // Android Lifecycle
    //

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpDelegate.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_fragment_dealer_info, container, false);
        // Binding here wires the fields and click handlers before onViewCreated hands the view to
        // the delegate.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mvpDelegate.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mvpDelegate.onStart();

        // Loading starts only after both super and the delegate have run onStart.
        getCurrentPresenter().startLoading();
    }

    @Override
    public void onStop() {
        // Mirrors onStart in reverse order: the presenter stops first, then the delegate, then
        // super.
        getCurrentPresenter().stopLoading();

        mvpDelegate.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mvpDelegate.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mvpDelegate.onDestroyView();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mvpDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The delegate receives the host activity rather than the context Android passed in.
        mvpDelegate.onAttach(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mvpDelegate.onDetach();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        mvpDelegate.onSaveInstanceState(outState);
    }

    //
    // Mosby MVP
    //

    public VehicleHealthPresenter createPresenter() {
        final IntentAvailability intentAvailability = new IntentAvailability(getContext());

        // Asks the device once, when the presenter is built, whether navigation and call intents
        // can be handled. Those two booleans then gate the directions and call buttons for the
        // presenter's lifetime.
        presenter = new DealerInfoPresenter(AppEventManager.getInstance(), intentAvailability.canNavigateTo(), intentAvailability.canCallSupport());

        return presenter;
    }

    public VehicleHealthPresenter getCurrentPresenter() {
        return presenter;
    }

    public void setDealerPresenter(final VehicleHealthPresenter presenter) {
        this.presenter = presenter;
    }

    //
    // VehicleHealthView
    //

    @Override
    public void showDealership(final Dealership dealership) {
        // getAddress must not return null here, because the street address and the formatter both
        // read from it.
        dealerNameLabel.setText(dealership.getName());

        final String streetAddress = dealership.getAddress().getStreetAddress();

        // Each optional address part is hidden with GONE rather than left blank, so a missing
        // street line takes no space.
        if (streetAddress != null) {
            dealerStreetAddressLabel.setText(streetAddress);
            dealerStreetAddressLabel.setVisibility(View.VISIBLE);
        } else {
            dealerStreetAddressLabel.setVisibility(View.GONE);
        }

        // Combines city, state and country into a single line; a null result hides that label.
        final String cityStateCountry = new AddressFormatter(dealership.getAddress()).formatCityStateCountry();

        if (cityStateCountry != null) {
            dealerCityStateCountryLabel.setText(cityStateCountry);
            dealerCityStateCountryLabel.setVisibility(View.VISIBLE);
        } else {
            dealerCityStateCountryLabel.setVisibility(View.GONE);
        }

        final String userPhoneNumber = dealership.getPhone();

        // The raw phone number is formatted for display only, and the unformatted value stays on
        // the dealership for the dialer.
        if (userPhoneNumber == null) {
            dealerPhoneNumberLabel.setVisibility(View.GONE);
        } else {
            dealerPhoneNumberLabel.setVisibility(View.VISIBLE);
            dealerPhoneNumberLabel.setText(PhoneNumberUtils2.formatPhoneNumber(userPhoneNumber));
        }
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void showDestination(final BaseDestination destination) {
        // Builds the send-to-vehicle screen intent for the chosen destination.
        final Intent navigateIntent = SendToVehicleActivity.newIntent(getActivity(), destination);
        startActivity(navigateIntent);
        // Called right after startActivity so the custom enter and exit animations apply to this
        // launch.
        getActivity().overridePendingTransition(R.anim.fade_in_bottom, R.anim.no_op_medium_anim_time);
    }

    @Override
    public void setSendToVehicleVisible(final boolean visible) {
        // GONE removes the button from the layout instead of only hiding it.
        sendToVehicleButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDirectionsVisible(final boolean directionsEnabled) {
        directionsToDealerButton.setVisibility(directionsEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCallDealerVisible(final boolean callEnabled) {
        callDealerButton.setVisibility(callEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLocation(final Location location) {
        // Directions by the dealer's coordinates.
        final Intent locationIntent = MapIntentFactory.createLocationIntent(location);

        // Opens a map intent on the dealer's coordinates.
        startActivity(locationIntent);
    }

    @Override
    public void showAddressSearch(final String streetAddress) {
        // Directions by the dealer's street address.
        final Intent searchIntent = MapIntentFactory.createSearchIntent(streetAddress);

        // Used when the dealer has no coordinates; the argument is a street address already
        // formatted for a URL.
        startActivity(searchIntent);
    }

    @Override
    public void showDialer(final String userPhoneNumber) {
        final Intent dialerIntent = MapIntentFactory.createDialIntent(userPhoneNumber);

        // Opens the dialer with the number pre-filled; the call itself is not placed here.
        startActivity(dialerIntent);
    }

    //
    // Dealer Info Dialog Events
    //

    @OnClick(R.id.button_send_to_vehicle)
    protected void onSendToVehicleTapped() {
        // The presenter ignores the tap if no dealership has arrived yet or the view is detached.
        getCurrentPresenter().sendToVehicle();
    }

    @OnClick(R.id.button_directions_to_dealer)
    protected void onDirectionsToDealerTapped() {
        // The presenter also checks its directions flag before acting.
        getCurrentPresenter().getDirections();
    }

    @OnClick(R.id.button_call_dealer)
    protected void onCallDealerTapped() {
        // The presenter also checks its call flag before acting.
        getCurrentPresenter().callDealer();
    }

    //
    // Business methods
    //

    @Override
    public boolean isRetainInstance() {
        // Reports the fragment's current retain flag as set through setRetainInstance.
        return getRetainInstance();
    }

    @Override
    public boolean shouldInstanceBeRetained() {
        // Always answers true to the delegate, whatever isRetainInstance reports.
        return true;
    }

    public VehicleHealthView asMvpView() {
        // Returns this fragment typed as the view interface the presenter drives.
        return this;
    }

}
