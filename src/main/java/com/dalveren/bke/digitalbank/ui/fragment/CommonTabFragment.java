package com.dalveren.bke.digitalbank.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.base.rn.module.multi.GATabData;
import com.dalveren.bke.lib.react.fragment.ReactFragment;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.StringDecoder;

/**
 * One bottom tab of the main screen: the RN page of the tab's path. TabFragmentPagerAdapter
 * creates it with newInstance and rewrites its arguments when the tab list changes.
 */
public class CommonTabFragment extends ReactFragment {

    private static final String TAG = "CommonTabFragment";

    /**
     * The fresh arguments of one tab, under the keys TabFragmentPagerAdapter writes.
     */
    public static CommonTabFragment newInstance(GATabData tabData) {
        CommonTabFragment fragment = new CommonTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode("0517031F", "uvwwuuwwv"), tabData.path);
        bundle.putInt(StringDecoder.decode("060114020204341605361A191905", "uuuvwwvww"), tabData.color);
        bundle.putString(StringDecoder.decode("19171B13", "wvvvwwvvw"), tabData.path);
        bundle.putBoolean(StringDecoder.decode("020510331614051F15", "wvuuwvwvv"), !tabData.disableFabric);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The tab's path without the RN host prefix that loading adds back.
     */
    @Override
    public String getBundle() {
        Bundle args = getArguments();
        String path = args == null ? null : args.getString(StringDecoder.decode("0517031F", "uvwwuuwwv"));
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return path.startsWith(getPathHost()) ? path.substring(getPathHost().length()) : path;
    }

    /**
     * Shows the tab's current arguments: the RN view is dropped and built again for them.
     */
    public void refreshFragment() {
        AdapterCore.getLogHandler().d(TAG, "refreshFragment " + getBundle());
        if (!isAdded() || isStateSaved()) {
            return;
        }
        recycle();
        getParentFragmentManager().beginTransaction().detach(this).commitNowAllowingStateLoss();
        getParentFragmentManager().beginTransaction().attach(this).commitNowAllowingStateLoss();
    }

    /**
     * The main screen shows its tabs again (no RN page stacked over them).
     */
    public void resumeTab() {
        if (isAdded() && !isHidden()) {
            resume();
        }
    }

    /**
     * The main screen covers its tabs with RN pages: the tab's RN view is released.
     */
    public void releaseContainer() {
        pause();
        recycle();
    }
}
