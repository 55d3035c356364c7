package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.safemode.model.ErrorType;

import java.util.List;

/** Matches an error against the configured safe mode items by the md5 of its description. */
public class CrashMatcher {

    /** The md5 of the matched item, or "" when no item matches. */
    public static String match(Throwable error, ErrorType errorType, List<IssueEntity> items) {
        if (items == null || items.isEmpty()) {
            return "";
        }
        String md5 = HashUtils.md5(ErrorFormatter.describe(error, errorType));
        for (IssueEntity item : items) {
            if (item != null && md5 != null && md5.equals(item.md5)) {
                return md5;
            }
        }
        return "";
    }
}
