/*
 * Base presenter that writes a debug log line naming the attaching view and this presenter, each
 * with its identity hash, before the usual attach.
 */
package com.vw.herbie.shared.mvp;

import com.hannesdorfmann.mosby.mvp.MvpView;

public abstract class AttachLoggingPresenter<V extends MvpView> extends com.hannesdorfmann.mosby.mvp.MvpBasePresenter<V> {

    @Override
    public void attachView(final V view) {
        timber.log.Timber.d("Attaching view %s@%s to presenter %s@%s.", view.getClass().getSimpleName(), Integer.toHexString(view.hashCode()),
                getClass().getSimpleName(), Integer.toHexString(hashCode()));
        super.attachView(view);
    }
}
