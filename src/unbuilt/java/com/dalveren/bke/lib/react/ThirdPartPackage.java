/*
 * Builds, on each call, a new list of the package objects added below, in that order, including
 * SvgPackage, CustomViewPackage and PullRefreshLayoutViewPackage.
 */
package com.dalveren.bke.lib.react;

import com.facebook.react.v;
import com.ixtefen.rnrecyclerview.library.b;
import com.horcrux.svg.SvgPackage;
import com.dalveren.bke.lib.compactmodule.rn.ui.refresh.PullRefreshLayoutViewPackage;
import com.dalveren.bke.lib.react.viewpackage.CustomViewPackage;

import java.util.ArrayList;
import java.util.List;

public class ThirdPartPackage {
    public static List<v> getPackage() {
        // The list is new per call, so a caller may change it without affecting later calls.
        List<v> list = new ArrayList<>();
        list.add(new fr.greweb.reactnativeviewshot.c()); // 截屏
        list.add(new SvgPackage()); // svg

        list.add(new com.reactnativecommunity.webview.c());
        list.add(new CustomViewPackage());
        list.add(new PullRefreshLayoutViewPackage());
        list.add(new b());
        list.add(new com.airbnb.android.react.lottie.c());
        list.add(new com.BV.LinearGradient.b());
        return list;
    }
}
