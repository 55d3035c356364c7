package com.dalveren.react_lib.core;

/** The page name a tracked event carries for the object that raised it (its class's simple name). */
public final class PageNames {
    public static String getPageName(Object page) {
        return page == null ? "" : page.getClass().getSimpleName();
    }
}
