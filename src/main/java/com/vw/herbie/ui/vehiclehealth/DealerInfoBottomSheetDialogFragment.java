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
public final class DealerInfoBottomSheetDialogFragment extends BottomSheetDialogFragment implements com.hannesdorfmann.mosby.mvp.a.e,
        VehicleHealthView {

    /**
     * These fields are null until onCreateView binds them, so the view callbacks must not run
     * before that.
     */
    @BindView
    protected TextView dealerNameLabel;

    @BindView
    protected TextView dealerStreetAddressLabel;

    @BindView
    protected TextView dealerCityStateCountryLabel;

    @BindView
    protected TextView dealerPhoneNumberLabel;

    @BindView
    protected DealerInfoLabeledButtonView sendToVehicleButton;

    @BindView
    protected DealerInfoLabeledButtonView directionsToDealerButton;

    @BindView
    protected DealerInfoLabeledButtonView callDealerButton;

    /**
     * The delegate drives the presenter's attach and detach, so every lifecycle override below
     * forwards to it.
     */
    private final com.hannesdorfmann.mosby.mvp.a.f<VehicleHealthView, VehicleHealthPresenter> mvpDelegate = new com.hannesdorfmann.mosby.mvp.a.g<>(this);

    private VehicleHealthPresenter presenter;

    //
    // Mosby MVP
    //

    @Override
    public com.hannesdorfmann.mosby.mvp.b_2 e() {
        // This creates a new presenter on each call, and the new one replaces the field that
        // getCurrentPresenter returns.
        return createPresenter();
    }

    @Override
    public com.hannesdorfmann.mosby.mvp.c_2 getMvpView() {
        return asMvpView();
    }

    @Override
    public com.hannesdorfmann.mosby.mvp.b_2 getPresenter() {
        return getCurrentPresenter();
    }

    @Override
    public void setPresenter(final com.hannesdorfmann.mosby.mvp.b_2 presenter) {
        // Only a VehicleHealthPresenter is accepted; any other presenter type throws
        // ClassCastException here.
        setDealerPresenter((VehicleHealthPresenter) presenter);
    }

    //
    // Android Lifecycle
    //

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpDelegate.a(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_fragment_dealer_info, container, false);
        // Binding here fills the labels and buttons before onViewCreated hands the view to the
        // delegate.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mvpDelegate.a(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mvpDelegate.e();

        // Loading starts after the delegate's start step so the presenter already has a view
        // attached when sticky events arrive.
        getCurrentPresenter().startLoading();
    }

    @Override
    public void onStop() {
        // Loading stops before the delegate's stop step so no event reaches the view while it is
        // being detached.
        getCurrentPresenter().stopLoading();

        mvpDelegate.f();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mvpDelegate.a();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mvpDelegate.b();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mvpDelegate.b(savedInstanceState);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The delegate receives the hosting activity rather than the context argument.
        mvpDelegate.a(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mvpDelegate.g();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        mvpDelegate.c(outState);
    }

    //
    // Mosby MVP
    //

    public VehicleHealthPresenter createPresenter() {
        final IntentAvailability intentAvailability = new IntentAvailability(getContext());

        // Whether a map or dialer can handle an intent is decided once, here, and then fixed for
        // this presenter.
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
        dealerNameLabel.setText(dealership.getName());

        // A dealership whose address is null throws here.
        final String streetAddress = dealership.getAddress().getStreetAddress();

        if (streetAddress != null) {
            dealerStreetAddressLabel.setText(streetAddress);
            dealerStreetAddressLabel.setVisibility(View.VISIBLE);
        } else {
            dealerStreetAddressLabel.setVisibility(View.GONE);
        }

        final String cityStateCountry = new AddressFormatter(dealership.getAddress()).formatCityStateCountry();

        if (cityStateCountry != null) {
            dealerCityStateCountryLabel.setText(cityStateCountry);
            dealerCityStateCountryLabel.setVisibility(View.VISIBLE);
        } else {
            dealerCityStateCountryLabel.setVisibility(View.GONE);
        }

        final String userPhoneNumber = dealership.getPhone();

        // The label is hidden rather than cleared, and it is shown again when a later dealership
        // has a phone number.
        if (userPhoneNumber == null) {
            dealerPhoneNumberLabel.setVisibility(View.GONE);
        } else {
            dealerPhoneNumberLabel.setVisibility(View.VISIBLE);
            dealerPhoneNumberLabel.setText(PhoneNumberUtils2.formatPhoneNumber(userPhoneNumber));
        }
    }

    @Override
    public void closeDialog() {
        // This dismisses the bottom sheet.
        a();
    }

    @Override
    public void showDestination(final BaseDestination destination) {
        final Intent navigateIntent = SendToVehicleActivity.newIntent(getActivity(), destination);
        startActivity(navigateIntent);
        // Runs after startActivity so the transition applies to the activity just launched.
        getActivity().overridePendingTransition(R.anim.fade_in_bottom, R.anim.no_op_medium_anim_time);
    }

    @Override
    public void setSendToVehicleVisible(final boolean visible) {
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

        startActivity(locationIntent);
    }

    @Override
    public void showAddressSearch(final String streetAddress) {
        // Directions by the dealer's street address.
        final Intent searchIntent = MapIntentFactory.createSearchIntent(streetAddress);

        startActivity(searchIntent);
    }

    @Override
    public void showDialer(final String userPhoneNumber) {
        final Intent dialerIntent = MapIntentFactory.createDialIntent(userPhoneNumber);

        startActivity(dialerIntent);
    }

    //
    // Dealer Info Dialog Events
    //

    @OnClick
    protected void onSendToVehicleTapped() {
        getCurrentPresenter().sendToVehicle();
    }

    @OnClick
    protected void onDirectionsToDealerTapped() {
        getCurrentPresenter().getDirections();
    }

    @OnClick
    protected void onCallDealerTapped() {
        getCurrentPresenter().callDealer();
    }

    //
    // Business methods
    //

    @Override
    public boolean e_() {
        // Always returning true.
        return true;
    }

    public VehicleHealthView asMvpView() {
        return this;
    }

}
