package com.vw.herbie.ui;

/**
 * View contract for screens that show a toolbar with progress, title and menu.
 */
public interface ToolbarView {

    void showProgress();

    void hideProgress();

    void showSignOutError();

    void showToolbarMenu(android.support.v7.app.AlertDialog.Builder menu);

    void showToolbarTitle(android.support.v7.app.AlertDialog toolbar);
}
