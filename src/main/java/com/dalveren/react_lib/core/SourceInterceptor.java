/*
 * Request interceptor that, for a request with a URI, turns off custom logging and checks one
 * query parameter against a set of allowed values. When that value also has a non-empty mapping,
 * the mapped value is appended as another query parameter. The handler returns the provider's
 * request config in every case.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;

public class SourceInterceptor extends BaseInterceptor {

    public static final String KEY = NativeCipher.applyKey("301F190110043F18021304161005021904", "vvuuuvvvv");

    /**
     * Filled once in the static block; only a value found in allowedValues that also has an entry
     * in valueMap changes the URI.
     */
    public static HashSet<String> allowedValues = new HashSet<>();
    public static HashMap<String,String> valueMap = new HashMap<>();
    static {
        allowedValues.add(NativeCipher.applyKey("071900021307", "uvuvvuvwv"));
        allowedValues.add(NativeCipher.applyKey("1816031C0110", "vwwuwuuuw"));
        valueMap.put(NativeCipher.applyKey("041802031204", "vwwwwvuwu"), NativeCipher.applyKey("5807185837041D190612105B0519581717181C1C18101E135A3B3F33313A325A27343133", "wuvwwwuvv"));
    }

    @Override
    public RouteResult handle(RequestProvider provider) {
        Request3 request = provider.getRequest();
        Uri originRequest = request.getUri();
        if (originRequest != null) {
            // Runs for any request with a URI, whatever the query value.
            AppProxy.getInstance().setUseCustomLog(false);
            String queryValue = originRequest.getQueryParameter(NativeCipher.applyKey("1A1812031B10", "wwvvwuwuw"));
            // A missing parameter yields null, which the set never contains, so the URI is left
            // unchanged.
            if (allowedValues.contains(queryValue)){
                String mappedValue = valueMap.get(queryValue);
                if (!TextUtils.isEmpty(mappedValue)) {
                    // appendQueryParameter adds to the existing query without removing any
                    // parameter of the same name.
                    request.setUri(originRequest.buildUpon().appendQueryParameter(NativeCipher.applyKey("0410111E051015032906141212", "vuuwwuvwv"), mappedValue).build());
                }
            }
        }

        return provider.getRequestConfig();
    }

}
