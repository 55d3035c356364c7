/*
 * Intercepts a route request. When the request extras carry a WebParam under KEY_WEB_PARAM and it
 * asks for full screen, the interceptor opens its URL with FullScreenWebLauncher and returns a
 * HAS_INTERCEPTOR result. Otherwise it returns the provider's request config after pinning its
 * intent to this app's package.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

import com.dalveren.bke.lib.router.bean.RouteStatus;
import com.dalveren.bke.lib.web.data.WebParam;

public class WebParamInterceptor extends BaseInterceptor {

  public static final String KEY_WEB_PARAM = StringDecoder.applyKey("322D21253629203337282534253A37", "wuuwwvwvu");

  @Override
  public RouteResult handle(RequestProvider provider) {
    Bundle bundle = provider.getRequest().getExtras();
    // instanceof is false for a missing or null entry, so a null bundle value never reaches the
    // cast.
    if (bundle != null && bundle.get(KEY_WEB_PARAM) instanceof WebParam) {
      WebParam webParam = (WebParam) bundle.get(KEY_WEB_PARAM);
      if (webParam.getFullScreen()) {
        FullScreenWebLauncher.open(provider.getContext(), webParam.getUrl());

        return RouteResult.create(RouteStatus.HAS_INTERCEPTOR,
            StringDecoder.applyKey("585858041A00021007551C06561C1B02100716100502101156170C55060C0501101B5517071A0205100756", "uuuvuuvuu"));
      }
    }
    // May be null; null is then returned unchanged, and the package is set only when config, its
    // intent and the context are all present.
    RouteResult requestConfig = provider.getRequestConfig();
    if (requestConfig != null && requestConfig.getResult() != null && provider.getContext() != null) {
      // Restrict the resolved intent to this app's package
      requestConfig.getResult().setPackage(provider.getContext().getPackageName());
    }

    return requestConfig;
  }
}
