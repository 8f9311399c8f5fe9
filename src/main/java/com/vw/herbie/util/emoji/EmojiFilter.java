/*
 * An InputFilter that removes emoji from each edit. It walks the new text one code point at a
 * time, so a surrogate pair is kept or dropped as a whole, and it leaves the edit untouched when
 * nothing has to go.
 */
package com.vw.herbie.util.emoji;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji from typed or pasted text (the vehicle cannot show them).
 */
public final class EmojiFilter implements InputFilter {

    /**
     * Returns null, keeping the input as it is, when it holds no emoji; otherwise the input without
     * them.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Stays null until the first emoji turns up. Returning null tells Android to keep the edit
        // as typed.
        StringBuilder kept = null;
        int index = start;
        while (index < end) {
            int codePoint = Character.codePointAt(source, index);
            int length = Character.charCount(codePoint);
            if (EmojiManager.isEmoji(codePoint)) {
                if (kept == null) {
                    // At the first emoji, copies everything before it. For "ab", emoji, "c" the
                    // result is "abc". An edit made only of emoji gives an empty result rather
                    // than null.
                    kept = new StringBuilder(source.subSequence(start, index));
                }
            } else if (kept != null) {
                kept.append(source, index, index + length);
            }
            // Steps 2 chars for a supplementary code point, so both surrogates are handled
            // together.
            index += length;
        }
        return kept;
    }
}
