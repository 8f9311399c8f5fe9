/*
 * Base fragment on Mosby's MvpFragment that inflates the subclass layout, binds views with
 * ButterKnife, and implements ToolbarView by passing every progress and dialog call to the hosting
 * activity. The host must itself be a ToolbarView, such as BaseActivity, or each of those calls
 * throws.
 */
package com.vw.herbie.ui;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

public abstract class BaseFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<V, P> implements ToolbarView {

  @LayoutRes
  public abstract int getLayoutResId();

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutResId(), container, false);

    ButterKnife.bind(this, view);

    return view;
  }

  @Override
  @CallSuper
  public void onStop() {
    // Hiding progress on stop keeps a spinner started by this fragment from staying on the host
    // after the fragment leaves the screen.
    hideProgress();
    super.onStop();
  }

  @Override
  public final void showProgress() {
    getToolbarView().showProgress();
  }

  @Override
  public final void hideProgress() {
    getToolbarView().hideProgress();
  }

  @Override
  public void showDialog(AlertDialog ad) {
    getToolbarView().showDialog(ad);
  }

  @Override
  public void showDialog(AlertDialog.Builder ad) {
    getToolbarView().showDialog(ad);
  }

  @Override
  public void showSignOutError() {
    getToolbarView().showSignOutError();
  }

  private ToolbarView getToolbarView() {
    // Checked on each call; a detached fragment has a null activity, which also fails instanceof
    // and throws.
    if (!(getActivity() instanceof ToolbarView)) {
      throw new IllegalStateException("Hosting Activity must implement IDialogHelper.");

    }

    return (ToolbarView) getActivity();
  }
}
