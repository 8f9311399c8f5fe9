/*
 * Adds to BaseFragment two abstract resource getters every tab fragment supplies: its tab title
 * string and its tab layout.
 */
package com.vw.herbie.ui;

import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

public abstract class BaseTabFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseFragment<V, P> {
  @StringRes
  public abstract int getTabTitleResId();

  @LayoutRes
  public abstract int getTabLayoutResId();
}
