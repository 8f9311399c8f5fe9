/*
 * Base activity for MVP screens that inflates the subclass layout into the window's content view,
 * binds views with ButterKnife, and forwards each lifecycle callback it overrides to a Mosby
 * delegate created on first use. While started, it stays bound to
 * VehicleOperationTimeoutCheckService, acting as its own ServiceConnection. It keeps one loading
 * dialog and a list of shown alert dialogs, guarded by dialogLock, and dismisses all of them on
 * stop and on destroy. The home item and other menu items go to overridable hooks.
 */
package com.vw.herbie.ui;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.services.VehicleOperationTimeoutCheckService;
import com.vw.herbie.util.ActivityUtils;
import com.vw.herbie.util.AppInfo;
import com.vw.herbie.util.DialogFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * Abstract activity to help consistently share common code.
 *
 * Contains a {@link AppCompatActivity} as well as common {@link AlertDialog} display code
 *
 * @param <V> the view type for the activity
 * @param <P> the presenter type for the activity
 */

public abstract class BaseActivity<V extends MvpView, P extends MvpPresenter<V>> extends AppCompatActivity
        implements ServiceConnection, com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegateCallback<V, P>, MvpView, ToolbarView {

  // for supporting Mosby
  protected com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegate delegate;
  /**
   * Read and written by the delegate through getPresenter and setPresenter; subclasses use the
   * field directly.
   */
  protected P presenter;
  /**
   * Only when this is true and the activity is changing configuration does
   * shouldInstanceBeRetained report true.
   */
  protected boolean retainPresenter;

  /**
   * Holds only the session-expired dialog from showSignOutError; while it is showing, showDialog
   * and showLoadingDialog do nothing.
   */
  private AlertDialog alertDialog;
  /**
   * The single progress dialog; it is reused while showing and set back to null by hideProgress.
   */
  private com.afollestad.materialdialogs.MaterialDialog loadingDialog;
  /**
   * Every alert shown through showDialog is added here so dismissAllDialogs can close it; access
   * is guarded by dialogLock.
   */
  private final List<AlertDialog> pendingDialogs = new ArrayList<>();
  private final Object dialogLock = new Object();


  @LayoutRes
  public abstract int getLayoutResId();

  @Override
  public V getMvpView() {
    // Unchecked cast: a subclass must itself implement V, or a ClassCastException appears wherever
    // the result is used as V.
    return (V) this;
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The container is emptied first so the subclass layout replaces any existing content;
    // ButterKnife must bind after inflation so the views it looks up exist.
    ViewGroup container = ContentViewFinder.getContentView(this);

    container.removeAllViews();
    LayoutInflater.from(this)
            .inflate(getLayoutResId(), container);

    ButterKnife.bind(this);

    getMvpDelegate().onCreate(savedInstanceState);
  }

  @CallSuper
  @Override
  protected void onDestroy() {
    // Dismissing here means no dialog stays attached to the window of a destroyed activity.
    dismissAllDialogs();
    super.onDestroy();
    getMvpDelegate().onDestroy();
  }

  @CallSuper
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    getMvpDelegate().onSaveInstanceState(outState);
  }

  @CallSuper
  @Override
  protected void onPause() {
    super.onPause();
    getMvpDelegate().onPause();
  }

  @CallSuper
  @Override
  protected void onResume() {
    super.onResume();
    getMvpDelegate().onResume();
  }

  @CallSuper
  @Override
  protected void onStart() {
    super.onStart();
    getMvpDelegate().onStart();
    // Binding in onStart and unbinding in onStop pairs each bind with one unbind; BIND_AUTO_CREATE
    // creates the service if needed while bound.
    Intent serviceIntent = new Intent(this, VehicleOperationTimeoutCheckService.class);
    bindService(serviceIntent, this, Context.BIND_AUTO_CREATE);
  }

  @CallSuper
  @Override
  protected void onStop() {
    unbindService(this);
    // Dialogs are also closed on every stop, so nothing shown while visible survives leaving the
    // screen.
    dismissAllDialogs();
    super.onStop();
    getMvpDelegate().onStop();
  }

  @CallSuper
  @Override
  protected void onRestart() {
    super.onRestart();
    getMvpDelegate().onRestart();
  }

  @Override
  public void onContentChanged() {
    super.onContentChanged();
    getMvpDelegate().onContentChanged();
  }

  @Override
  protected void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    getMvpDelegate().onPostCreate(savedInstanceState);
  }

  /**
   * Final, so subclasses customise through onHomeSelected and handleOptionsItem: the home/up item
   * is always consumed, and any other item falls to handleOptionsItem, which defaults to the
   * framework behaviour.
   */
  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      onHomeSelected();
      return true;
    } else {
      return handleOptionsItem(item);
    }
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) { /* no-op */}

  @Override
  public void onServiceDisconnected(ComponentName name) {
    // Android calls this when the bound service's process goes away; the binding is not
    // re-established here.
    Timber.w("%s disconnected unexpectedly.", name);
  }

  protected com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegate<V, P> getMvpDelegate() {
    // Created once and reused, so every lifecycle call reaches the same delegate and presenter.
    if (delegate == null) {
      delegate = new com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegateImpl<>(this);
    }

    return delegate;
  }

  @Override
  public P getPresenter() {
    return presenter;
  }

  @Override
  public void setPresenter(@NonNull P presenter) {
    this.presenter = presenter;
  }

  /**
   * @return true, if the presenter should be retained.
   */
  @Override
  public boolean shouldInstanceBeRetained() {
    // Example: with retainPresenter true, a rotation gives true, but a normal finish gives false
    // because isChangingConfigurations is false.
    return retainPresenter && isChangingConfigurations();
  }

  @Override
  public Object onRetainNonMosbyCustomNonConfigurationInstance() {
    return null;
  }

  @Override
  public Object getNonMosbyLastCustomNonConfigurationInstance() {
    return getMvpDelegate().getNonMosbyLastCustomNonConfigurationInstance();
  }

  @Override
  public boolean isRetainInstance() {
    return retainPresenter;
  }

  @Override
  public void setRetainInstance(boolean retainInstance) {
    retainPresenter = retainInstance;
  }

  @Override
  public final Object onRetainCustomNonConfigurationInstance() {
    // Final, so the delegate decides what is retained across configuration changes.
    return getMvpDelegate().onRetainCustomNonConfigurationInstance();
  }

  protected void onHomeSelected() {
    // do nothing by default. Called when the home/up item is selected.
  }

  protected boolean handleOptionsItem(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void showProgress() {
    showLoadingDialog(R.string.dialog_message_loading_default);
  }

  public final void showLoadingDialog(@StringRes int stringResId) {
    // Ignored when the activity is not active or the session-expired alert is up. A loading dialog
    // already showing only gets its message replaced, so repeated calls do not stack dialogs.
    if (!ActivityUtils.isActive(this)) {
      return;
    }

    if (isAlertShowing()) {
      return;
    }

    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.setContent(stringResId);
      return;
    }

    loadingDialog = DialogFactory.createProgressDialog(this, stringResId);
    loadingDialog.show();
  }

  private boolean isAlertShowing() {
    return alertDialog != null && alertDialog.isShowing();
  }

  @Override
  public final void hideProgress() {
    // The null check makes hideProgress a no-op when no loading dialog exists.
    if (loadingDialog != null) {
      dismissIfShowing(loadingDialog);
      loadingDialog = null;
    }
  }

  @Override
  public final void showDialog(AlertDialog alertDialog) {
    // An alert is dropped, not queued, while the session-expired alert shows. It is shown before
    // being tracked, and the lock keeps dismissAllDialogs from walking the list mid-change.
    synchronized (dialogLock) {
      if (!ActivityUtils.isActive(this)) {
        return;
      }

      if (isAlertShowing()) {
        return;
      }

      alertDialog.show();
      pendingDialogs.add(alertDialog);
    }
  }

  @Override
  public final void showDialog(AlertDialog.Builder ad) {
    showDialog(ad.create());
  }

  @Override
  public void showSignOutError() {
    // The session-expired dialog is built once and reused; a second call while it is showing is
    // ignored by showDialog's isAlertShowing check.
    if (alertDialog == null) {
      alertDialog = new DialogFactory(AppInfo.getInstance()).createSessionExpiredDialog(this);
    }

    showDialog(alertDialog);
  }

  private void dismissIfShowing(Dialog dialog) {
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  private void dismissAllDialogs() {
    // The loading dialog is not in pendingDialogs, so it is closed separately; the iterator's
    // remove empties the list as it goes.
    hideProgress();

    synchronized (dialogLock) {
      Iterator<AlertDialog> iterator = pendingDialogs.iterator();

      while (iterator.hasNext()) {
        AlertDialog dialog = iterator.next();

        dismissIfShowing(dialog);
        iterator.remove();
      }
    }
  }
}
