/*
 * Plugin whose onInit registers the debug-config and RN-bundle implementations with
 * ServiceLocator2 under their spi interfaces, so other code can look them up by interface. unInit
 * does nothing, so the registrations stay in place.
 */
package com.dalveren.bke.digitalbank.container.debug;

import com.dalveren.bke.digitalbank.container.debug.spi.IDebugConfigAdapter;
import com.dalveren.bke.digitalbank.container.debug.spi.IUpdateRnBundleWebModule;
import com.dalveren.react_lib.core.Plugin;
import com.dalveren.react_lib.core.ServiceLocator2;

public class DebugBizLifeCycle implements Plugin {

    @Override
    public void onInit() {

        ServiceLocator2.getInstance().register(
                IDebugConfigAdapter.class,
                new DebugConfigAdapterImpl()
        );

        ServiceLocator2.getInstance().register(
                IUpdateRnBundleWebModule.class,
                new UpdateRnBundleWebModuleImpl()
        );

    }

    @Override
    public void unInit() {

    }

}
