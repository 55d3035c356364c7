/*
 * Default DisplayOptions implementation: the start and log callbacks do nothing, getEntries
 * returns a new empty list on each call, and the three describe methods pass this instance and
 * their flags to DisplayNames helpers.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;

public class DefaultDebugInfo implements DisplayOptions {
    @Override
    public void onStart() {
    }

    @Override
    public String describe(boolean useLocale, boolean abbreviate) {
        return DisplayNames.describeEmpty(this, useLocale, abbreviate);
    }

    @Override
    public void onLog(String str) {
    }

    @Override
    public String describeAll() {
        return DisplayNames.describe(this);
    }

    @Override
    public List<Object> getEntries() {
        return new ArrayList();
    }

    @Override
    public String describeBrief(boolean useLocale) {
        return DisplayNames.describeWithFlag(this, useLocale);
    }
}
