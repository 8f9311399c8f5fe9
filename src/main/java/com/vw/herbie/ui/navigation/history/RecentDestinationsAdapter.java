/*
 * Renders each SavedDestination as a list row with a sync-status icon, its name, a city, state and
 * country line, and a relative sent date. Rows are recycled: a ViewHolder is made once per
 * inflated row and stored as the view's tag, so a reused view skips inflation and view lookups.
 * The activity owns the backing list and replaces its contents through clear and addAll.
 */
package com.vw.herbie.ui.navigation.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.data.api.models.vehicles.destinations.SavedDestination;
import com.vw.herbie.shared.util.AddressFormatter;
import com.vw.herbie.util.DateFormatUtil;

import java.util.List;

public final class RecentDestinationsAdapter extends ArrayAdapter<SavedDestination> {

    public RecentDestinationsAdapter(final Context _context, final List<SavedDestination> _objects) {

        super(_context, R.layout.row_recent_destination, _objects);
    }

    @Override
    public View getView(final int _position, final View _convertView, final ViewGroup _parent) {

        ViewHolder viewHolder;
        View contentView;

        if (_convertView != null) {

            contentView = _convertView;
            // The tag is always the ViewHolder set below when this view was first inflated.
            viewHolder = (ViewHolder) contentView.getTag();

        } else {

            // Inflated against the parent for layout parameters but not attached, as an adapter
            // row must be.
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.row_recent_destination, _parent, false);

            viewHolder = new ViewHolder(contentView);

            contentView.setTag(viewHolder);
        }

        SavedDestination recentDestination = getItem(_position);

        // SyncStatusIcons caches the icons, so rows with the same status share one Drawable
        // instance.
        viewHolder.syncStatusImage.setImageDrawable(SyncStatusIcons.getSyncStatusIcon(getContext(), recentDestination.getSyncStatus()));

        viewHolder.address1Label.setText(recentDestination.getName());

        // The formatter builds the second line from the destination's address.
        AddressFormatter addressFormatter = new AddressFormatter(recentDestination.getAddress());

        viewHolder.address2Label.setText(addressFormatter.formatCityStateCountry());

        viewHolder.sentDateLabel.setText(DateFormatUtil.formatSentDateRelative(getContext(), recentDestination.getSentDateTime()));

        return contentView;
    }

    /**
     * Holds a row's views, which ButterKnife binds once in the constructor.
     */
    protected static class ViewHolder {

        @BindView(R.id.image_sync_status)
        protected ImageView syncStatusImage;

        @BindView(R.id.label_address_1)
        protected TextView address1Label;

        @BindView(R.id.label_address_2)
        protected TextView address2Label;

        @BindView(R.id.label_sent_date)
        protected TextView sentDateLabel;

        public ViewHolder(final View _view) {
            super();

            ButterKnife.bind(this, _view);
        }
    } // End ViewHolder
} // End RecentDestinationsAdapter
