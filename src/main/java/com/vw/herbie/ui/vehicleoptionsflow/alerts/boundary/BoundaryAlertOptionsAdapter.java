/*
 * Supplies the rows of the boundary alert selection list, each showing an option's description,
 * its formatted transition types and a checkmark. The checkmark follows the pending
 * BoundaryAlertSelection when that selection's id is in the list, and otherwise the option's own
 * enabled flag; update swaps in new data and redraws.
 */
package com.vw.herbie.ui.vehicleoptionsflow.alerts.boundary;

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
import com.vw.herbie.data.api.models.vehicles.options.BoundaryAlertOptions;
import com.vw.herbie.util.TransitionTypeFormatter;

import java.util.List;

public class BoundaryAlertOptionsAdapter extends ArrayAdapter<BoundaryAlertOptions> {

  private final List<BoundaryAlertOptions> options;

  private BoundaryAlertSelection selection;

  public BoundaryAlertOptionsAdapter(Context context, List<BoundaryAlertOptions> options,
      BoundaryAlertSelection selection) {
    super(context, R.layout.row_boundary_alert_options, options);
    this.options = options;
    this.selection = selection;
  }

  public void update(List<BoundaryAlertOptions> options,
      BoundaryAlertSelection selection) {
    // A call with the same list instance is skipped because options is also the list handed to the
    // ArrayAdapter superclass; clearing it first would empty the source too, and addAll would then
    // add nothing.
    if (this.options != options) {
      this.options.clear();
      this.options.addAll(options);
    }
    this.selection = selection;
    notifyDataSetChanged();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView != null) {
      holder = (ViewHolder) convertView.getTag();
    } else {
      convertView = LayoutInflater.from(getContext())
          .inflate(R.layout.row_boundary_alert_options, parent, false);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }

    BoundaryAlertOptions option = getItem(position);
    boolean selected;
    // Example: with selection (B, on) only row B is checked; with (B, off) no row is; with no
    // selection, or one whose id is not listed, each row uses its own enabled flag.
    if (selection != null && selection.containsOption(this.options)) {
      selected = selection.getAlertId().equals(option.getId()) && selection.isEnabled();
    } else {
      selected = option.isEnabled();
    }
    // INVISIBLE keeps the checkmark's space, so the labels line up on every row.
    holder.checkmarkImageView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);

    holder.alertDescriptionTitleLabel.setText(option.getDescription());
    String subtitle = TransitionTypeFormatter.formatTransitionTypes(
        getContext(), option.getTransitionTypes());
    holder.getAlertDescriptionSubtitleLabel.setText(subtitle);

    return convertView;
  }

  protected static class ViewHolder {

    @BindView(R.id.image_checkmark) protected ImageView checkmarkImageView;
    @BindView(R.id.label_alert_description_title) protected TextView alertDescriptionTitleLabel;
    @BindView(R.id.label_alert_description_subtitle) protected TextView getAlertDescriptionSubtitleLabel;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
