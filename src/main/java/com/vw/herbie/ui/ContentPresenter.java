/*
 * Presenter contract that adds calls to start and stop updates on top of the MVP presenter.
 */
package com.vw.herbie.ui;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ContentPresenter<V extends MvpView> extends MvpPresenter<V> {

    void startUpdates();

    void stopUpdates();
}
