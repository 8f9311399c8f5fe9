/*
 * Connects a PinEntryActivity to its inflated views. The constructor looks up the PIN label and
 * the ten digit buttons by id and stores each button both in the activity and in a private field
 * here. It also gives each button a click listener that calls pinButtonTapped with the tapped
 * view. unbind reverses this: it clears the activity's view fields, removes every listener and
 * drops the references. The constructor must run before any tap can reach the activity, and unbind
 * may run only once per binding.
 */
package com.vw.herbie.ui.pinentry;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.verizontelematics.vwcarnet.R;

public final class PinEntryActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is null after unbind, which is how a
   * repeated unbind is detected.
   */
  private PinEntryActivity target;

  /**
   * Raw views are kept alongside the typed activity fields so unbind can still remove their
   * listeners after the activity fields are nulled.
   */
  private View pinButton0View;
  private View pinButton1View;
  private View pinButton2View;
  private View pinButton3View;
  private View pinButton4View;
  private View pinButton5View;
  private View pinButton6View;
  private View pinButton7View;
  private View pinButton8View;
  private View pinButton9View;

  /**
   * target is final because every anonymous listener below captures it and calls back into it.
   */
  public PinEntryActivity_ViewBinding(final PinEntryActivity target, View source) {
    this.target = target;

    target.pinEntryLabel = Utils.findRequiredViewAsType(source, R.id.pin_entry_label, "field 'pinEntryLabel'", TextView.class);
    View view;
    // The error text names both the field and the method, so a missing view reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.pin_button_0, "field 'pinButton0' and method 'pinButtonTapped'");
    // Casts to TextView and fails if the view with this id is of another type; pinButtonTapped
    // later reads its text.
    target.pinButton0 = Utils.castView(view, R.id.pin_button_0, "field 'pinButton0'", TextView.class);
    pinButton0View = view;
    // A debouncing listener filters repeat clicks that arrive before the previous click has been
    // handled, so a quick double tap is less likely to add two digits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is cast and passed on, so the activity gets the exact button
        // that was tapped; the cast throws if it is not a TextView.
        target.pinButtonTapped(Utils.<TextView>castParam(p0, "doClick", 0, "pinButtonTapped", 0));
      }
    });
    // Buttons 1 to 9 repeat the button 0 steps with their own ids and fields, and all of them
    // share the one handler; each digit comes from that button's text.
    view = Utils.findRequiredView(source, R.id.pin_button_1, "field 'pinButton1' and method 'pinButtonTapped'");
    target.pinButton1 = Utils.castView(view, R.id.pin_button_1, "field 'pinButton1'", TextView.class);
    pinButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinButtonTapped(Utils.<TextView>castParam(p0, "doClick", 0, "pinButtonTapped", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.pin_button_2, "field 'pinButton2' and method 'pinButtonTapped'");
    target.pinButton2 = Utils.castView(view, R.id.pin_button_2, "field 'pinButton2'", TextView.class);
    pinButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinButtonTapped(Utils.<TextView>castParam(p0, "doClick", 0, "pinButtonTapped", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.pin_button_3, "field 'pinButton3' and method 'pinButtonTapped'");
    target.pinButton3 = Utils.castView(view, R.id.pin_button_3, "field 'pinButton3'", TextView.class);
    pinButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinButtonTapped(Utils.<TextView>castParam(p0, "doClick", 0, "pinButtonTapped", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.pin_button_4, "field 'pinButton4' and method 'pinButtonTapped'");
    target.pinButton4 = Utils.castView(view, R.id.pin_button_4, "field 'pinButton4'", TextView.class);
    pinButton4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinButtonTapped(Utils.<TextView>castParam(p0, "doClick", 0, "pinButtonTapped", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.pin_button_5, "field 'pinButton5' and method 'pinButtonTapped'");
    target.pinButton5 = Utils.castView(view, R.id.pin_button_5, "field 'pinButton5'", TextView.class);
    pinButton5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinButtonTapped(Utils.<TextView>castParam(p0, "doClick", 0, "pinButtonTapped", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.pin_button_6, "field 'pinButton6' and method 'pinButtonTapped'");
    target.pinButton6 = Utils.castView(view, R.id.pin_button_6, "field 'pinButton6'", TextView.class);
    pinButton6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinButtonTapped(Utils.<TextView>castParam(p0, "doClick", 0, "pinButtonTapped", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.pin_button_7, "field 'pinButton7' and method 'pinButtonTapped'");
    target.pinButton7 = Utils.castView(view, R.id.pin_button_7, "field 'pinButton7'", TextView.class);
    pinButton7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinButtonTapped(Utils.<TextView>castParam(p0, "doClick", 0, "pinButtonTapped", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.pin_button_8, "field 'pinButton8' and method 'pinButtonTapped'");
    target.pinButton8 = Utils.castView(view, R.id.pin_button_8, "field 'pinButton8'", TextView.class);
    pinButton8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinButtonTapped(Utils.<TextView>castParam(p0, "doClick", 0, "pinButtonTapped", 0));
      }
    });
    // Last digit button; once it is bound, every field that pinButtonTapped and updatePinLabel
    // read has been set.
    view = Utils.findRequiredView(source, R.id.pin_button_9, "field 'pinButton9' and method 'pinButtonTapped'");
    target.pinButton9 = Utils.castView(view, R.id.pin_button_9, "field 'pinButton9'", TextView.class);
    pinButton9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinButtonTapped(Utils.<TextView>castParam(p0, "doClick", 0, "pinButtonTapped", 0));
      }
    });
  }

  @Override
  public void unbind() {
    PinEntryActivity target = this.target;
    // Throws on a second call, since the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the activity's label and button fields; the raw views stored in this binding are
    // handled separately below.
    target.pinEntryLabel = null;
    target.pinButton0 = null;
    target.pinButton1 = null;
    target.pinButton2 = null;
    target.pinButton3 = null;
    target.pinButton4 = null;
    target.pinButton5 = null;
    target.pinButton6 = null;
    target.pinButton7 = null;
    target.pinButton8 = null;
    target.pinButton9 = null;

    // Removing each listener breaks the link from the button views back to the activity, which the
    // anonymous listener holds through target.
    pinButton0View.setOnClickListener(null);
    pinButton0View = null;
    pinButton1View.setOnClickListener(null);
    pinButton1View = null;
    pinButton2View.setOnClickListener(null);
    pinButton2View = null;
    pinButton3View.setOnClickListener(null);
    pinButton3View = null;
    pinButton4View.setOnClickListener(null);
    pinButton4View = null;
    pinButton5View.setOnClickListener(null);
    pinButton5View = null;
    pinButton6View.setOnClickListener(null);
    pinButton6View = null;
    pinButton7View.setOnClickListener(null);
    pinButton7View = null;
    pinButton8View.setOnClickListener(null);
    pinButton8View = null;
    pinButton9View.setOnClickListener(null);
    pinButton9View = null;

    // Cleared last, after all views are released, so a null target means the binding has been
    // fully undone.
    this.target = null;
  }
}
