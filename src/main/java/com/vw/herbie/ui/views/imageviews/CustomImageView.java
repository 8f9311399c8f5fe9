/*
 * Image view that keeps its own checked flag and recolours its image from a colour state list, so
 * the colour follows checked and other drawable states. setChecked refreshes the drawable state,
 * and onCreateDrawableState adds state_checked while the flag is set. drawableStateChanged then
 * calls applyTint, which picks the colour for the current state. The tint list comes only from XML
 * attributes read at construction.
 */
package com.vw.herbie.ui.views.imageviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;

import com.verizontelematics.vwcarnet.R;

/**
 * This class is a custom implementation of {@link android.widget.ImageView} which can be used with its "checked state" feature.
 */
public class CustomImageView extends AppCompatImageView implements Checkable {

    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    private boolean      checked;
    private ColorStateList    tintList;

    public CustomImageView(final Context context) {
        super(context, null);
        initAttributes(null);
    }

    public CustomImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // tintList is still null when the super constructor triggers this. A list that is not
        // stateful gives the same colour for every state, so it needs no reapplying.
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }

    @Override
    public void setChecked(final boolean newCheckedState) {
        // Setting the same value does nothing, so there is no redundant redraw or accessibility
        // event.
        if(checked != newCheckedState) {
            checked = newCheckedState;
            refreshDrawableState();
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        if(checked) {
            // Reserving extra room for CHECKED_STATE_SET lets mergeDrawableStates append it in
            // place. For example, extraSpace 0 asks super for one free slot, which then holds
            // state_checked.
            return mergeDrawableStates(
                super.onCreateDrawableState(extraSpace + CHECKED_STATE_SET.length),
                CHECKED_STATE_SET
            );
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    private void initAttributes(AttributeSet attrs) {
        // Views built in code get no tint, and tintList stays null.
        if(attrs == null) { return; }

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
            attrs,
            R.styleable.AppCompatImageView,
            0, 0
        );

        // Index 2 of this styleable is read as a colour state list. When it is unset this is null,
        // and setTint clears the colour filter.
        final ColorStateList imageTint = a.getColorStateList(2);
        setTint(imageTint);

        a.recycle();
    }

    private void setTint(final ColorStateList tintList) {
        this.tintList = tintList;
        applyTint();
    }

    private void applyTint() {
        if (tintList == null) {
            setColorFilter(null);
        } else {
            // setColorFilter(int) uses SRC_ATOP, so the chosen colour replaces the image's colours
            // but keeps its alpha. A state the list does not cover falls back to its default
            // colour.
            setColorFilter(tintList.getColorForState(getDrawableState(), tintList.getDefaultColor()));
        }
    }
}
