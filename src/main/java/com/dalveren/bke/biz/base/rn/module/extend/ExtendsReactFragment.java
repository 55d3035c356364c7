/*
 * A React fragment that loads a named bundle with fixed extend-page props and decides whether its
 * host's React lifecycle should be torn down with it. newInstances stores that decision in the
 * arguments at creation time; needHostDestroy reads it back and only scans the host when no
 * arguments exist. pause pauses the shared instance manager only for hosts that are not
 * BaseReactActivity and hold no other live React fragment. Each scan uses the service-located
 * implementation when one is registered and the local scan otherwise.
 */
package com.dalveren.bke.biz.base.rn.module.extend;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalveren.bke.biz.base.rn.IRnActivity;
import com.dalveren.bke.lib.react.activity.BaseReactActivity;
import com.dalveren.bke.lib.react.fragment.ReactFragment;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ServiceLocator2;

import id.co.zennevik.digitalbank.react.DbBaseReactActivity;

import java.util.List;

public class ExtendsReactFragment extends ReactFragment {
    private final static String TAG = ExtendsReactFragment.class.getSimpleName();

    private IExtendsReactFragment extendsReactFragmentImpl;

    public ExtendsReactFragment() {
        super();
        // May be null when no implementation is registered; every use checks for that and falls
        // back to hostContainReactFragment.
        extendsReactFragmentImpl = ServiceLocator2.getInstance().getService(IExtendsReactFragment.class);
    }

    /**
     * Returns true as soon as any fragment in the support manager is a ReactFragment that is not
     * detached and still has a host. If this fragment is added directly to the activity, it is in
     * that list and can match itself.
     */
    private boolean hostContainReactFragment(FragmentActivity activity) {
        if (null != activity) {
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null) {
                List<Fragment> list = fm.getFragments();
                for (int i = 0; i < list.size(); i++) {
                    Fragment fragment = list.get(i);
                    if (fragment != null && fragment instanceof ReactFragment) {
                        if (!fragment.isDetached() && fragment.getHost() != null) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Examples: a top activity that is a DbBaseReactActivity gives false; a null top activity
     * gives true; a plain activity that differs from the proxy's current activity gives true.
     */
    public static ExtendsReactFragment newInstances(String bundle) {
        ExtendsReactFragment fragment = new ExtendsReactFragment();
        Bundle arguments = new Bundle();
        arguments.putString("moduleName", bundle);
        Activity currentActivity = AppManager.getInstance().getTopActivity();
        boolean needHostDestroy;
        if (null != currentActivity) {
            if (currentActivity == AppProxy.getInstance().getCurrentActivity()
                    || currentActivity instanceof DbBaseReactActivity) {
                //host activity not change or host activity is react framework activity
                needHostDestroy = false;
            } else {
                //host activity change or host activity is not react framework activity
                needHostDestroy = true;
            }
        } else {
            needHostDestroy = true;
        }
        arguments.putBoolean("needHostDestroy", needHostDestroy);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getBundle() {
        Bundle argument = getArguments();
        if (null != argument) {
            return argument.getString("moduleName");
        }
        return super.getBundle();
    }

    @Override
    public Bundle getInitProps() {
        Bundle bundle = new Bundle();
        String propString = "{\"isExtendsPage\":true}";
        bundle.putString(IRnActivity.PARAM_PROPS_STRING, propString);
        return bundle;
    }

    @Override
    public boolean needHostDestroy() {
        // When arguments are present the stored flag wins, and getBoolean yields false if the key
        // is absent; the host is scanned only when there are no arguments at all.
        boolean needHostDestroy = true;
        Bundle arguments = getArguments();
        if (null != arguments) {
            needHostDestroy = arguments.getBoolean("needHostDestroy");
        } else {
            if (null != extendsReactFragmentImpl) {
                needHostDestroy = !extendsReactFragmentImpl.isHostContainReactFragment(getActivity());
            } else {
                needHostDestroy = !hostContainReactFragment(getActivity());
            }
        }
        return needHostDestroy;
    }

    @Override
    public void pause() {
        FragmentActivity activity = getActivity();
        if (null != mReactInstanceManager
                && null != activity) {
            notifyViewAppear(false, false);
            // For hosts that are BaseReactActivity, the instance manager is not paused here.
            boolean isReactFragmentActivity = (activity instanceof BaseReactActivity);
            if (!isReactFragmentActivity) {
                AdapterCore.getLogHandler().d(TAG, "reactInstanceManager on host pause at " + activity);
                if (null != extendsReactFragmentImpl) {
                    if (!extendsReactFragmentImpl.isHostContainReactFragment(activity)) {
                        mReactInstanceManager.onHostPause(activity);
                    }
                } else {
                    if (!hostContainReactFragment(activity)) {
                        mReactInstanceManager.onHostPause(activity);
                    }
                }
            }
        }
    }
}
