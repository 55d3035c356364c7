package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Bundle;

/** Opens a page by its URL through the app's router slot. */
public interface Navigator {

    /** recheck travels to the page as isRecheckUpdate: whether it checks for a bundle update again. */
    static void navigate(Context context, String url, boolean recheck) {
        Bundle params = new Bundle();
        params.putBoolean("isRecheckUpdate", recheck);
        AdapterCore.getNavigationHandler().navigate(context, url, params);
    }
}
