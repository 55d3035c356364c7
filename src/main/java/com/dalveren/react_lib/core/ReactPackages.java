/*
 * Collects the React Native packages that the app registers. Each call builds a new mutable
 * ArrayList of new package instances, so a caller can add or remove entries without affecting
 * later calls. The list keeps the order of the add calls below.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.ReactPackage;
import com.horcrux.svg.rename.SvgPackage;
import com.dalveren.bke.lib.compactmodule.rn.rename.ui.refresh.PullRefreshLayoutViewPackage;

import java.util.ArrayList;
import java.util.List;

public class ReactPackages {
    public static List<ReactPackage> getPackages(){
        List<ReactPackage> reactPackages = new ArrayList<>();
        reactPackages.add(new ViewShotPackage());
        reactPackages.add(new SvgPackage());
        reactPackages.add(new AppReactPackage());
        reactPackages.add(new CustomReactPackage());
        reactPackages.add(new PullRefreshLayoutViewPackage());
        reactPackages.add(new SharedReactPackage());
        reactPackages.add(new LottieReactPackage());
        reactPackages.add(new ExtraReactPackage());
        reactPackages.add(new MediaPickPackage());
        reactPackages.add(new com.dylanvann.fastimage.rename.FastImageViewPackage());
        reactPackages.add(new com.dalveren.plugins.webrtc.RTCReactPackage());
        reactPackages.add(new LiveChatPackages());
        reactPackages.add(new CustomTurboModulePackage());
        return reactPackages;
    }
}
