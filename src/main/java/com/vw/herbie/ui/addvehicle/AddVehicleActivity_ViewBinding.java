/*
 * Connects AddVehicleActivity's annotated fields and click handlers to views found under source:
 * the two text fields and the progress view, a debounced click listener on each button, and the
 * allButtons list. The base binding runs first, and then each view is looked up by id. A missing
 * id or a wrong view type makes the lookup fail with the quoted field or method name.
 */
package com.vw.herbie.ui.addvehicle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.BaseToolbarActivity_ViewBinding;

/**
 * Field and method binding for {@link AddVehicleActivity}
 */
public final class AddVehicleActivity_ViewBinding extends BaseToolbarActivity_ViewBinding<AddVehicleActivity> {

    // Instance variables

    private View addVehicleButton;
    /**
     * Both button views are also kept on this binding after their listeners are set.
     */
    private View needHelpButton;

    // Constructors

    public AddVehicleActivity_ViewBinding(AddVehicleActivity target, View source) {
        super(target, source);

        target.idField = Utils.findRequiredViewAsType(source, R.id.field_id, "field 'idField'", EditText.class);
        target.pinField = Utils.findRequiredViewAsType(source, R.id.field_pin, "field 'pinField'", EditText.class);
        target.progressIndicator = Utils.findRequiredView(source, R.id.progress_indicator, "field 'progressIndicator'");

        View view;
        view = Utils.findRequiredView(source, R.id.button_add_vehicle, "method 'onAddVehicleButtonClick'");
        addVehicleButton = view;
        // DebouncingOnClickListener ignores quick repeat taps, so one tap sends at most one add
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The listener calls straight into target, so the activity method runs on the
                // click thread with the current field text.
                target.onAddVehicleButtonClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.button_need_help, "method 'onNeedHelpButtonClick'");
        needHelpButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNeedHelpButtonClick();
            }
        });

        // The same two ids are looked up again, this time cast to Button. The list keeps the
        // add-then-help order and holds the very views the listeners were set on, so
        // setButtonsEnabled covers both clickable buttons.
        target.allButtons = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.button_add_vehicle, "field 'allButtons'", Button.class),
                Utils.findRequiredViewAsType(source, R.id.button_need_help, "field 'allButtons'", Button.class));
    }
}
