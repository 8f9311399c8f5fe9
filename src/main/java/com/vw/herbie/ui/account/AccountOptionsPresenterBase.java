/*
 * A plain MVP base presenter for the account options flow activity, with no added behavior.
 */
package com.vw.herbie.ui.account;

public class AccountOptionsPresenterBase extends com.hannesdorfmann.mosby.mvp.MvpBasePresenter<AccountOptionsMvpView> implements
        AccountOptionsMvpPresenter {

}
