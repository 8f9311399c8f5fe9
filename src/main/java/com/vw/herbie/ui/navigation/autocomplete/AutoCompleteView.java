/*
 * View contract for the search activity; adds nothing to MvpView.
 */
package com.vw.herbie.ui.navigation.autocomplete;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface AutoCompleteView extends MvpView {
}
