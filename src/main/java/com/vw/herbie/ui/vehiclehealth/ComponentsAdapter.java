package com.vw.herbie.ui.vehiclehealth;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.data.api.models.vehicles.health.Component;

import java.util.List;

/**
 * Custom adapter for vehicle health components.
 */
public final class ComponentsAdapter extends ArrayAdapter<Component> {

    /**
     * Creates a new adapter.
     *
     * @param context The Android context.
     * @param objects A list of components from the vehicle health report.
     */
    public ComponentsAdapter(final Context context, final List<Component> objects) {
        // Each row is inflated from the component row layout, and getView inflates the same layout
        // by hand.
        super(context, R.layout.row_vehicle_health_component, objects);
    }

    /**
     * Rows are display-only, so taps on a component row are never reported as item clicks.
     */
    @Override
    public boolean isEnabled(final int position) {
        return false;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // This holder is reused across rows, so every field set below must be set on both branches
        // to avoid showing stale data.
        final ViewHolder componentViewHolder;

        // If this is a recycled view, get the view holder for it
        if (convertView != null) {
            componentViewHolder = (ViewHolder) convertView.getTag();

            // Otherwise inflate this view, create and add the view holder
        } else {
            // Passing the parent with attachToRoot false keeps the row's layout params without
            // adding it to the list twice.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_vehicle_health_component, parent, false);

            componentViewHolder = new ViewHolder(convertView);

            convertView.setTag(componentViewHolder);
        }

        final Component component = getItem(position);

        // The icon is cached and shared, so mutate() is called on it before it is shown in this
        // row.
        final Drawable statusDrawable = ComponentStatusIcons.getStatusIcon(getContext(), component.getServiceStatus()).mutate();
        final String problemDescription = component.getProblemDescription();

        componentViewHolder.componentStatusImage.setImageDrawable(statusDrawable);

        componentViewHolder.componentNameLabel.setText(component.getName());

        if (problemDescription != null) {
            componentViewHolder.componentCaptionLabel.setText(problemDescription);
            componentViewHolder.componentCaptionLabel.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well as hidden so a recycled row cannot keep the previous
            // component's caption.
            componentViewHolder.componentCaptionLabel.setText("");
            componentViewHolder.componentCaptionLabel.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * ViewHolder paradigm to cache view references between cells in the ListView to improve its scrolling performance.
     */
    protected static class ViewHolder {

        @BindView(R.id.image_vehicle_health_component_status)
        protected ImageView componentStatusImage;

        @BindView(R.id.label_vehicle_health_component_name)
        protected TextView componentNameLabel;

        @BindView(R.id.label_vehicle_health_component_caption)
        protected TextView componentCaptionLabel;

        /**
         * All three views must exist in the inflated row, or binding fails here.
         */
        public ViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }
}
