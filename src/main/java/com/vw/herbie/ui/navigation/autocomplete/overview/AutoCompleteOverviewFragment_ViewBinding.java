/*
 * Fills the fragment's two view fields and two string fields from the inflated layout and its
 * resources; unbind clears the view fields again.
 */
package com.vw.herbie.ui.navigation.autocomplete.overview;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public class AutoCompleteOverviewFragment_ViewBinding<T extends AutoCompleteOverviewFragment> implements Unbinder {
  protected T target;

  public AutoCompleteOverviewFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has another type, and names the field in the message.
    target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
      target.predictionDataRowContainer = Utils.findRequiredViewAsType(source, R.id.container_autocomplete_prediction_rows,
              "field 'predictionDataRowContainer'", ViewGroup.class);

      Resources res = source.getResources();
      target.selectAnAddressTitle = res.getString(R.string.select_an_address_title);
      target.addressNotFoundString = res.getString(R.string.toast_search_destination_address_not_found);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws; only the view fields are cleared, while the
    // strings stay set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.autoCompleteTextView = null;
    target.predictionDataRowContainer = null;

    this.target = null;
  }
}
