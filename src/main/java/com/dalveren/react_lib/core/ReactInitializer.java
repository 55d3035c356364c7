/*
 * Event listener whose execute initializes the WebSdkManager singleton. If the manager already has
 * a delegate, that delegate supplies the context and web interface. Otherwise the AppProxy
 * application is used with an inline AppConfig6 that turns off dev mode and preload, supplies a
 * WebCacheConfig and names WebService as the service class. Any exception from initManager is
 * caught in execute and logged, so it never reaches the caller.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.digitalbank.container.base.service.WebService;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;

public class ReactInitializer extends AbstractEventListener {
    public static final String TAG = NativeCipher.applyKey("3E181F012210152217041D", "wvvuuuwvv");
    public static final String SECONDARY_TAG = NativeCipher.applyKey("3E191E032113142317041C", "wwwwvvvwv");

    public ReactInitializer() {
        super(NativeCipher.applyKey("3C191F032012172317061C", "uwvwwwuwv"), false);
    }

    @Override
    public void execute(String processName) {
        try {
            initManager();
        } catch (Exception exc) {
            // Only the exception message is logged, so the stack trace is lost here.
            Logger4.error(TAG, NativeCipher.applyKey("1C181F035501101456100E151205021C1918555305", "uvvwuvuvv"), exc.getMessage());
        }
    }

    public final void initManager() throws Exception {
        // getDelegate is read again for each argument, so the delegate must not change between
        // this null check and the init call.
        if (WebSdkManager.getInstance().getDelegate() != null) {
            WebSdkManager.getInstance().init(WebSdkManager.getInstance().getDelegate().provideContext(), WebSdkManager.getInstance().getDelegate().provideWebInterface());
        } else {
            WebSdkManager.getInstance().init(AppProxy.getInstance().getApplication(), new AppConfig6() {
                @Override
                public String getProcessName() {
                    return ReactSDKEnvironment.get().getContext().getPackageName();
                }

                @Override
                public boolean isDevMode() {
                    return false;
                }

                @Override
                public boolean isEnablePreload() {
                    return false;
                }

                @Override
                public ConfigProvider getRuntimeConfig() {
                    return new WebCacheConfig();
                }

                @Override
                public Class<? extends RemoteService> getServiceClass() {
                    return WebService.class;
                }
            });
        }
    }

}
