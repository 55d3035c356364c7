package com.dalveren.react_lib.core;

/**
 * A screen that can show and hide its loading dialog.
 */
public interface LoadingPresenter {
    void showLoading();

    void hideLoading();

    boolean isLoading();
}
