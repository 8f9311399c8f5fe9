/*
 * Supplies rows for a list of SharedAddress items, each row showing the item's address and its
 * address type. A new row is inflated once and gets a ViewHolder stored as its tag; a recycled row
 * reuses that holder, so its two TextViews are not looked up again.
 */
package com.vw.herbie.ui.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.data.api.models.navigation.SharedAddress;

import java.util.List;

public class SharedAddressAdapter extends ArrayAdapter<SharedAddress>
{

    /**
     * Holds the two TextViews of one row; ButterKnife fills them from the row view passed in.
     */
    protected static class ViewHolder
    {
        @BindView(R.id.label_shared_address_title)
        protected TextView streetAddress;

        @BindView(R.id.label_shared_address_subtitle)
        protected TextView addressType;

        public ViewHolder(final View sharedAddressView)
        {
            ButterKnife.bind(this, sharedAddressView);
        }
    }

    public SharedAddressAdapter(Context context, List<SharedAddress> sharedAddresses)
    {
        // The layout id given to the superclass is the same one inflated in getView.
        super(context, R.layout.row_shared_address, sharedAddresses);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder;
        // A recycled row is expected to carry the ViewHolder tag set when it was inflated below.
        if(convertView != null)
        {
            holder = (ViewHolder) convertView.getTag();
        }
        else
        {
            // attachToRoot is false: the list attaches the returned row itself, while parent still
            // supplies the layout params.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_shared_address, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // getItem reads from the list given to the constructor; a null item at this position would
        // fail on the next line.
        SharedAddress sharedAddress = getItem(position);
        holder.streetAddress.setText(sharedAddress.getAddress());
        holder.addressType.setText(sharedAddress.getAddressType());

        return convertView;
    }
}
