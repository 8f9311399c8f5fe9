/*
 * Animated host that also supplies secondary enter and exit animation resources.
 */
package com.vw.herbie.ui;

public interface TransitionAnimationHost extends AnimatedActivityHost {

    int getSecondaryEnterRes();

    int getSecondaryExitRes();
}
