/*
 * Registry of Plugin objects keyed by their class's canonical name, with a shared instance held in
 * a nested holder class. Registering stores the plugin and then calls onInit. A second plugin of
 * the same class replaces the first without unInit being called on it. Null arguments are ignored.
 */
package com.dalveren.react_lib.core;

import java.util.HashMap;

public class PluginRegistry2 {

    public HashMap<String,Plugin> plugins;

    public static class SingletonHolder{
        public static final PluginRegistry2 INSTANCE = new PluginRegistry2();

        public static PluginRegistry2 getInstance(){
            return INSTANCE;
        }
    }
    public PluginRegistry2() {
        plugins = new HashMap<>();
    }

    public static PluginRegistry2 getInstance(){
        return SingletonHolder.getInstance();
    }

    public void registerPlugin(Plugin plugin) {
        if(plugin == null) {
            return;
        }

        plugins.put(plugin.getClass().getCanonicalName(),plugin);
        plugin.onInit();

    }

    public void unregisterPlugin(Plugin plugin) {
        if(plugin == null) {
            return;
        }

        // Removal happens only when this exact instance is stored; it then removes the entry by
        // class name and calls unInit.
        if(plugins.containsValue(plugin)) {
            plugins.remove(plugin.getClass().getCanonicalName());
            plugin.unInit();
        }

    }

}
