package com.vw.herbie.ui.views.textviews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import com.verizontelematics.vwcarnet.R;

/**
 * {@link EndDrawableEditText} that displays a changing drawable (eye) that is used to toggle
 * the visibility of the text being set to the text view.
 */
public final class SecureEntryEditText extends EndDrawableEditText
        implements EndDrawableEditText.OnDrawableClickListener {
    /** Flags whether text entry should be hidden or not. */
    private boolean secureEntry;

    /**
     * Constructs a new SecureEntryEditText bearing the specified XML attributes.
     *
     * @param context      Context of the {@link Application} this EditText is from.
     * @param attributeSet XML attributes to set for this EditText.
     */
    public SecureEntryEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    /**
     * Constructs a new SecureEntryEditText bearing no XML attributes.
     *
     * @param context Context of the {@link Application} this EditText is from.
     */
    public SecureEntryEditText(Context context) {
        super(context);
        initView();
    }

    /**
     * Constructs a new SecureEntryEditText bearing the specified XML attributes and style.
     *
     * @param context      Context of the {@link Application} this EditText is from.
     * @param attributeSet XML attributes to set for this EditText.
     * @param styleAttr    Style for this EditText's outlined form.
     */
    public SecureEntryEditText(Context context, AttributeSet attributeSet, int styleAttr) {
        super(context, attributeSet, styleAttr);
        initView();
    }

    /**
     * @param secureEntry Flag denoting whether text is secure to user.
     */
    public void setSecureEntry(boolean secureEntry) {
        // Hiding EditText's text, and updating visual logic to reflect this event.
        this.secureEntry = secureEntry;
        applyTransformation();
        updateEndDrawable();
    }

    /** Initializes this EditText's view properties relating to secure text, on/off events. */
    private void initView() {
        // Initializing text's hidden field.
        setSecureEntry(true);
        // Responding to an event of the user's attempting to show/hide text.
        setOnDrawableClickListener(this);
    }

    /** Transforms this EditText's text to/from password form. */
    private void applyTransformation() {
        // A transformation change resets the typeface and caret, so both are captured first and
        // restored after.
        final Typeface typeface = getTypeface();
        final int selectionStart = getSelectionStart();
        final int selectionEnd = getSelectionEnd();
        // Switching between transformation methods while retaining styling.
        if (secureEntry) {
            setTransformationMethod(new PasswordTransformationMethod());
        } else {
            setTransformationMethod(null);
        }
        setTypeface(typeface);
        setSelection(selectionStart, selectionEnd);
    }

    /** Modifies this EditText's end drawable according to its "hidden" status. */
    private void updateEndDrawable() {
        final Context context = getContext();
        final int colorFilter = ContextCompat.getColor(context, R.color.field_drawable);
        Drawable drawable;
        if (secureEntry) {
            // The hide icon shows while text is hidden; show while visible.
            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_hide, null);
        } else {
            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_show, null);
        }
        // The drawable is tinted on every toggle, since a fresh drawable is loaded each time.
        drawable.setColorFilter(colorFilter, PorterDuff.Mode.SRC_ATOP);
        setEndDrawable(drawable);
    }

    @Override
    public void onDrawableClick() {
        // Toggling the secure text setting.
        setSecureEntry(!secureEntry);
    }
}
