package com.vw.herbie.ui.views.textviews;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * {@link TextView} that automatically sets its font from a font family in the layout XML,
 * or a default font if no font family is given.
 */
public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context) {
        super(context);
        // With no attributes, FontUtils falls back to the default face.
        applyFont(null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {
        // The layout editor preview skips font loading, so its asset loading never runs there.
        if (!isInEditMode()) {
            FontUtils.setFont(this, attrs);
        }
    }
}
