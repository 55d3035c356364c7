/*
 * When constructed with a Context that is a PluginHost, registers each non-null plugin from
 * getPlugins with that host. The key is the plugin's class name concatenated with its getKey
 * value. Other contexts, or a null or empty list, register nothing.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import java.util.List;

public class PluginRegistry3 implements ListSource {

    public PluginRegistry3(Context activity) {
        if (activity instanceof PluginHost) {
            if (getPlugins() != null && !getPlugins().isEmpty()) {
                PluginHost register = (PluginHost) activity;
                for (KeyProvider plugin : (List<KeyProvider>) getPlugins()) {
                    if (null == plugin) {
                        continue;
                    }
                    register.registerPlugin(plugin.getClass().getName() + plugin.getKey(), plugin);
                }
            }
        }
    }

    @Override
    public List getPlugins() {
        return ListFactory.createEmptyList(this);
    }
}
