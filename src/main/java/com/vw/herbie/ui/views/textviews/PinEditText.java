package com.vw.herbie.ui.views.textviews;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.vw.herbie.ui.SimpleTextWatcher;

/**
 * {@link EditText} subclass designed to simulate entering a PIN by masking input with dots,
 * displaying input as it's typed for a short time, and restricting input to four characters.
 *
 * This class also grants the ability to listen for text changes through the
 * {@link PinListener PinListener class}, since user input does not take the form of text that is
 * displayed.  This class's {@link #pin} property is updated when the text changes; any listeners
 * will then be informed of the updated text for {@link #pin}.
 */
public final class PinEditText extends FontEditText {
    /** Listener used to cite text changes upon this EditText - see class definition. */
    public interface PinListener {

        /**
         * Invoked when the pin has changed.
         */
        void onPinChanged(String pin);
    }

    /** Number of PIN characters that can be entered. */
    private static final int PIN_LENGTH = 4;

    /** Time in milliseconds a newly typed digit stays visible before it is masked. */
    private static final long PIN_DISPLAY_DURATION = 1500L;

    /** Character shown in place of each PIN digit. */
    private static final char MASK_CHAR = '\u2022';

    /** Stores this EditText's watcher indicating when text changes. */
    private TextWatcher watcher;

    /** Listener used to cite text changes upon this EditText - see class definition. */
    private PinListener pinListener;

    /** Handler used to execute tasks modifying this EditText's display. */
    private Handler handler;

    /** Internal task used to refresh the mask on this EditText's field. */
    private Runnable maskRefreshTask;

    /** This EditText's modifiable text. */
    private String pin;

    /**
     * Constructs a PinEditText, inflating this EditText with properties from the
     * corresponding XML declaration.
     *
     * @param context      Context to retrieve resources and create new views.
     * @param attributeSet Set of attributes for the EditText being inflated.
     */
    public PinEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    /**
     * Constructs a PinEditText, inflating this EditText without properties from an XML
     * declaration.
     *
     * @param context Context to retrieve resources and create new views.
     */
    public PinEditText(Context context) {
        super(context);
        init();
    }

    /**
     * Constructs a PinEditText, inflating this EditText using the specified default
     * style.
     *
     * @param context      Context to retrieve resources and create new views.
     * @param attributeSet Set of attributes for the EditText being inflated.
     * @param defStyleAttr Style attribute for the EditText.
     */
    public PinEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    /**
     * Persist text data when this EditText is recreated.
     *
     * {@inheritDoc}
     */
    @Override
    public Parcelable onSaveInstanceState() {
        // The parent state is dropped; only the pin in the bundle survives recreation.
        super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putString("pin", pin);
        return bundle;
    }

    /**
     * Resume data persistance when this EditText is recreated.
     *
     * {@inheritDoc}
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Null is passed because the state is a plain Bundle the parent did not create.
        super.onRestoreInstanceState(null);
        if (state instanceof Bundle) {
            pin = ((Bundle) state).getString("pin", "");
            refreshMask();
        }
    }

    /**
     * Override selection events to remain at the end of this EditText's field while
     * input is adding/changing.
     *
     * {@inheritDoc}
     */
    @Override
    public void onSelectionChanged(int selectionStarting, int selectionEnding) {
        // The caret is always forced to the end, so edits can only append or delete at the end,
        // which the watcher relies on.
        final int endOfText = this.getText().length();
        setSelection(endOfText);
    }

    /** @return This EditText's text/pin. */
    public String getPin() {
        return pin;
    }

    /**
     * @param pin Pin text to set for this EditText.
     */
    public void setPin(String pin) {
        this.pin = pin;
        refreshMask();
    }

    /**
     * @param listener Listener to respond to text changes.
     */
    public void setPinListener(PinListener listener) {
        this.pinListener = listener;
    }

    /**
     * Initializes this EditText's text field for PIN-input.
     */
    private void init() {
        // Set/initialize default values and listeners.
        final Handler initializedHandler = new Handler();
        final Runnable refreshTask = new Runnable() {
            @Override
            public void run() {
                refreshMask();
            }
        };
        final TextWatcher textWatcher = new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence input, int start, int before, int count) {
                final String oldText = pin;
                // The newly inserted characters. For a pure deletion this is empty.
                final String difference = input.toString().substring(start, start + count);
                // A deletion at the end of the field removes characters from the pin.
                final boolean isDeletion = difference.isEmpty() && before > 0
                        && input.length() == start;
                if (isDeletion) {
                    // Drop the removed characters from the pin.
                    pin = oldText.substring(0, oldText.length() - before) + difference;
                    refreshMask();
                } else {
                    // Append the new characters and show them briefly.
                    pin = oldText + difference;
                    // The pin is not capped here; the length filter on the display text is the
                    // only limit.
                    appendDigits(oldText, difference);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every change that reaches the watcher; silent setText calls
                // detach the watcher, so they do not notify.
                if (pinListener != null) {
                    pinListener.onPinChanged(pin);
                }
            }
        };
        final OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Keep the password/PIN string hidden after un-focusing the EditText.
                if (!hasFocus) {
                    refreshMask();
                }
            }
        };
        pin = "";
        pinListener = null;
        // A null transformation leaves the display as set by the mask code rather than a password
        // transformation.
        setTransformationMethod(null);
        // The filter limits the display text, not the pin: 4 digits show as 4 masks plus 3
        // two-space gaps, 10 chars.
        setMaxLength(PIN_LENGTH);
        disableTextSelection();
        // The watcher is kept in a field so setTextSilently can detach and reattach the same
        // instance.
        addTextChangedListener(watcher = textWatcher);
        setOnFocusChangeListener(focusChangeListener);
        // Initialize fields related to handling functionality/events.
        this.handler = initializedHandler;
        // The handler and task are assigned last. Nothing above may call setTextSilently before
        // this, or the handler would still be null.
        this.maskRefreshTask = refreshTask;
    }

    /**
     * Abstraction of set editable/focus-able/typeable events.
     */
    private void disableTextSelection() {
        // Making EditText more like a TextView because of the way the EditText field
        // is handled to support single-input pin collection logic.
        setTextIsSelectable(false);
        setSelectAllOnFocus(false);
        setLongClickable(false);
    }

    /**
     * Abstraction of setting the maximum number of input characters.
     *
     * @param maxLength Maximum number of characters that can be entered.
     */
    private void setMaxLength(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maskedLength(maxLength))});
    }

    /**
     * Abstraction of syntax to modify input handling for this EditText's text.
     *
     * @param text Updated/masked text to set for this EditText.
     */
    private void setTextSilently(String text) {
        // Cancel pending mask refreshes and detach the watcher so setText is not
        // treated as user input.
        handler.removeCallbacksAndMessages(null);
        // Without detaching, setText would run onTextChanged and append the displayed mask to the
        // pin.
        removeTextChangedListener(watcher);
        setText(text);
        addTextChangedListener(watcher);
    }

    /**
     * Sets masking characters for all characters in this EditText's field.
     */
    private void refreshMask() {
        setTextSilently(mask(pin));
    }

    /**
     * Adds space between each character in the string 'digits.'
     *
     * @param digits String to have spaces added between its characters.
     *
     * @return A copy of 'digits' with spaces added between its characters.
     */
    private String spaced(/*@NonNull*/ final String digits) {
        StringBuilder builder = new StringBuilder();
        if (digits.length() > 0) {
            for (int index = 0; index < digits.length(); ++index) {
                // Adding spaces between characters.
                if (index > 0) {
                    // Two spaces separate characters, e.g. "12" becomes "1  2".
                    builder.append("  ");
                }
                builder.append(digits.charAt(index));
            }
        }
        return builder.toString();
    }

    /**
     * Retrieves a masked string of the input/flagged string.
     *
     * @param string Character data to be masked.
     */
    private String mask(String string) {
        // Masked with white-space for visual separation.
        return spaced(string).replaceAll("\\S", Character.toString(MASK_CHAR));
    }

    /**
     * @param originalLength Original length to measure.
     * @return The number of characters a text would contain after masking the original
     *     length.
     */
    private int maskedLength(int originalLength) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < originalLength; ++index) {
            builder.append(MASK_CHAR);
        }
        // Example: 4 gives "•  •  •  •", length 10.
        return mask(builder.toString()).length();
    }

    /**
     * Adds a digit to this EditText, hiding the other input digits with masking characters
     * and displaying the effect to the screen for a period of time.
     *
     * @param oldPin Original pin before the input is added.
     * @param digits Character data to be added to the pin.
     */
    private void appendDigits(/*@NonNull*/ final String oldPin, /*@NonNull*/ final String digits) {
        // Masked old digits followed by the new digits in plain text.
        StringBuilder builder = new StringBuilder();
        final String mask = mask(oldPin);
        final String newDigit = spaced(digits);
        builder.append(mask);
        if (mask.length() > 0) {
            // The separator is only needed when earlier digits exist.
            builder.append("  ");
        }
        // Any earlier pending mask refresh was cancelled inside setTextSilently, so only this post
        // remains and each new digit gets the full display time.
        setTextSilently(builder.append(newDigit).toString());
        // Mask the new digits after a delay.
        handler.postDelayed(maskRefreshTask, PIN_DISPLAY_DURATION);
    }
}
