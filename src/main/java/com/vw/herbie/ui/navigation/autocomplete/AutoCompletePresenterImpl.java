/*
 * Presenter for the search activity; all behaviour comes from AttachLoggingPresenter.
 */
package com.vw.herbie.ui.navigation.autocomplete;

import com.vw.herbie.shared.mvp.AttachLoggingPresenter;

public class AutoCompletePresenterImpl extends AttachLoggingPresenter<AutoCompleteView>
        implements AutoCompletePresenter {

}
