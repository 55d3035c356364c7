/*
 * Holds one tab's settings as plain fields and keeps nested parts as raw JsonElements. The getters
 * hand those parts back as serialized JSON strings. A missing part yields an empty string rather
 * than null, so callers can pass the result straight on.
 */
package com.dalveren.react_lib.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class TabConfig {
    public int type;

    public String title;

    public String url;

    public JsonElement page;

    public JsonElement tabs;

    public JsonElement tabsConfig;

    public String tabId;

    public String tabName;

    public int enabled;

    public int index;

    public JsonElement extra;

    public JsonElement icon;

    public JsonElement badge;

    public String toTabsJson() {
        // Without tabs nothing is built, even when tabsConfig is set.
        if (tabs == null) {
            return "";
        }

        JsonObject config = new JsonObject();
        config.add("tabs", tabs);

        // tabsConfig is added even when null, and Gson stores a null value as JsonNull, so the key
        // is always present once tabs exists.
        config.add("tabsConfig", tabsConfig);

        // For example, tabs [1] with tabsConfig {"a":2} gives {"tabs":[1],"tabsConfig":{"a":2}}.
        return config.toString();
    }

    public String getExtraJson() {
        if (extra == null) {
            return "";
        }
        return extra.toString();
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getTabId() {
        return tabId;
    }

    /**
     * Only exactly 1 counts as enabled; 0, 2 or -1 all read as disabled.
     */
    public boolean isEnabled() {
        return enabled == 1;
    }

    public String getTabName() {
        return tabName;
    }

    public JsonElement getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getBadgeJson() {
        if (badge == null) {
            return "";
        }
        return badge.toString();
    }

    /**
     * page, badge, extra and tabsConfig all follow the same rule: null becomes "", otherwise the
     * element's JSON text.
     */
    public String getPageJson() {
        if (page == null) {
            return "";
        }
        return page.toString();
    }

    public String getTabsConfigJson() {
        if (tabsConfig == null) {
            return "";
        }
        return tabsConfig.toString();
    }

    public int getIndex() {
        return index;
    }
}
