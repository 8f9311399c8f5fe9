/*
 * Wires SendToVehicleActivity's fields to the given view. The name field is looked up by id and
 * must exist with type EndDrawableEditText, otherwise lookup fails. The clear icon and its tint
 * color are resolved through the source view context's resources and theme. The activity reads
 * these fields in onCreate, so they must be set before that code runs.
 */
package com.vw.herbie.ui.navigation.send;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.BaseToolbarActivity_ViewBinding;
import com.vw.herbie.ui.views.textviews.EndDrawableEditText;

public final class SendToVehicleActivity_ViewBinding extends BaseToolbarActivity_ViewBinding<SendToVehicleActivity> {
  public SendToVehicleActivity_ViewBinding(SendToVehicleActivity target, View source) {
    super(target, source);

    target.destinationNameField = Utils.findRequiredViewAsType(source, R.id.field_destination_name, "field 'destinationNameField'", EndDrawableEditText.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.clearIconDrawable = Utils.getDrawable(res, theme, R.drawable.ic_clear);
    target.clearIconColor = Utils.getColor(res, theme, R.color.field_drawable);
  }
}
