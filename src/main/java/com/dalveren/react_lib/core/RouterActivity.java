package com.dalveren.react_lib.core;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Opens the page a view model asked for by route: the route and its bundle come as extras
 * (BaseMvvmActivity/BaseMvvmFragment.startRouteWithBundle), OkRouter starts the page and this
 * screen closes.
 */
public class RouterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String route = getIntent().getStringExtra(NativeCipher.applyKey("130514121B101B02", "uwuuvuuvu"));
        Bundle bundle = getIntent().getBundleExtra(NativeCipher.applyKey("15021B121A10", "wwuvvuuuv"));
        if (!TextUtils.isEmpty(route)) {
            IntentBuilder builder = OkRouter.routeByString(route);
            if (bundle != null) {
                builder = builder.withBundle(bundle);
            }
            builder.start(this);
        }
        finish();
    }
}
