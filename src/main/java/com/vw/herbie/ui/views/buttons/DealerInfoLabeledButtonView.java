/*
 * Builds a compound button from an inflated layout that holds an image and a text label, then
 * fills both from XML attributes. Each constructor runs initView, which inflates the layout into
 * this view and binds the two child fields through DealerInfoLabeledButtonView_ViewBinding. Only
 * when attributes were supplied does it read and apply them.
 */
package com.vw.herbie.ui.views.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.views.imageviews.CustomImageView;

public final class DealerInfoLabeledButtonView extends RelativeLayout {

    @BindView(R.id.image_dealer_info_button) protected CustomImageView dealerInfoButtonImage;
    @BindView(R.id.label_dealer_info_button) protected TextView dealerInfoButtonLabel;

    public DealerInfoLabeledButtonView(Context context) {
        super(context);
        initView(null);
    }

    public DealerInfoLabeledButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public DealerInfoLabeledButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Passing true attaches the layout's children to this view, so the bind call that follows
        // can find them by id.
        LayoutInflater.from(getContext()).inflate(R.layout.view_dealer_info_labeled_button, this, true);

        ButterKnife.bind(this);

        // Instances built in code have no attributes and keep whatever the layout sets. No
        // TypedArray is obtained on this path, so none needs recycling.
        if(attrs == null) { return; }

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
            attrs,
            R.styleable.DealerInfoLabeledButtonView,
            0, 0
        );

        // Index 0 is read as a drawable and index 1 as a string. An unset attribute yields null,
        // and that null is still applied below.
        final Drawable imageDrawable = a.getDrawable(0);
        final String dealerInfoButtonLabel = a.getString(1);

        dealerInfoButtonImage.setImageDrawable(imageDrawable);
        this.dealerInfoButtonLabel.setText(dealerInfoButtonLabel);

        // Returns the TypedArray to the shared pool, so it must not be read after this line.
        a.recycle();
    }
}
