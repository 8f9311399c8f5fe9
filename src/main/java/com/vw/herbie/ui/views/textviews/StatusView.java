/*
 * Inflates its own layout as children, then switches between two display modes: a single static
 * label, or a ViewFlipper that cycles two messages. Each show method makes one mode visible and
 * hides the other, and stopping the flipper keeps the hidden mode from cycling. setTextColor
 * reaches every label through the labels list, which holds the same three views as the separate
 * fields.
 */
package com.vw.herbie.ui.views.textviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.verizontelematics.vwcarnet.R;

import java.util.List;

public class StatusView extends FrameLayout {
    @BindViews({R.id.label_static, R.id.label_first_flip, R.id.label_second_flip}) protected List<TextView> labels;
    @BindView(R.id.container_flipping_labels) protected ViewFlipper rotatingLabel;
    @BindView(R.id.label_static) protected TextView staticLabel;
    @BindView(R.id.label_first_flip) protected TextView firstFlipLabel;
    @BindView(R.id.label_second_flip) protected TextView secondFlipLabel;

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before ButterKnife.bind, because binding looks up the child ids in
        // the view hierarchy that was just inflated.
        LayoutInflater.from(context).inflate(R.layout.view_status, this, true);
        ButterKnife.bind(this);
    }

    public void showStaticLabel(String text) {
        staticLabel.setText(text);
        staticLabel.setVisibility(VISIBLE);
        rotatingLabel.setVisibility(INVISIBLE);
        rotatingLabel.stopFlipping();
    }

    public void showFlippingLabels(String firstMessage, String secondMessage) {
        firstFlipLabel.setText(firstMessage);
        secondFlipLabel.setText(secondMessage);
        // Resetting to child 0 makes each call start with the first message, not with whichever
        // label the flipper last showed.
        rotatingLabel.setDisplayedChild(0);
        rotatingLabel.startFlipping();
        rotatingLabel.setVisibility(VISIBLE);
        staticLabel.setVisibility(INVISIBLE);
    }

    public void setTextColor(int color) {
        for (TextView label : labels) {
            label.setTextColor(color);
        }
    }
}
