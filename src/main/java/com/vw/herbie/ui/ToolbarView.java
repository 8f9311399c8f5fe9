package com.vw.herbie.ui;

/**
 * View contract for screens that show progress and dialogs.
 */
public interface ToolbarView {

    void showProgress();

    void hideProgress();

    void showSignOutError();

    void showDialog(android.support.v7.app.AlertDialog.Builder builder);

    void showDialog(android.support.v7.app.AlertDialog dialog);
}
