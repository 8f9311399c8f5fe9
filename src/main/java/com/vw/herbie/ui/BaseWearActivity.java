/*
 * Base for Wear activities that plugs Mosby's MVP delegate into the activity lifecycle: it sets
 * the layout from getLayoutResId, optionally binds views with ButterKnife, and then forwards each
 * lifecycle callback, after the super call, to a lazily created ActivityMvpDelegateImpl. The
 * delegate reads the presenter, the view (the activity itself, cast to V) and the retain flag back
 * through the ActivityMvpDelegateCallback methods. Subclasses supply the layout resource.
 */
package com.vw.herbie.ui;

import android.os.Bundle;
import android.support.wearable.activity.WearableActivity;

import butterknife.ButterKnife;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegateImpl;

public abstract class BaseWearActivity<V extends MvpView, P extends MvpPresenter<V>> extends WearableActivity
        implements ActivityMvpDelegateCallback<V, P>, MvpView {

    protected ActivityMvpDelegate mvpDelegate;
    protected P presenter;
    protected boolean retainOnConfigChange;
    /**
     * Must be cleared before this class's onCreate runs for a subclass to skip ButterKnife
     * binding.
     */
    protected boolean bindViews = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before binding and before the delegate's onCreate, so ButterKnife
        // finds the inflated views.
        setContentView(getLayoutResId());
        if (bindViews) {
            ButterKnife.bind(this);
        }
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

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
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getMvpDelegate().onPostCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    protected ActivityMvpDelegate<V, P> getMvpDelegate() {

        // Created on first use and then reused, so the lifecycle calls share one delegate.
        if (mvpDelegate == null) {
            mvpDelegate = new ActivityMvpDelegateImpl<>(this);
        }
        return mvpDelegate;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean shouldInstanceBeRetained() {
        // True only when retention was requested and the activity is being recreated for a
        // configuration change; e.g. retain=true during a rotation gives true, while retain=true
        // on finish gives false.
        return retainOnConfigChange && isChangingConfigurations();
    }

    @Override
    public boolean isRetainInstance() {
        return retainOnConfigChange;
    }

    @Override
    public void setRetainInstance(boolean retainInstance) {
        retainOnConfigChange = retainInstance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public V getMvpView() {
        // The activity itself is the view; the cast is unchecked, so a subclass must implement V.
        return (V) this;
    }

    @Override
    public Object onRetainNonMosbyCustomNonConfigurationInstance() {
        return null;
    }

    @Override
    public Object getLastCustomNonConfigurationInstance() {
        return null;
    }

    @Override
    public Object getNonMosbyLastCustomNonConfigurationInstance() {
        return null;
    }

    public abstract int getLayoutResId();
}
