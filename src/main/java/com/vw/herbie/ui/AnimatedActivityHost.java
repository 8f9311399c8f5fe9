/*
 * Contract for an activity that supplies itself and its enter and exit animation resources.
 */
package com.vw.herbie.ui;

import android.app.Activity;

public interface AnimatedActivityHost {

    Activity getHostActivity();

    int getEnterAnimRes();

    int getExitAnimRes();
}
