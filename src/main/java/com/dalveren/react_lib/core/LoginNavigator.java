/*
 * Declares navigation for login screens: three pages opened with a Context and Bundle, closing the
 * current page, and back-press handling given a ViewModel.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

public interface LoginNavigator {
    void gotoMainPage(Context context, Bundle bundle);

    void gotoLoginPage(Context context, Bundle bundle);

    void gotoHelpCenterPage(Context context, Bundle bundle);

    void closePage();

    boolean handleBackPressed(ViewModel viewModel);
}
