/*
 * Presenter contract for the search activity; declares nothing beyond MVP attachment.
 */
package com.vw.herbie.ui.navigation.autocomplete;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface AutoCompletePresenter extends MvpPresenter<AutoCompleteView> {
}
