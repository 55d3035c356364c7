package com.dalveren.react.sdk.bridge.protocol;

/**
 * The params of a GABundleManager reload, handed to the bundle provider as parsed.
 */
public class BundleReloadData {
}
