/*
 * Reports whether a host activity contains React fragments, answering true only for the main
 * activity or any React base activity.
 */
package com.dalveren.bke.digitalbank.container.base.rn.extend;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.bke.biz.base.rn.module.extend.IExtendsReactFragment;
import com.dalveren.bke.lib.react.activity.BaseReactActivity;

import id.co.zennevik.digitalbank.main.MainActivity;

public class ExtendFragmentImpl implements IExtendsReactFragment {
    @Override
    public boolean isHostContainReactFragment(FragmentActivity activity) {
        // Any other activity type, including null, falls through to false.
        if (activity instanceof MainActivity ||
                activity instanceof BaseReactActivity) {
            return true;
        }
        return false;
    }
}
