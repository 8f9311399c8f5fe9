package com.vw.herbie.ui;

/**
 * A view that reports whether it has unsaved changes and can be asked to discard them.
 */
public interface ToggleableView {

    boolean hasUnsavedChanges();

    void discardChanges();
}
