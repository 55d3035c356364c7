package com.dalveren.react_lib.core;

import com.facebook.react.uimanager.ViewDefaults;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * UIManagerHolder of React Native 0.73; its getters join as their types build. Each getter creates
 * its object on the first call and returns the same one after that.
 */
public class UIManagerHolderImpl implements UIManagerHolder {

    public Dispatcher2 delegate;
    public ConfigProvider4 modules;
    public DisplayConfig display;
    public EventSender eventSender;

    @Override
    public EventSender getEventSender() {
        if (eventSender == null) {
            eventSender = new EventSenderImpl();
        }
        return eventSender;
    }

    @Override
    public Dispatcher2 getDelegate() {
        if (delegate == null) {
            delegate = new LazyDelegateProvider();
        }
        return delegate;
    }

    @Override
    public ConfigProvider4 modules() {
        if (modules == null) {
            ServiceLocator3 locator = new ServiceLocator3();
            // The 0.73 choreographer (ServiceLocator3 defaults to the 0.63 one).
            locator.scheduler = new ReactChoreographerProvider();
            modules = locator;
        }
        return modules;
    }

    @Override
    public DisplayConfig getDisplay() {
        if (display == null) {
            // React's default text size (sp) stands where a text sets no size.
            display = () -> () -> ViewDefaults.FONT_SIZE_SP;
        }
        return display;
    }

    public NewArchitectureConfig newArchitectureConfig;

    @Override
    public NewArchitectureConfig getNewArchitectureConfig() {
        if (newArchitectureConfig == null) {
            newArchitectureConfig = new ReactNewArchitectureImpl();
        }
        return newArchitectureConfig;
    }

    @Override
    public ReactInstanceBuilderFactory getFactory() {
        return (context, executorProvider) -> new ReactBuilderAdapter().setPackageProvider(context, executorProvider);
    }

    @Override
    public StreamHelper getStreamHelper() {
        return inputStream -> {
            try (InputStream in = inputStream) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                return out.toByteArray();
            }
        };
    }

    public ReactInstance2 reactContext;

    @Override
    public ReactRuntime getRuntime() {
        return () -> {
            if (reactContext == null) {
                reactContext = new ReactContextWrapper();
            }
            return reactContext;
        };
    }
}
