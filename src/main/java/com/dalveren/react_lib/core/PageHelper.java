package com.dalveren.react_lib.core;

/** Page id for tracking: an Identifiable page's own id, else one id per page object for its lifetime. */
public final class PageHelper {
    public static String getPageId(Object page) {
        if (page instanceof Identifiable) {
            String id = ((Identifiable) page).getPageId();
            if (id != null && !id.isEmpty()) {
                return id;
            }
        }
        return page.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(page));
    }
}
