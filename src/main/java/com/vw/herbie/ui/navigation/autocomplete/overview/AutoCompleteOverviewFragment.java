/*
 * Shows a text field whose input is sent to the Places autocomplete service, and lists each
 * prediction as a tappable row. onCreateView builds the Google API client around the coordinates
 * in the arguments; onStart connects it and attaches the presenter, and onStop detaches it. Each
 * keystroke asks the presenter to search, and the presenter's callback ends in showPredictions.
 * Tapping a row finishes the activity with a place id under "PICKER_PLACE", and pressing Enter
 * finishes it with the typed text under "RESULT_STRING". Shared addresses from the event bus
 * arrive through setSearchText, showAddressChooser or showAddressNotFound.
 */
package com.vw.herbie.ui.navigation.autocomplete.overview;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.data.api.models.navigation.SharedAddress;
import com.vw.herbie.data.api.models.vehicles.destinations.NewStringForSearching;
import com.vw.herbie.ui.BaseFragment;
import com.vw.herbie.ui.ToolbarHelperProvider;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DialogFactory;
import com.vw.herbie.util.ToolbarController;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteOverviewFragment
        extends BaseFragment
        implements GoogleApiClient.ConnectionCallbacks, AutoCompleteOverviewView {

    /**
     * Filled by AutoCompleteOverviewFragment_ViewBinding from the layout; the two strings below
     * are read from resources the same way.
     */
    @BindView(R.id.autoCompleteTextView)
    protected AutoCompleteTextView autoCompleteTextView;

    @BindView(R.id.container_autocomplete_prediction_rows)
    protected ViewGroup predictionDataRowContainer;

    @BindString(R.string.select_an_address_title)
    protected String selectAnAddressTitle;

    @BindString(R.string.toast_search_destination_address_not_found)
    protected String addressNotFoundString;

    /**
     * Read from the arguments in onCreateView; bounds is a zero-size box at this point, passed
     * with every search.
     */
    private LatLng location;
    private LatLngBounds bounds;
    /**
     * Built in onCreateView and passed to the presenter, so the fragment and the search tasks
     * share one connection.
     */
    private GoogleApiClient apiclient;
    private AutocompleteFilter filter;
    /**
     * Taken from the host activity in onActivityCreated and used in onStart to set the title.
     */
    private ToolbarController toolbarHelper;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_autocomplete_overview;
    }

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both keys must be present; a missing key makes getDouble return 0.0.
        location = new LatLng(getArguments().getDouble("latitude"),
                getArguments().getDouble("longitude"));
        // Both corners are the same point, so for 52.4, 10.8 the box runs from (52.4, 10.8) to
        // (52.4, 10.8).
        bounds = new LatLngBounds(location, location);

        apiclient = new GoogleApiClient.Builder(getActivity())
                .enableAutoManage(getActivity(), null)
                .addApi(com.google.android.gms.location.LocationServices.API)
                .addApi(Places.GEO_DATA_API)
                .build();

        // With this registration, onConnected can search text that was typed before the connection
        // was ready.
        apiclient.registerConnectionCallbacks(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Reads apiclient at call time, so it must run after onCreateView has built the client;
     * otherwise the presenter receives null.
     */
    public AutoCompleteOverviewPresenter newPresenter() {
        return new AutoCompleteOverviewPresenterImpl(AppEventManager.getInstance(), apiclient);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException when the host does not implement
        // ToolbarHelperProvider; that is rethrown as IllegalStateException naming the activity.
        try {
            ToolbarHelperProvider helperProvider = (ToolbarHelperProvider) getActivity();
            toolbarHelper = helperProvider.getToolbarHelper();
        } catch (ClassCastException ex) {
            throw new IllegalStateException(
                    getActivity().toString() + " must implement ToolbarHelperProvider",
                    ex);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(false);
        initFilter();
        autoCompleteTextView.setInputType(InputType.TYPE_CLASS_TEXT);

        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text clears the rows. Otherwise a search starts only while the client is
                // connected, and text typed before that is picked up by onConnected.
                if (isQueryEmpty()) {
                    predictionDataRowContainer.removeAllViews();
                } else if (apiclient.isConnected()) {
                    ((AutoCompleteOverviewPresenter) presenter)
                            .search(autoCompleteTextView.getText().toString(), bounds, filter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isQueryEmpty()) {
                    predictionDataRowContainer.removeAllViews();
                }
            }
        });

        autoCompleteTextView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is handled, so one press calls onEnterPressed once;
                // returning true consumes the event so the field does not receive it.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent
                        .KEYCODE_ENTER)) {
                    ((AutoCompleteOverviewPresenter) presenter).onEnterPressed();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void returnResult() {
        // With an empty field the activity finishes without setResult, so the caller sees
        // RESULT_CANCELED. Otherwise the text is wrapped in NewStringForSearching under
        // "RESULT_STRING".
        if (isQueryEmpty()) {
            getActivity().finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("RESULT_STRING",
                    new NewStringForSearching(autoCompleteTextView.getText().toString()));
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.fragment_vehicle_options_overview, menu);
    }

    @Override
    public void onStart() {
        super.onStart();
        toolbarHelper.setTitleRes(R.string.label_title_search_destination, true);
        setMenuVisibility(true);

        // Connects only when the client is neither connected nor connecting, so a repeated start
        // issues no second connect; onAttach then registers the presenter on the event bus.
        if (!apiclient.isConnected() && !apiclient.isConnecting()) {
            apiclient.connect();
        }
        ((AutoCompleteOverviewPresenter) presenter).onAttach();
    }

    /**
     * onDetach runs before the base call. While the view is attached, it disconnects the client
     * and finishes the activity, so leaving this screen closes it.
     */
    @Override
    public void onStop() {
        ((AutoCompleteOverviewPresenter) presenter).onDetach();
        setMenuVisibility(true);
        super.onStop();
    }

    @Override
    public void disconnectAndFinish() {
        apiclient.disconnect();
        getActivity().finish();
    }

    @Override
    public void showPredictions(List<AutocompletePrediction> predictions) {
        // All rows are rebuilt first, so every prediction has a tagged row before the loop binds
        // text and click handling to it. findViewWithTag returns the first matching row, so two
        // predictions with the same place id both bind that one row.
        renderPredictionRows(predictions);

        for (AutocompletePrediction prediction : predictions) {
            bindPredictionRow(prediction, (PredictionDataRowView) predictionDataRowContainer
                    .findViewWithTag(prediction.getPlaceId()));
        }
    }

    @Override
    public void setSearchText(String text) {
        // A null text leaves the field unchanged. Any other value replaces it and, through the
        // text watcher, starts a new search.
        if (text != null) {
            autoCompleteTextView.setText(text);
        }
    }

    @Override
    public void showAddressNotFound() {
        Toast.makeText(getActivity(), addressNotFoundString, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showAddressChooser(final List<SharedAddress> addresses) {
        DialogFactory dialogFactory = new DialogFactory(AppInfo.getInstance());
        showDialog(dialogFactory.createAddressListDialog(getContext(),
                selectAnAddressTitle, addresses, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Copies the chosen address into the field, which starts a search just as
                        // typing would.
                        setSearchText(addresses.get(which).getAddress());
                    }
                }));
    }

    @Override
    public boolean isQueryEmpty() {
        // Only length 0 counts as empty, so a field holding only spaces is not empty.
        return autoCompleteTextView.getText().toString().length() == 0;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Runs once the client connects and searches any text typed while disconnected, because
        // the watcher skips searching in that state.
        String text = autoCompleteTextView.getText().toString();
        if (!text.isEmpty()) {
            ((AutoCompleteOverviewPresenter) presenter).search(text, bounds, filter);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }


    private void bindPredictionRow(AutocompletePrediction prediction, final
    PredictionDataRowView row) {
        // Passing null as the style returns plain text without match highlighting.
        row.setPrimaryText(prediction.getPrimaryText(null).toString());
        row.setSecondaryText(prediction.getSecondaryText(null).toString());

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The row tag is the prediction's place id, set in renderPredictionRows. The
                // analytics call after finish still runs, because finish only schedules the close.
                intent.putExtra("PICKER_PLACE", row.getTag().toString());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                AnalyticsTracker.trackSearchPoi();

            }
        });
    }

    private void renderPredictionRows(List<AutocompletePrediction> predictions) {
        List<String> ids = new ArrayList<>();
        for (AutocompletePrediction prediction : predictions) {
            ids.add(prediction.getPlaceId());
        }

        // Old rows are removed before the new ones are added, so each result set replaces the
        // previous list.
        predictionDataRowContainer.removeAllViews();

        // One row per prediction, tagged with its id so showPredictions can find it
        for (AutocompletePrediction prediction : predictions) {
            PredictionDataRowView dataRow = new PredictionDataRowView(getContext());
            dataRow.setTag(prediction.getPlaceId());
            predictionDataRowContainer.addView(dataRow);
        }
    }

    private void initFilter() {
        // Built once here and reused by every search from the text watcher and from onConnected.
        filter = (new AutocompleteFilter.Builder()).setTypeFilter(0).build();
    }


}
