/*
 * Adapts a list of vehicles into clickable rows showing each vehicle's display name and formatted
 * id. Rows are inflated once and recycled, with a holder stored in each row's tag. Every bind
 * refreshes the texts and the click listener, and a tap reports the vehicle at that position to
 * the listener given at construction.
 */
package com.vw.herbie.ui.vehicleauthflow.selectvehicle;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.shared.data.api.models.vehicles.BaseVehicle;

import java.util.ArrayList;

public final class VehiclesAdapter extends ArrayAdapter<BaseVehicle> {


    public interface OnVehicleClickListener {
        void onVehicleClick(BaseVehicle vehicle);
    }

    private final OnVehicleClickListener listener;

    public VehiclesAdapter(Context context, OnVehicleClickListener listener) {
        // Starts with an empty backing list that callers fill through clear and addAll.
        super(context, android.R.layout.simple_list_item_1, new ArrayList<BaseVehicle>());

        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final View view = obtainRowView(convertView, parent);
        bindView(view, position);
        return view;
    }

    private void bindView(View cachedView, final int position) {
        // The cast holds because obtainRowView is the sole source of rows and always tags them
        // with a holder.
        final ExistingVehicleViewHolder holder = (ExistingVehicleViewHolder) cachedView.getTag();

        final BaseVehicle vehicle = getItem(position);

        holder.vehicleNameLabel.setText(vehicle.getNicknameOrFullModelName());
        // request a fresh layout pass after the new name is set
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (holder.vehicleNameLabel != null) {
                    holder.vehicleNameLabel.requestLayout();
                }
            }
        });

        holder.idLabel.setText(getContext().getString(R.string.account_number_format_string, vehicle.getId()));

        // Replaced on each bind so a recycled row reports its new position; the item is looked up
        // at tap time, so it reflects the adapter's contents then.
        cachedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVehicleClick(getItem(position));
            }
        });
    }

    private View obtainRowView(View cachedView, ViewGroup container) {
        if (cachedView == null) {
            cachedView = LayoutInflater.from(getContext()).inflate(R.layout.row_select_vehicle, container, false);
            cachedView.setTag(new ExistingVehicleViewHolder(cachedView));
        }

        return cachedView;
    }

    protected static class ExistingVehicleViewHolder {

        @BindView(R.id.label_vehicle_name)     protected TextView vehicleNameLabel;
        @BindView(R.id.label_account_number)    protected TextView idLabel;

        protected ExistingVehicleViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
