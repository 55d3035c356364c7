/*
 * Keeps a process-wide map of string resources whose keys are stored with a settable prefix.
 * getInstance lazily creates the single instance with double-checked locking on the volatile
 * field. addResources and putResource merge entries into the current map. updateResources builds a
 * fresh map and swaps it in, dropping everything held before. getResource looks up the key exactly
 * as given, so callers pass the already prefixed key.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HotResManager {

    /**
     * Applied when entries are inserted; changing it does not rename keys already stored.
     */
    public String prefix = "";

    public static final String TAG = "HotResManager";
    public volatile static HotResManager instance = null;
    public volatile ConcurrentHashMap<String, String> resources;

    public static HotResManager getInstance() {
        if (instance == null) {
            synchronized (HotResManager.class) {
                if (instance == null) {
                    instance = new HotResManager();
                }
            }
        }
        return instance;
    }

    public HotResManager() {
        resources = new ConcurrentHashMap<>();
    }

    public void addResources(HashMap<String, String> resources) {
        for(Map.Entry<String, String> entry : resources.entrySet()) {
            this.resources.put(prefix + entry.getKey(), entry.getValue());
        }
    }

    public void updateResources(HashMap<String, String> resources) {
        // Null or empty input leaves the current map untouched instead of emptying it.
        if (resources != null && !resources.isEmpty()) {
            ConcurrentHashMap<String, String> newResources = new ConcurrentHashMap<>(resources.size(), 0.75F);

            for (Map.Entry<String, String> entry : resources.entrySet()) {
                String value = entry.getValue();
                String key;
                // Entries with null or empty values are logged and left out of the new map.
                if (TextUtils.isEmpty(value)) {
                    key = entry.getKey();
                    SLog7.logger.i("HotResManager", String.format("cannot update resource for key: %s, because value is empty.", key), null);
                } else {
                    // Rewrites placeholder tokens into Java format syntax, so "Hi %@" becomes "Hi
                    // %s" and "%lu items" becomes "%d items".
                    value = value.replace("$@", "$s").replace("%lu", "%d").replace("%@", "%s");
                    key = prefix + entry.getKey();
                    newResources.put(key, value);
                }
            }
            // Replacing the volatile reference instead of editing in place means readers see
            // either the whole old map or the whole new one.
            this.resources = newResources;
        }
    }

    public void clear() {
        if (resources != null) {
            resources.clear();
        }
    }

    public void putResource(String key, String value) {
        resources.put(prefix + key, value);
    }

    public String getResource(String key) {
        return resources.get(key);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

}
