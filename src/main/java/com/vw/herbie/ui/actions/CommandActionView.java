/*
 * Base view of a watch command button, with one call to redraw itself.
 */
package com.vw.herbie.ui.actions;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * A watch command button.
 */
public interface CommandActionView extends MvpView {

    void refreshFragment();
}
