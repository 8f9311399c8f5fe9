/*
 * A single prediction row: it inflates its row layout into itself, binds the icon, two labels and
 * a progress indicator, and offers setters for their text and visibility.
 */
package com.vw.herbie.ui.navigation.autocomplete.overview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.verizontelematics.vwcarnet.R;

public class PredictionDataRowView extends RelativeLayout {

    @BindView(R.id.icon_map_type)
    protected ImageView iconMapType;

    @BindView(R.id.label_primary_text)
    protected TextView primaryText;

    @BindView(R.id.label_secondary_text)
    protected TextView secondaryText;

    @BindView(R.id.progress_indicator)
    protected View progressIndicator;

    public PredictionDataRowView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true makes this RelativeLayout the parent of the row's
        // views. bind must come after that, because the views it looks up exist only once
        // inflated.
        LayoutInflater.from(getContext()).inflate(R.layout.row_autocomplete_prediction, this,
                true);
        ButterKnife.bind(this);
    }

    @Override
    public void setClickable(boolean value) {
        // Clickability and the enabled state change together, so a non-clickable row is also
        // disabled.
        super.setClickable(value);
        setEnabled(value);
    }

    public void setIconMapTypeVisible(boolean visible) {
        // GONE rather than INVISIBLE also frees the icon's space in the layout.
        iconMapType.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPrimaryText(String text) {
        primaryText.setText(text);
    }

    public void setSecondaryText(String text) {
        secondaryText.setText(text);
    }

    public void setProgressIndicatorVisible(boolean visible) {
        progressIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
