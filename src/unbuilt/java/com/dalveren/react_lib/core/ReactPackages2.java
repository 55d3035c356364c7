/*
 * Supplies the list of React packages to register.
 */
package com.dalveren.react_lib.core;

import com.dylanvann.fastimage.FastImageViewPackage;
import com.facebook.react.ReactPackage;
import com.horcrux.svg.SvgPackage;
import com.dalveren.bke.lib.compactmodule.rn.origin.ui.refresh.PullRefreshLayoutViewPackage;

import java.util.ArrayList;
import java.util.List;

public class ReactPackages2 {

    /**
     * Each call builds a new mutable list of nine packages in this fixed order. A caller can add
     * to or reorder its own copy without affecting other callers.
     */
    public static List<ReactPackage> getPackages(){
        List<ReactPackage> result = new ArrayList<>();
        result.add(new CorePackage());
        result.add(new SvgPackage());
        result.add(new UtilsPackage());
        result.add(new DeviceInfoPackage());
        result.add(new PullRefreshLayoutViewPackage());
        result.add(new ClipboardPackage());
        result.add(new LottiePackage());
        result.add(new WebViewPackage());
        result.add(new FastImageViewPackage());
        return result;
    }





}
