package com.dalveren.react_lib.core;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.bke.lib.router.bean.RouteStatus;

public class DeepLinkInterceptor extends BaseInterceptor {

    @Override
    public RouteResult handle(RequestProvider chain) {

        Request3 request = chain.getRequest();
        Uri uri = request.getUri();
        // Only a URI whose scheme and host both equal OkRouter's defaults becomes an intent.
        // The isEmpty checks keep null out of the equals calls.
        if (!TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost()) && uri.getScheme().equals(OkRouter.getDefaultScheme()) && uri.getHost().equals(OkRouter.getDefaultHost())) {

            Intent intent = new Intent();

            intent.setData(uri);
            if (request.getExtras() != null) {
                intent.putExtras(request.getExtras());
            }
            intent.setFlags(request.getFlags());

            // Succeeds only if some activity resolves the intent. Otherwise it falls through like
            // any other URI.
            if (intent.resolveActivity(chain.getContext().getPackageManager()) != null) {
                RouteResult result = RouteResult.create(RouteStatus.SUCCEED, null);
                result.setResult(intent);
                return result;
            }
        }

        return chain.getRequestConfig();
    }
}
