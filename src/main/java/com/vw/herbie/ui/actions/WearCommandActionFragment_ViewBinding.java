/*
 * Wires a WearCommandActionFragment to its inflated layout in the style of ButterKnife's generated
 * bindings: the constructor looks up the required views, installs a debounced click listener that
 * calls commandActionTapped, and loads the three button colours for the current theme. unbind
 * clears the view fields and the listener so the fragment no longer holds views; a second call
 * throws IllegalStateException.
 */
package com.vw.herbie.ui.actions;

import android.content.Context;
import android.content.res.Resources;
import android.support.wearable.view.DelayedConfirmationView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public class WearCommandActionFragment_ViewBinding<T extends WearCommandActionFragment> implements Unbinder {

    protected T target;
    private View frameView;

    public WearCommandActionFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or has another type, so a layout
        // change surfaces at bind time.
        target.delayedConfirmationView = Utils.findRequiredViewAsType(source, R.id.command_action_delayed_confirmation, "field 'delayedConfirmationView'", DelayedConfirmationView.class);
        target.commandActionText = Utils.findRequiredViewAsType(source, R.id.command_action_text, "field 'commandActionText'", TextView.class);

        frameView = Utils.findRequiredView(source, R.id.command_action_frame, "method 'commandActionTapped'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap is less likely
        // to start and immediately cancel a countdown.
        frameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.commandActionTapped(clickedView);
            }
        });

        Context context = source.getContext();
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        target.normalButtonColor = Utils.getColor(resources, theme, R.color.wear_button_normal);
        target.pressedButtonColor = Utils.getColor(resources, theme, R.color.wear_button_pressed);
        target.disabledDelayConfirmationColor = Utils.getColor(resources, theme, R.color.wear_delay_button_disabled);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.delayedConfirmationView = null;
        target.commandActionText = null;

        // The colour fields are left as they are, since they hold ints and no views.
        frameView.setOnClickListener(null);
        frameView = null;

        this.target = null;
    }
}
