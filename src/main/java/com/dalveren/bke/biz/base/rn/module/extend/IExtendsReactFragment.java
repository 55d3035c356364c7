/*
 * A check, looked up through the service locator, for whether an activity already hosts a live
 * React fragment.
 */
package com.dalveren.bke.biz.base.rn.module.extend;

import androidx.fragment.app.FragmentActivity;

public interface IExtendsReactFragment {
    boolean isHostContainReactFragment(FragmentActivity activity);
}
