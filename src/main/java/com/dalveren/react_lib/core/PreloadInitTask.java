package com.dalveren.react_lib.core;

import com.dalveren.bke.digitalbank.startopt.PreloadManager;

/**
 * Deferred start-up work (AppIdleHelper, after the network task): loads the offline main RN
 * bundle ahead of the home page (PreloadManager.initTabView, the entry its comment names for it).
 */
public class PreloadInitTask extends AbstractEventListener {

    @Override
    public void execute(String name) {
        PreloadManager.initTabView(null);
    }
}
