/*
 * Bridges a portal fragment's callbacks to shared helpers: each lifecycle callback hands its
 * arguments, with this instance first, to FragmentLifecycleHelper, which owns the lifecycle
 * behaviour. Only two methods do work here. initContentView reports the fragment as shown and then
 * schedules an APM report for the RN_BLOCK scene one second later on the main thread.
 * processIdleMessage, when the host activity is alive, passes the fragment's arguments to
 * PermissionHelper in a new Intent, may clear the guest-allowed flag half a second later, and
 * sends an analytics event.
 */
package com.dalveren.bke.digitalbank.container.user.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalveren.bke.digitalbank.container.base.rn.apm.ApmScene;
import com.dalveren.bke.digitalbank.container.base.rn.apm.SeabankApmReporter;
import com.dalveren.bke.digitalbank.container.user.helper.PermissionHelper;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.FragmentHelper;
import com.dalveren.react_lib.core.FragmentLifecycleHelper;
import com.dalveren.react_lib.core.FragmentRef;
import com.dalveren.react_lib.core.LoginStateManager;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.AnalyticsReporter;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.ThreadUtils2;

import id.co.zennevik.digitalbank.login.BackPressListener;

/**
 * Adapter that routes a portal fragment's callbacks to shared helpers. Every lifecycle method
 * forwards its arguments unchanged to FragmentLifecycleHelper, passing this implementation in
 * first position. Only initContentView and processIdleMessage have logic of their own.
 */
public class PortalFragmentImpl implements FragmentRef {
    @Override
    public void initContentView(Fragment fragment) {
        // The fragment is reported as shown before the delayed APM task is queued, so the report
        // always comes after this call.
        FragmentHelper.onFragmentShown(this, fragment);
        // The runnable captures nothing from the fragment, so the report one second later does not
        // depend on the fragment's state at that moment.
        ThreadUtils2.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                SeabankApmReporter.handleApmReportByScene(ApmScene.RN_BLOCK);
            }
        }, 1000L);
    }

    @Override
    public void processIdleMessage(Fragment fragment) {
        // Returns with no side effect when the host activity is not alive, so no permission
        // handling, flag change or analytics event happens for it.
        if (!ActivityUtil.isAlive(fragment.getActivity())) {
            return;
        }
        // PermissionHelper gets a new Intent, not the activity's own; it carries the fragment
        // arguments as extras, or no extras when getArguments() returns null.
        Intent intent = new Intent();
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // getActivity() is read again here and below instead of being cached; it passed the alive
        // check above.
        PermissionHelper.handleConfig(fragment.getActivity(), intent);
        // Only a host activity implementing BackPressListener gets the delayed reset; for any
        // other activity the guest-allowed flag is left as it is.
        if (fragment.getActivity() instanceof BackPressListener) {
            ThreadUtils2.postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is read on the main thread 500 ms after posting, so a value set to
                    // true in that window is still cleared. The write happens only when the flag
                    // is true, so an already-false flag is not written.
                    if (LoginStateManager.getInstance().getGuestAllowed()) {
                        LoginStateManager.getInstance().setGuestAllowed(false);
                    }
                }
            }, 500L);
        }
        // Sent on every call that passes the alive check, whether or not the activity is a
        // BackPressListener. The event name is built by NativeCipher.applyKey from the two
        // literals.
        AnalyticsReporter
                .report(NativeCipher.applyKey("38333838272F2A3E3833392A271A0401161A3415011E031F010E", "uvuwuvuwv"));
    }

    @Override
    public String getNoticeScene() {
        // The scene name is the tag FragmentHelper returns for this implementation object, not
        // anything read from a fragment.
        return FragmentHelper.getFragmentTag(this);
    }

    @Override
    public void onCreate(Fragment fragment, Bundle bundle) {
        FragmentLifecycleHelper.onCreate(this, fragment, bundle);
    }

    @Override
    public void onDestroy(Fragment fragment) {
        FragmentLifecycleHelper.onDestroy(this, fragment);
    }

    @Override
    public void onResume(Fragment fragment) {
        FragmentLifecycleHelper.onResume(this, fragment);
    }

    @Override
    public void onViewCreated(Fragment fragment, View view, Bundle bundle) {
        FragmentLifecycleHelper.onViewCreated(this, fragment, view, bundle);
    }

    @Override
    public void onStart(Fragment fragment) {
        FragmentLifecycleHelper.onStart(this, fragment);
    }

    @Override
    public void onPause(Fragment fragment) {
        FragmentLifecycleHelper.onPause(this, fragment);
    }

    @Override
    public void onPermissionsDenied(Fragment fragment, String[] permissions, int requestCode) {
        FragmentLifecycleHelper.onPermissionsDenied(this, fragment, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        // requestCode comes before permissions here, while onPermissionsDenied takes permissions
        // before requestCode; each keeps its own order when forwarded.
        FragmentLifecycleHelper.onRequestPermissionsResult(this, fragment, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityCreated(Fragment fragment, Bundle bundle) {
        FragmentLifecycleHelper.onActivityCreated(this, fragment, bundle);
    }

    @Override
    public void onAttach(Fragment fragment, Activity activity) {
        // Both onAttach overloads, the Activity one and the Context one below, are forwarded to
        // separate helper overloads of the same name.
        FragmentLifecycleHelper.onAttach(this, fragment, activity);
    }

    @Override
    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent intent) {
        FragmentLifecycleHelper.onActivityResult(this, fragment, requestCode, resultCode, intent);
    }

    @Override
    public View onCreateView(Fragment fragment, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The fragment gets the helper's view exactly as returned, so a null from the helper means
        // the fragment has no view.
        return FragmentLifecycleHelper.onCreateView(this, fragment, layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onStop(Fragment fragment) {
        FragmentLifecycleHelper.onStop(this, fragment);
    }

    @Override
    public void onAttach(Fragment fragment, Context context) {
        FragmentLifecycleHelper.onAttach(this, fragment, context);
    }

    @Override
    public void onDestroyView(Fragment fragment) {
        FragmentLifecycleHelper.onDestroyView(this, fragment);
    }

    @Override
    public void onViewStateRestored(Fragment fragment, Bundle bundle) {
        FragmentLifecycleHelper.onViewStateRestored(this, fragment, bundle);
    }

    @Override
    public void onConfigurationChanged(Fragment fragment, Configuration configuration) {
        FragmentLifecycleHelper.onConfigurationChanged(this, fragment, configuration);
    }

    @Override
    public void onDetach(Fragment fragment) {
        FragmentLifecycleHelper.onDetach(this, fragment);
    }

    @Override
    public void onDetachFragment(Fragment fragment) {
        // onDetachFragment has its own helper entry, separate from onDetach above.
        FragmentLifecycleHelper.onDetachFragment(this, fragment);
    }

    @Override
    public void onSaveInstanceState(Fragment fragment, Bundle bundle) {
        FragmentLifecycleHelper.onSaveInstanceState(this, fragment, bundle);
    }
}
