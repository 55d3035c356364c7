package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

/**
 * The bank service every {@link SeabankActivity} hands its lifecycle to, looked up through
 * {@link ServiceLocator2} (registered by the base container as {@code SebankActivityImpl}). It also
 * opens the login, main and help-center pages.
 */
public interface LoginService extends UiEventHandler, LoginNavigator {

    void gotoHelpCenterPage(Context context, Bundle bundle);

    void gotoLoginPage(Context context, Bundle bundle);

    void gotoMainPage(Context context, Bundle bundle);

    void onResume(@NonNull Activity activity);

    boolean dispatchTouchEvent(Activity activity, MotionEvent ev, boolean superValue);

    void initUi(Activity activity, ViewModel viewModel, ViewBinding binding);

    void initUi(Context context);

    void initUi(Fragment fragment, ViewModel viewModel, ViewBinding binding);

    void initUi(ViewBinding binding);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onDestroy(Activity activity);

    void onPause(Activity activity);

    boolean onSeabankClick(Activity activity, ViewModel viewModel, ViewBinding binding, View view);

    boolean onSeabankClick(Activity activity, ViewBinding binding, View view);

    boolean onSeabankClick(View view);

    boolean onSeabankClick(Fragment fragment, ViewModel viewModel, ViewBinding binding, View view);

    void onStart(@NonNull Activity activity);

    void onStop(@NonNull Activity activity);

    void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding binding);

    void onWindowFocusChanged(Activity activity, boolean hasFocus);

    void requestPermissions(Activity activity, String[] permissions, int requestCode);

    void setTheme(Activity activity);

    void onUiPause(Activity activity);

    void onRestoreInstanceState(Activity activity, Bundle savedInstanceState);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void closePage();

    void onUiResume(Activity activity, ViewBinding binding);

    void onUiDestroy(Activity activity);

    void onUiRelease();

    void onUiStop(Activity activity, ViewBinding binding);

    void onNewIntent(Activity activity, Intent intent);

    boolean onFragmentClick(Fragment fragment, View view);

    void onPostCreate(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState);

    boolean onActivityClick(Activity activity, View view);

    boolean handleBackPressed(ViewModel viewModel);

    boolean isEnabledFor(Activity activity);

    boolean onFragmentViewClick(Fragment fragment, ViewBinding binding, View view);

    void onRestart(Activity activity);

    boolean isEnabled();

    void onFragmentDetach(Fragment fragment);

    void onCreateWithPersistable(Activity activity, Bundle savedInstanceState, PersistableBundle persistentState);

    int getLayoutId();

    /** Ready once registered: the overlay warning of a page may then be shown. */
    default boolean isBankReady() {
        return true;
    }

    /** A page the service refuses to open; the registered service opens every page it handles. */
    default boolean isBlockedActivity(Activity activity) {
        return false;
    }

    /** Drops the signed-in session's token (forced logout). */
    default void clearSession() {
        UserSession session = AdapterCore.getUserHandler();
        if (session != null) {
            session.setToken("");
        }
    }
}
