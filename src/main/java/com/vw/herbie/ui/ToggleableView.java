package com.vw.herbie.ui;

/**
 * A view that reports whether it is active and can be asked to redraw itself.
 */
public interface ToggleableView {

    boolean isActive();

    void refreshView();
}
