/*
 * Presenter contract for the account options flow activity, with no extra calls.
 */
package com.vw.herbie.ui.account;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface AccountOptionsMvpPresenter extends MvpPresenter<AccountOptionsMvpView> {

}
