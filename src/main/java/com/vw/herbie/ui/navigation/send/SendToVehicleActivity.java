/*
 * Lets the user edit a destination's name and send it to the vehicle. The destination travels in
 * an intent extra to the presenter, which fills the name field in initialize. The field's
 * listeners forward clear-icon taps, text changes and the keyboard send action to the presenter,
 * and the toolbar send item does the same. The presenter then drives this activity back through
 * SendToVehicleView: loading state, clear icon, result and toast, or a network error dialog.
 */
package com.vw.herbie.ui.navigation.send;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.AppEventManager;
import com.vw.herbie.data.api.VehicleAuthenticatedApi;
import com.vw.herbie.data.api.models.vehicles.destinations.BaseDestination;
import com.vw.herbie.shared.data.api.models.errors.NetworkingError;
import com.vw.herbie.ui.BaseToolbarActivity;
import com.vw.herbie.ui.SimpleTextWatcher;
import com.vw.herbie.ui.TransitionAnimationHost;
import com.vw.herbie.ui.views.textviews.EndDrawableEditText;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DialogFactory;
import com.vw.herbie.util.ToolbarController;
import com.vw.herbie.util.emoji.EmojiFilter;

import java.util.Arrays;

public final class SendToVehicleActivity extends BaseToolbarActivity
    implements TransitionAnimationHost, SendToVehicleView {
  @BindView(R.id.field_destination_name) protected EndDrawableEditText destinationNameField;
  /**
   * This icon is tinted once in onCreate and set as the field's end drawable whenever the
   * presenter asks for the clear icon.
   */
  @BindDrawable(R.drawable.ic_clear) protected Drawable clearIconDrawable;
  @BindColor(R.color.field_drawable) protected int clearIconColor;

  /**
   * The extra key must match the one createSendPresenter reads.
   */
  public static Intent newIntent(Context context, BaseDestination baseDestination) {
    Intent intent = new Intent(context, SendToVehicleActivity.class);
    intent.putExtra("SendToVehicleActivity.BASE_DESTINATION_EXTRA", baseDestination);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ToolbarController toolbar = getToolbarHelper();
    toolbar.showBackButton(ToolbarController.ToolbarIconColor.LIGHT);
    toolbar.setTitleRes(R.string.label_title_send_to_vehicle, true);

    // The icon is tinted before setupListeners because initialize, called at the end of that
    // method, already shows the icon.
    clearIconDrawable.setColorFilter(clearIconColor, PorterDuff.Mode.SRC_ATOP);

    // initialize does nothing unless the view is attached to the presenter by this point.
    setupListeners();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    getMenuInflater().inflate(R.menu.activity_send_to_my_vw, menu);

    MenuItem sendMenuItem = menu.findItem(R.id.menu_item_send);
    Drawable drawable = sendMenuItem.getIcon();
    int menuIconColor = ContextCompat.getColor(this, R.color.toolbar_light_menu_icon);

    // The send icon is tinted here, and returning true keeps the menu displayed.
    drawable.setColorFilter(menuIconColor, PorterDuff.Mode.SRC_ATOP);

    return true;
  }

  @Override protected boolean handleOptionsItem(MenuItem item) {
    // The send item is consumed here; every other item goes to the base class.
    if (item.getItemId() == R.id.menu_item_send) {
      ((SendToVehiclePresenter) presenter).onSendClicked();
      return true;
    }

    return super.handleOptionsItem(item);
  }

  @Override public int getLayoutResId() {
    return R.layout.activity_send_to_vehicle;
  }

  @Override public void finish() {
    super.finish();
    // Plays a no-op enter animation for the revealed screen and slides this one out at the bottom.
    overridePendingTransition(R.anim.no_op_medium_anim_time, R.anim.fade_out_bottom);
  }

  /**
   * Reads back the destination stored by newIntent; the extra must be a BaseDestination for the
   * cast to succeed.
   */
  public SendToVehiclePresenter createSendPresenter() {
    return new SendToVehiclePresenterImpl(AppEventManager.getInstance(),
        VehicleAuthenticatedApi.getSharedInstance(),
        (BaseDestination) getIntent().getParcelableExtra(
            "SendToVehicleActivity.BASE_DESTINATION_EXTRA"));
  }

  @Override public void setHint(String text) {
    destinationNameField.setHint(text);
  }

  @Override public void setDestinationText(String text) {
    destinationNameField.setText(text);
    // Selecting the whole name means the first keystroke replaces it.
    destinationNameField.setSelection(0, destinationNameField.getText().length());
  }

  @Override public void showClearIcon() {
    destinationNameField.setEndDrawable(clearIconDrawable);
  }

  @Override public void hideClearIcon() {
    destinationNameField.clearEndDrawable();
  }

  @Override public void clearText() {
    destinationNameField.setText("");
  }

  @Override public void finishWithResult() {
    // RESULT_OK is returned with no data; the presenter shows the toast right after this call.
    setResult(RESULT_OK);
    finish();
  }

  @Override public void showSentToast() {
    Toast.makeText(SendToVehicleActivity.this, R.string.toast_destination_sent,
        Toast.LENGTH_SHORT).show();
  }

  @Override public void showNetworkError(NetworkingError networkingError) {

    DialogFactory dialogFactory = new DialogFactory(AppInfo.getInstance());
    // The new network error dialog is shown as soon as it is created.
    showDialog(dialogFactory.createNetworkErrorDialog(this, networkingError));
  }

  @Override public void setLoading(boolean loading) {
    if (loading) {
      showProgress();
    } else {
      hideProgress();
    }
  }

  @Override public SendToVehiclePresenter createPresenter() {
    return createSendPresenter();
  }

  /**
   * The order matters. Filters are installed first so the name set by initialize passes through
   * them, and the text watcher is attached before initialize so that initial name reaches
   * onTextChanged and becomes the presenter's last text.
   */
  private void setupListeners() {
    setupFilters();

    destinationNameField.setOnDrawableClickListener(new EndDrawableEditText.OnDrawableClickListener() {
      @Override public void onDrawableClick() {
        ((SendToVehiclePresenter) presenter).onClearClicked();
      }
    });

    destinationNameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the send action triggers a send. Returning false leaves the action to the field's
        // default handling.
        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEND) {
          ((SendToVehiclePresenter) presenter).onSendClicked();
        }
        return false;
      }
    });

    destinationNameField.addTextChangedListener(new SimpleTextWatcher() {

      @Override public void afterTextChanged(Editable s) {
        ((SendToVehiclePresenter) presenter).onTextChanged(s.toString());
      }
    });

    ((SendToVehiclePresenter) presenter).initialize();
  }

  private void setupFilters() {
    InputFilter[] oldInputFilters = destinationNameField.getFilters();
    // The existing filters are kept and two slots are appended. For example, with one existing
    // filter the new array has length 3, with the length filter at index 1 and the emoji filter at
    // index 2.
    InputFilter[] newInputFilters = Arrays.copyOf(oldInputFilters, oldInputFilters.length + 2);

    // The 32-character cap applies to typed text and to text set by setDestinationText.
    newInputFilters[newInputFilters.length - 2] = new InputFilter.LengthFilter(32);

    newInputFilters[newInputFilters.length - 1] = new EmojiFilter();

    destinationNameField.setFilters(newInputFilters);
  }

  @Override public int getSecondaryEnterRes() {
    return R.anim.no_op_medium_anim_time;
  }

  @Override public Activity getHostActivity() {
    return this;
  }

  @Override public int getEnterAnimRes() {
    return R.anim.fade_in_bottom;
  }

  @Override public int getSecondaryExitRes() {
    return R.anim.fade_in_bottom;
  }

  @Override public int getExitAnimRes() {
    return R.anim.no_op_medium_anim_time;
  }
}
