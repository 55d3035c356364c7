package com.dalveren.react.sdk.bridge.modules.app.bundle;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.protocol.BundleReloadData;

/**
 * Reloads and syncs the JS bundles for BundleManager; each call settles the resolver it is given.
 */
public interface IBundleManagerModuleProvider {

    void reload(BundleReloadData data, PromiseResolver<?> promise);

    void sync(PromiseResolver<?> promise);
}
