/*
 * A platform Fragment that holds one lazily created ImmersionDelegate and passes its own lifecycle
 * events to it. The first getter call picks which delegate constructor is used, and the delegate
 * is dropped in onDestroy.
 */
package com.dalveren.bke.lib.commonui.immersionbar;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.ImmersionBar;
import com.dalveren.react_lib.core.ImmersionDelegate;

/**
 * <pre>
 *     desc   : 浸入式管理类，一个碎片就是一个请求类
 * </pre>
 */
public final class RequestManagerFragment extends Fragment {

    /**
     * Null until a getter is called, and null again after onDestroy.
     */
    public ImmersionDelegate requestManager;

    /**
     * The arguments are used only when no delegate exists yet; later calls return the existing
     * delegate's bar whatever is passed.
     */
    public ImmersionBar getImmersionBarWithDialog(Activity activity, Dialog dialog) {
        if (requestManager == null) {
            requestManager = new ImmersionDelegate(activity, dialog);
        }
        return requestManager.getImmersionBar();
    }

    public ImmersionBar getImmersionBarWithObject(Object object) {
        if (requestManager == null) {
            requestManager = new ImmersionDelegate(object);
        }
        return requestManager.getImmersionBar();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (requestManager != null) {
            // Gets the fragment's current configuration, since the callback itself carries none.
            requestManager.onActivityCreated(getResources().getConfiguration());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (requestManager != null) {
            requestManager.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestManager != null) {
            // The delegate is destroyed and then released, so a later getter call would build a
            // new one.
            requestManager.onDestroy();
            //----释放----
            requestManager = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (requestManager != null) {
            requestManager.onResume();
        }
    }
}
