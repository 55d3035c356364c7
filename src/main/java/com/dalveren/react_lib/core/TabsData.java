/*
 * Plain holder for one tab's settings. Its JSON-valued fields stay as Gson trees, and the getters
 * turn them into strings, returning an empty string when a tree is absent.
 */
package com.dalveren.react_lib.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class TabsData {
  public int index;
  public String pageType;
  public String source;
  public String title;
  public String label;
  public JsonElement extras;
  public int enabled;
  public JsonElement extrasJson;
  public JsonElement itemsJson;
  public JsonElement sectionsJson;
  public JsonElement tabs;
  public JsonElement tabsConfig;
  public int count;

  /**
   * Returns an empty string when tabs is missing. Otherwise it returns {"tabs":…,"tabsConfig":…},
   * where a missing tabsConfig is written as JSON null because JsonObject.add stores null as
   * JsonNull.
   */
  public String buildTabsJson() {
    if (tabs == null) {
      return "";
    }
    JsonObject obj = new JsonObject();
    obj.add("tabs", tabs);
    obj.add("tabsConfig", tabsConfig);
    return obj.toString();
  }

  public String getExtrasJson() {
    if (extrasJson == null) {
      return "";
    }
    return extrasJson.toString();
  }

  public String getTitle() {
    return title;
  }

  public int getIndex() {
    return index;
  }

  public String getSource() {
    return source;
  }

  /**
   * Only the value 1 counts as enabled; 0, 2 and -1 all read as disabled.
   */
  public boolean isEnabled() {
    return enabled == 1;
  }

  public String getLabel() {
    return label;
  }

  public JsonElement getExtras() {
    return extras;
  }

  public String getPageType() {
    return pageType;
  }

  public String getItemsJson() {
    if (itemsJson == null) {
      return "";
    }
    return itemsJson.toString();
  }

  public String getSectionsJson() {
    if (sectionsJson == null) {
      return "";
    }
    return sectionsJson.toString();
  }

  public String getTabsConfigJson() {
    if (tabsConfig == null)
      return "";

    return tabsConfig.toString();
  }

  public int getCount() {
    return count;
  }
}
