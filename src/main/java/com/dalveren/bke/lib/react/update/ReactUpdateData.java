/*
 * Holds the state of an update: bundle and asset path maps, the bundle dependency list, newest dot
 * versions, a retry count and a force-update flag. The three maps are ConcurrentHashMap instances,
 * while the dependency list is a plain ArrayList that setBundleDependencies can replace or set to
 * null. The copy constructor and clone share collections with their source, so one instance's
 * changes to a map or list show in every copy.
 */
package com.dalveren.bke.lib.react.update;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReactUpdateData implements Cloneable {
    private Map<String, String> bundlePaths = new ConcurrentHashMap<>();
    private Map<String, String> assetPaths = new ConcurrentHashMap<>();
    private List<Manifest.DataBean.BundleDependencies> bundleDependencies = new ArrayList<>();
    private Map<String, String> newestDotVersions = new ConcurrentHashMap<>();
    /**
     * Starts at 3, and clear() restores that value.
     */
    private int dfpRetryCount = 3;
    private boolean forceUpdate = false;

    public ReactUpdateData() {
    }

    public void clear() {
        bundlePaths.clear();
        assetPaths.clear();
        // setBundleDependencies may have stored null, hence this check; the maps have no setters
        // and stay non-null.
        if (bundleDependencies != null) {
            bundleDependencies.clear();
        }
        newestDotVersions.clear();
        dfpRetryCount = 3;
        forceUpdate = false;
    }

    /**
     * Copies references, not contents. The new object shares the three maps and the list with its
     * source, so a later put or clear() on either is seen by both; only dfpRetryCount and
     * forceUpdate are independent. A null source leaves the defaults in place.
     */
    public ReactUpdateData(ReactUpdateData reactUpdateData) {
        if (reactUpdateData != null) {
            this.bundlePaths = reactUpdateData.bundlePaths;
            this.assetPaths = reactUpdateData.assetPaths;
            this.bundleDependencies = reactUpdateData.bundleDependencies;
            this.newestDotVersions = reactUpdateData.newestDotVersions;
            this.dfpRetryCount = reactUpdateData.dfpRetryCount;
            this.forceUpdate = reactUpdateData.forceUpdate;
        }
    }

    /**
     * Object.clone is shallow, so the clone shares its collections exactly as the copy constructor
     * does.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public Map<String, String> getAssetPaths() {
        return assetPaths;
    }

    public List<Manifest.DataBean.BundleDependencies> getBundleDependencies() {
        return bundleDependencies;
    }

    public Map<String, String> getBundlePaths() {
        return bundlePaths;
    }

    public int getDfpRetryCount() {
        return dfpRetryCount;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public Map<String, String> getNewestDotVersions() {
        return newestDotVersions;
    }

    /**
     * Replaces the list reference rather than copying the entries; null is accepted and handled by
     * clear().
     */
    public void setBundleDependencies(final List<Manifest.DataBean.BundleDependencies> bundleDependencies) {
        this.bundleDependencies = bundleDependencies;
    }

    public void setDfpRetryCount(final int dfpRetryCount) {
        this.dfpRetryCount = dfpRetryCount;
    }

    public void setForceUpdate(final boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
