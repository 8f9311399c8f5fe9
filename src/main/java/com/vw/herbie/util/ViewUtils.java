/*
 * Hides the on-screen keyboard of whichever window currently holds a given view, using the system
 * input method service.
 */
package com.vw.herbie.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewUtils {

    private ViewUtils() { }

    /**
     * Closes the soft keyboard of the window that holds the view.
     */
    public static void hideKeyboard(View view) {
        final InputMethodManager inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for no special hiding conditions. The view's window token picks the window
        // the request applies to.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
