/*
 * Shows the recently sent destinations in a toolbar screen and hands each decision to a presenter
 * that it creates, forwarding lifecycle and menu actions to it. The presenter calls back through
 * the view methods to put either a message or a list into the one container, toggle progress, open
 * error and confirmation dialogs, show a toast, and show or hide the delete-all menu item. Tapping
 * a row returns the chosen SavedDestination to the caller as an activity result and closes the
 * screen with a custom exit animation. RecentDestinationsActivity_ViewBinding fills the annotated
 * fields.
 */
package com.vw.herbie.ui.navigation.history;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AnalyticsTracker;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.data.api.VehicleAuthenticatedApi;
import com.vw.herbie.data.api.models.vehicles.destinations.SavedDestination;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.ui.BaseToolbarActivity;
import com.vw.herbie.ui.TransitionAnimationHost;
import com.vw.herbie.ui.ToolbarHelperProvider;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DensityUtil;
import com.vw.herbie.util.DialogFactory;
import com.vw.herbie.util.ToolbarController;

import java.util.ArrayList;
import java.util.List;

public class RecentDestinationsActivity extends BaseToolbarActivity implements AdapterView.OnItemClickListener,
        TransitionAnimationHost, RecentDestinationsView, ToolbarHelperProvider {

    @BindString(R.string.label_title_recent_destinations_unavailable)
    protected String destinationsUnavailableTitleString;

    @BindString(R.string.label_message_recent_destinations_unavailable)
    protected String destinationsUnavailableMessageString;

    @BindString(R.string.label_title_recent_destinations_empty)
    protected String destinationsEmptyTitleString;

    @BindString(R.string.label_message_recent_destinations_empty)
    protected String destinationsEmptyMessageString;

    @BindView(R.id.layout_destinations_container)
    protected FrameLayout destinationsContainerLayout;

    /**
     * Inflated on the first empty or unavailable message and reused after that, with only its two
     * labels rewritten each time.
     */
    private View noDestinationsView;
    /**
     * Created together with destinationsAdapter on the first non-empty list, then kept so that
     * later lists only swap the adapter contents.
     */
    private ListView destinationsListView;

    private RecentDestinationsAdapter destinationsAdapter;

    /**
     * Stays null until onCreateOptionsMenu runs, so the show and hide calls drop any request that
     * arrives earlier; the presenter re-sends the state on every view update.
     */
    private MenuItem deleteAllMenuItem;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recent_destinations;
    }

    @Override
    public MvpPresenter createPresenter() {
        // Delegates to the public factory method below, which a subclass can override to supply
        // another presenter.
        return createRecentDestinationsPresenter();
    }

    @Override
    protected void onCreate(final Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);

        ToolbarController toolbarController = getToolbarHelper();

        toolbarController.showBackButton(ToolbarController.ToolbarIconColor.LIGHT);
        toolbarController.setTitleRes(R.string.label_title_recent_destinations, true);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu _menu) {
        super.onCreateOptionsMenu(_menu);

        getMenuInflater().inflate(R.menu.activity_recent_destinations, _menu);

        // Tints the refresh icon for the light toolbar.
        _menu.findItem(R.id.menu_item_refresh).getIcon()
                .setColorFilter(ContextCompat.getColor(this, R.color.toolbar_light_menu_icon), PorterDuff.Mode.SRC_ATOP);

        // Kept so the presenter can later toggle the item's visibility through showDeleteAllOption
        // and hideDeleteAllOption.
        deleteAllMenuItem = _menu.findItem(R.id.menu_item_delete_all_saved_destinations);

        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        ((RecentDestinationsPresenter) presenter).onStart();
    }

    @Override
    protected void onStop() {
        ((RecentDestinationsPresenter) presenter).onStop();

        super.onStop();
    }

    @Override
    protected boolean handleOptionsItem(final MenuItem _item) {
        switch (_item.getItemId()) {
            case R.id.menu_item_refresh:
                ((RecentDestinationsPresenter) presenter).loadDestinations();

                return true;

            case R.id.menu_item_delete_all_saved_destinations:
                ((RecentDestinationsPresenter) presenter).onDeleteAllRequested();

                return true;

            default:
                return super.handleOptionsItem(_item);
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Called after super.finish so this exit animation replaces the default one.
        overridePendingTransition(R.anim.no_op_medium_anim_time, R.anim.fade_out_bottom);
    }

    public RecentDestinationsPresenter createRecentDestinationsPresenter() {
        // Wires the app-wide event manager and the shared authenticated API into a new presenter
        // each time it is called.
        return new RecentDestinationsPresenterImpl(AppEventManager.getInstance(), VehicleAuthenticatedApi.getSharedInstance());
    }

    @Override
    public int getEnterAnimRes() {
        return R.anim.fade_in_bottom;
    }

    @Override
    public int getExitAnimRes() {
        return R.anim.no_op_medium_anim_time;
    }

    @Override
    public int getSecondaryEnterRes() {
        return R.anim.fade_in_bottom;
    }

    @Override
    public int getSecondaryExitRes() {
        return R.anim.no_op_medium_anim_time;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void showDeleteAllOption() {
        // The null check covers calls made before the options menu has been created.
        if (deleteAllMenuItem != null) {
            deleteAllMenuItem.setVisible(true);
        }
    }

    @Override
    public void hideDeleteAllOption() {
        if (deleteAllMenuItem != null) {
            deleteAllMenuItem.setVisible(false);
        }
    }

    @Override
    public void showNetworkError(final NetworkingError _networkingError) {
        AppInfo appInfo = AppInfo.getInstance();

        DialogFactory dialogFactory = new DialogFactory(appInfo);

        // Shows the dialog that was just built.
        showDialog(dialogFactory.createNetworkErrorDialog(this, _networkingError));
    }

    @Override
    public void showUnavailableMessage() {
        // Used when a load has completed without any list arriving, which differs from a loaded
        // list that is empty.
        showEmptyMessage(destinationsUnavailableTitleString, destinationsUnavailableMessageString);
    }

    @Override
    public void showDestinations(final List<SavedDestination> _destinations) {
        // An empty list shows the empty-state texts in place of a blank ListView.
        if (_destinations.isEmpty()) {
            showEmptyMessage(destinationsEmptyTitleString, destinationsEmptyMessageString);
        } else {
            showDestinationList(_destinations);
        }
    }

    @Override
    public void setLoadingIndicator(final boolean _isLoading) {
        if (_isLoading) {
            // The progress display comes from the base activity.
            showProgress();
        } else {
            hideProgress();
        }
    }

    @Override
    public void showAllDestinationsDeleted() {
        Toast.makeText(getHostActivity(), R.string.toast_all_destinations_deleted, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDeleteError(final NetworkingError _networkingError) {
        DialogFactory dialogFactory = new DialogFactory(AppInfo.getInstance());

        showDialog(dialogFactory.createNetworkErrorDialog(getHostActivity(), _networkingError));
    }

    @Override
    public void confirmDeleteAll() {
        DialogFactory dialogFactory = new DialogFactory(AppInfo.getInstance());

        // The listener ignores both of its arguments, so any click handed to it starts the
        // deletion through the presenter.
        DialogInterface.OnClickListener onClickListener = (final DialogInterface _dialog, final int _button) -> {
            ((RecentDestinationsPresenter) presenter).deleteAllDestinations();
        };

        showDialog(dialogFactory.createDeleteAllDestinationsDialog(getHostActivity(), onClickListener));
    }

    @Override
    public void onItemClick(final AdapterView<?> _parent, final View _view, final int _position, final long _id) {
        Intent resultIntent = new Intent();

        // The cast holds because the adapter holds only SavedDestination items; the caller reads
        // the result under the key "RECENT_DESTINATION".
        resultIntent.putExtra("RECENT_DESTINATION", (SavedDestination) _parent.getItemAtPosition(_position));

        setResult(Activity.RESULT_OK, resultIntent);

        // finish only schedules the close, so the analytics call below still runs.
        finish();

        AnalyticsTracker.trackRecentDestinationTap();
    }

    private void showEmptyMessage(final String _title, final String _message) {
        // Clearing first keeps exactly one child, the message or the list, in the container.
        destinationsContainerLayout.removeAllViews();

        if (noDestinationsView == null) {
            // Inflated with the container as parent only for layout parameters and not attached;
            // the addView below attaches it.
            noDestinationsView = getLayoutInflater().inflate(R.layout.view_no_destinations, destinationsContainerLayout, false);
        }

        ((TextView) noDestinationsView.findViewById(R.id.label_title_no_destinations)).setText(_title);
        ((TextView) noDestinationsView.findViewById(R.id.label_message_no_destinations)).setText(_message);

        destinationsContainerLayout.addView(noDestinationsView);
    }

    private void showDestinationList(final List<SavedDestination> _destinations) {
        destinationsContainerLayout.removeAllViews();

        // Both are created together, so either one being null means neither exists yet.
        if (destinationsListView == null || destinationsAdapter == null) {
            createDestinationsListView();
        }

        // Replaces the whole contents, so the list always mirrors the latest one from the
        // presenter.
        destinationsAdapter.clear();
        destinationsAdapter.addAll(_destinations);
        destinationsAdapter.notifyDataSetChanged();

        destinationsContainerLayout.addView(destinationsListView);
    }

    private void createDestinationsListView() {
        destinationsListView = new ListView(this);

        destinationsListView.setDivider(null);
        destinationsListView.setDividerHeight(0);

        // Converts 16 dp to pixels for the current screen; at a density of 3.0 this gives 48 px.
        float topPadding = DensityUtil.dpToPixels(16.0f, this);

        destinationsListView.setPadding(0, (int) topPadding, 0, 0);
        // With clipping off, rows scroll up into the top padding instead of being cut at its edge.
        destinationsListView.setClipToPadding(false);

        destinationsListView.setSelector(R.drawable.row_recent_destinations_bg);

        // Row taps come back to onItemClick on this activity.
        destinationsListView.setOnItemClickListener(this);

        // Starts with an empty list; showDestinationList fills it after creation.
        destinationsAdapter = new RecentDestinationsAdapter(this, new ArrayList<SavedDestination>());

        destinationsListView.setAdapter(destinationsAdapter);
    }
}
