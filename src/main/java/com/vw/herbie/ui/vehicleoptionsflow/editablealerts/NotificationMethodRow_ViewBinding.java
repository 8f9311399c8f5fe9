/*
 * Wires NotificationMethodRow to its views. It looks up the required views, assigns them to the
 * row's fields, and routes text changes and icon clicks to the row's handler methods. It keeps
 * references to the listened views and the text watcher so unbind can detach them and clear the
 * row's fields.
 */
package com.vw.herbie.ui.vehicleoptionsflow.editablealerts;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.views.textviews.FontEditText;
import com.vw.herbie.ui.views.textviews.FontTextView;

public class NotificationMethodRow_ViewBinding<T extends NotificationMethodRow> implements Unbinder
{
  /**
   * Null after unbind; this marks the binding as cleared.
   */
  protected T target;

  private View editableFieldView;

  private TextWatcher editableFieldTextWatcher;

  private View addMethodView;

  public NotificationMethodRow_ViewBinding(final T target, View source)
  {
    this.target = target;

    View view;
    // Throws with the given description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.notification_method_editable_field, "field 'editableNotificationMethod' and method 'onNotificationMethodChanged'");
    target.editableNotificationMethod = Utils.castView(view, R.id.notification_method_editable_field, "field 'editableNotificationMethod'", FontEditText.class);
    // Kept so unbind can remove the watcher from the same view.
    editableFieldView = view;
    // Only onTextChanged is forwarded; the other two callbacks do nothing.
    editableFieldTextWatcher = new TextWatcher()
    {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count)
      {
        target.onNotificationMethodChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after)
      {

      }

      @Override
      public void afterTextChanged(Editable s)
      {

      }
    };
    ((TextView) view).addTextChangedListener(editableFieldTextWatcher);
    // The label has no listener, so it needs no stored view reference.
    target.noEditableNotificationMethod = Utils.findRequiredViewAsType(source, R.id.label_notification_method, "field 'noEditableNotificationMethod'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.icon_add_new_notification_method, "field 'addNotificationMethodImage' and method 'onAddNewNotificationMethodTapped'");
    target.addNotificationMethodImage = Utils.castView(view, R.id.icon_add_new_notification_method, "field 'addNotificationMethodImage'", ImageView.class);
    addMethodView = view;
    // DebouncingOnClickListener ignores a second click that follows too quickly, so one tap adds
    // one entry.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onAddNewNotificationMethodTapped();
      }
    });
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    ((TextView) editableFieldView).removeTextChangedListener(editableFieldTextWatcher);
    editableFieldTextWatcher = null;
    editableFieldView = null;
    // Detaching the listener lets the view drop its reference to the row.
    addMethodView.setOnClickListener(null);
    addMethodView = null;

    target.editableNotificationMethod = null;
    target.noEditableNotificationMethod = null;
    target.addNotificationMethodImage = null;


    // Clearing target last leaves the check above in effect for later calls.
    this.target = null;
  }
}
