/*
 * Decides whether a single code point counts as emoji, using only fixed values, one inclusive
 * range and the character's general category, with no lookup data.
 */
package com.vw.herbie.util.emoji;

import android.content.Context;

/**
 * Knows which characters are emoji. The rule needs no data, so the application's call to
 * initialize has nothing to set up.
 */
public final class EmojiManager {

    private EmojiManager() { }

    public static void initialize(Context context) {
    }

    /**
     * Emoji are the symbol characters outside the Basic Multilingual Plane, plus the BMP's
     * pictographic blocks (miscellaneous symbols and dingbats) and the variation selector that
     * turns a character into its emoji form.
     */
    public static boolean isEmoji(int codePoint) {
        // These two code points match on their own, wherever they stand in the text.
        if (codePoint == 0xFE0F || codePoint == 0x200D) {
            return true;
        }
        // An inclusive range: both 0x2600 and 0x27BF match, while 0x25FF and 0x27C0 do not.
        if (codePoint >= 0x2600 && codePoint <= 0x27BF) {
            return true;
        }
        // Only code points above 0xFFFF can match here, and only those whose category is
        // OTHER_SYMBOL, so supplementary letters and digits are still allowed.
        return Character.isSupplementaryCodePoint(codePoint)
                && Character.getType(codePoint) == Character.OTHER_SYMBOL;
    }
}
