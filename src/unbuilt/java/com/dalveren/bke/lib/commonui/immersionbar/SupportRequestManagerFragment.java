/*
 * The androidx counterpart of RequestManagerFragment: it holds one lazily created
 * ImmersionDelegate and passes it resume, configuration-change, activity-created and destroy
 * events.
 */
package com.dalveren.bke.lib.commonui.immersionbar;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveren.react_lib.core.ImmersionBar;
import com.dalveren.react_lib.core.ImmersionDelegate;

/**
 * <pre>
 *     desc  : support库浸入式管理类，一个碎片就是一个请求类
 * </pre>
 */
public final class SupportRequestManagerFragment extends Fragment {

    /**
     * Created by whichever getter is called first; lifecycle callbacks skip it while it is null.
     */
    public ImmersionDelegate requestManager;

    public ImmersionBar getImmersionBarWithDialog(Activity activity, Dialog dialog) {
        if (requestManager == null) {
            requestManager = new ImmersionDelegate(activity, dialog);
        }
        return requestManager.getImmersionBar();
    }

    /**
     * If a delegate already exists, the object is ignored and the existing bar is returned.
     */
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
            // The configuration comes from this fragment's resources at the time the activity is
            // created.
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
            // Destroyed first and then cleared, so no callback reaches a destroyed delegate
            // afterwards.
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
