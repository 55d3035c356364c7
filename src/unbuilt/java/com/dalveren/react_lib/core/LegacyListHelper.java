package com.dalveren.react_lib.core;

import java.util.List;

public final class LegacyListHelper {

    @Deprecated
    public static void ignoreLegacy(DownloadHelperListener aListener, List entries) {
    }
}
