/*
 * Provides a custom row that shows one notification method either as a read-only label or as an
 * editable field, with an add icon beside it. It inflates its own layout and binds views through
 * ButterKnife. Tapping the icon and editing the text are forwarded to listeners that the owning
 * screen sets. The add icon's enabled state also changes its tint, so a full list appears gray.
 */
package com.vw.herbie.ui.vehicleoptionsflow.editablealerts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.views.textviews.FontEditText;
import com.vw.herbie.ui.views.textviews.FontTextView;

public class NotificationMethodRow extends RelativeLayout
{
    /*
     * STATE
     */

    private TextChangedListener   textChangedListener;
    /**
     * Receives icon taps; it must be set before the icon can be tapped.
     */
    private AddMethodListener     addMethodListener;

    /*
     * UI BINDINGS
     */

    @BindView(R.id.icon_add_new_notification_method) protected ImageView       addNotificationMethodImage;
    /**
     * Shown instead of the editable field when editing is off; both hold the same text.
     */
    @BindView(R.id.label_notification_method)        protected FontTextView    noEditableNotificationMethod;
    @BindView(R.id.notification_method_editable_field)    protected FontEditText    editableNotificationMethod;

    /*
     * PUBLIC INTERFACE
     */

    public NotificationMethodRow(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Runs after super so the bound views exist before any setter can be called.
        initView();
    }

    public NotificationMethodRow(Context context)
    {
        super(context);
        // Both constructors inflate the same layout, so rows built in code or from XML end up
        // alike.
        initView();
    }

    @Override
    public void setClickable(boolean clickable)
    {
        super.setClickable(clickable);
        // Disabling clicks also disables the row, so one call switches both.
        setEnabled(clickable);
    }

    public void setNotificationMethodText(final String text)
    {
        // Writing to both views keeps the text the same whichever mode is visible.
        editableNotificationMethod.setText(text);
        noEditableNotificationMethod.setText(text);
    }

    public void setEditableNotificationMethodTextColor(final int notificationMethodAvailableTextColor)
    {
        editableNotificationMethod.setTextColor(notificationMethodAvailableTextColor);
    }

    public void setNoEditableNotificationMethodTextColor(final int notificationMethodUnavailableTextColor)
    {
        noEditableNotificationMethod.setTextColor(notificationMethodUnavailableTextColor);
    }

    public void setAddNotificationMethodImageVisible(boolean visible)
    {
        // GONE also removes the icon's space from the layout, unlike INVISIBLE.
        int visibility = visible ? View.VISIBLE : View.GONE;
        addNotificationMethodImage.setVisibility(visibility);
    }

    public void setAddNotificationMethodImageEnabled(final boolean enableAdd)
    {
        addNotificationMethodImage.setEnabled(enableAdd);
        // set color depending on whether adding is available
        int color = enableAdd ? getContext().getResources().getColor(R.color.deep_sea_blue) : Color.GRAY;
        addNotificationMethodImage.setColorFilter(color);
    }

    public void setEditableNotificationMethod(final boolean enableEdition)
    {
        // Exactly one of the two views is visible at any time.
        noEditableNotificationMethod.setVisibility(enableEdition ? View.GONE : View.VISIBLE);
        editableNotificationMethod.setVisibility(enableEdition ? View.VISIBLE : View.GONE);
    }

    public String getNotificationMethodOption()
    {
        // Reads the editable field, which setNotificationMethodText also fills, trimmed of
        // surrounding spaces.
        return editableNotificationMethod.getText().toString().trim();
    }

    public void setAddNotificationMethodImageListener(final AddMethodListener listener)
    {
        this.addMethodListener = listener;
    }

    public void requestEditableFocus()
    {
        editableNotificationMethod.requestFocus();
    }

    public void setTextChangedListener(final TextChangedListener listener)
    {
        this.textChangedListener = listener;
    }

    /*
     * BUTTERKNIFE CALLBACKS
     */

    @OnClick(R.id.icon_add_new_notification_method)
    public void onAddNewNotificationMethodTapped()
    {
        // Calls the listener directly, so setAddNotificationMethodImageListener must have been
        // called first.
        addMethodListener.onAddClicked();
    }

    @OnTextChanged(R.id.notification_method_editable_field)
    public void onNotificationMethodChanged()
    {
        // Text can change before a listener is set, for example through setNotificationMethodText,
        // so a missing listener is skipped.
        if (textChangedListener != null)
        {
            textChangedListener.onTextChanged();
        }
    }


    /*
     * PRIVATE METHODS
     */

    private void initView()
    {
        // attachToRoot true makes the inflated children part of this row; bind then finds them by
        // id.
        LayoutInflater.from(getContext()).inflate(R.layout.row_notification_method_editable, this, true);
        ButterKnife.bind(this);
    }

    /*
     * INTERFACES
     */

    public interface AddMethodListener
    {
        void onAddClicked();
    }

    public interface TextChangedListener
    {
        void onTextChanged();
    }
}
