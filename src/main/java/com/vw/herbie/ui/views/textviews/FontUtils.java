package com.vw.herbie.ui.views.textviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.widget.TextView;

import com.verizontelematics.vwcarnet.R;

import java.util.Map;

/**
 * Font loading and caching shared by the font-aware text view subclasses.
 */
public final class FontUtils {
    /** Font face used when none is given. */
    private static final FontFace defaultFace = FontFace.VW_HEADLINE_OT_SEMIBOLD;

    /** Memory-cache of fonts used by the app. */
    private static final Map<FontFace, Typeface> fontCache = new ArrayMap<>();

    public static Typeface getTypeface(Context context, FontFace fontFace) {
        // A null face falls back to the default semibold face.
        final FontFace defaultish = (fontFace != null) ? fontFace : defaultFace;
        // Each asset is loaded at most once, then reused. The map is not synchronized, so it is
        // meant for main-thread use.
        if (!fontCache.containsKey(defaultish)) {
            fontCache.put(defaultish,
                    Typeface.createFromAsset(context.getAssets(), defaultish.getAssetPath()));
        }
        return fontCache.get(defaultish);
    }

    /**
     * Sets the font of the given TextView from the app-defined XML attribute
     * in the resource attrs.xml.
     *
     * @param textView      TextView to apply font to.
     * @param attributeSet  An AttributeSet containing the new font attribute.
     */
    @SuppressLint("WrongConstant")
    public static void setFont(TextView textView, AttributeSet attributeSet) {
        final Context context = textView.getContext();
        // The existing style, such as bold from XML, is kept when the face changes.
        final int style = (textView.getTypeface() != null)
                ? textView.getTypeface().getStyle() : Typeface.NORMAL;
        if (attributeSet == null) {
            textView.setTypeface(getDefaultTypeface(context), style);
        } else {
            TypedArray attrArray =
                    context.getTheme().obtainStyledAttributes(attributeSet,
                            R.styleable.FontTextView, 0, 0);
            // -1 means the attribute was not set.
            final int fontFaceIndex = attrArray.getInt(0, -1);
            if (fontFaceIndex == -1) {
                textView.setTypeface(getDefaultTypeface(context), style);
            } else {
                // The XML value is used as the enum ordinal, so the order of FontFace must match
                // the attribute values; an index outside that range throws.
                final FontFace fontFace = FontFace.values()[fontFaceIndex];
                textView.setTypeface(getTypeface(context, fontFace), style);
            }
            // The TypedArray must be recycled after use; every path through this branch reaches
            // here.
            attrArray.recycle();
        }
    }

    private static Typeface getDefaultTypeface(Context context) {
        return getTypeface(context, defaultFace);
    }

    /**
     * Declaration order matters: FontUtils reads XML values as ordinals.
     */
    public enum FontFace {
        VW_HEADLINE_OT_BLACK("fonts/VWHeadlineOT-Black.ttf"),
        VW_HEADLINE_OT_BOOK("fonts/VWHeadlineOT-Book.ttf"),
        VW_HEADLINE_OT_SEMIBOLD("fonts/VWHeadlineOT-Semibold.ttf");

        private final String assetPath;

        FontFace(String  assetFilePath) {
            this.assetPath = assetFilePath;
        }

        /**
         * @return The assets-directory path to this application font.
         */
        public String getAssetPath() {
            return assetPath;
        }
    }
}
