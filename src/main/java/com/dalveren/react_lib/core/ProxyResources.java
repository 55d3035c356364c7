package com.dalveren.react_lib.core;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** A media screen's Resources over the activity's assets, metrics and configuration. */
public class ProxyResources extends Resources {
    public final Resources base;
    public AdaptEnabler adaptConfig;

    public ProxyResources(AssetManager assets, DisplayMetrics metrics, Configuration config, Resources base) {
        super(assets, metrics, config);
        this.base = base;
    }

    public void setAdaptConfig(AdaptEnabler adaptConfig) {
        this.adaptConfig = adaptConfig;
    }
}
