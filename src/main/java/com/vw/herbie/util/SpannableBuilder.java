package com.vw.herbie.util;

import android.text.SpannableStringBuilder;

/**
 * Extension of SpannableStringBuilder that adds the ability to fluently chain text appending operations.
 */
public final class SpannableBuilder extends SpannableStringBuilder {

    @Override
    public SpannableBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }

    /**
     * The span covers exactly the text just appended, using flag 0.
     */
    public SpannableBuilder appendWithSpan(CharSequence text, Object span) {
        int start = length();
        append(text);
        int end = length();
        setSpan(span, start, end, 0);
        return this;
    }

}
