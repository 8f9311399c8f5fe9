package com.vw.herbie.ui.views.textviews;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;

/**
 * An EditText that supports a {@link OnDrawableClickListener right/end drawable click listener}.
 *
 * A drawable set as the right/end drawable is checked against touch events
 * occurring on the EditText. If within that drawable's bounds, and if this view
 * has a click listener, the click will register.
 */
public class EndDrawableEditText extends FontEditText {
    private OnDrawableClickListener clickListener;

    /** A GestureDetector to intercept and recognize touch events. */
    private GestureDetector gestureDetector;

    public EndDrawableEditText(Context context) {
        super(context);
        initGestureDetector();
    }

    public EndDrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    public EndDrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestureDetector();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener every touch goes to the normal EditText handling.
        if (clickListener == null) {
            return super.onTouchEvent(event);
        }
        Drawable drawable = getEndDrawable();
        if (drawable == null) {
            return super.onTouchEvent(event);
        }
        int x = (int) event.getX();
        Rect bounds = drawable.getBounds();
        // The hit zone is measured from the right edge: width minus right padding, drawable
        // padding and drawable width. With gravity RIGHT the drawable sits at the left, so the
        // zone is measured from the left edge instead.
        boolean inDrawableZone = isEndGravity()
                ? x <= (getPaddingLeft() + getCompoundDrawablePadding() + bounds.width())
                : x >= (getWidth() - getPaddingRight() - getCompoundDrawablePadding() - bounds.width());
        if (inDrawableZone) {
            // Touches in the zone are consumed and never reach the EditText, so a tap there does
            // not move the cursor or open the keyboard.
            gestureDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setOnDrawableClickListener(OnDrawableClickListener listener) {
        this.clickListener = listener;
    }

    public void setEndDrawable(Drawable endDrawable) {
        // With RIGHT gravity the drawable goes in the left slot, index 0; otherwise it goes in the
        // right slot, index 2. getEndDrawable reads the same slot.
        if (isEndGravity()) {
            setCompoundDrawablesWithIntrinsicBounds(endDrawable, null, null, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, endDrawable, null);
        }
    }

    public void clearEndDrawable() {
        // This clears every compound drawable, not only the end one.
        setCompoundDrawables(null, null, null, null);
    }

    protected boolean isEndGravity() {
        // Both bits of RIGHT must be set, so plain LEFT or CENTER_HORIZONTAL does not count as end
        // gravity.
        return (getGravity() & Gravity.RIGHT) == Gravity.RIGHT;
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new DrawableTapListener());
    }

    private Drawable getEndDrawable() {
        if (isEndGravity()) {
            return getCompoundDrawables()[0];
        } else {
            return getCompoundDrawables()[2];
        }
    }

    private final class DrawableTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (clickListener != null) {
                clickListener.onDrawableClick();
            }
            return true;
        }
    }

    /**
     * Callback invoked when the right/end drawable has been clicked.
     */
    public interface OnDrawableClickListener {
        void onDrawableClick();
    }
}
