/*
 * Guards a route on login. When the user handler has a token, handle returns the request's config
 * so routing continues. Otherwise it opens the login path with the request's params, returns null,
 * and registers a LoginManager callback that replays the request after a successful login.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

public class LoginInterceptor extends BaseInterceptor {

    /**
     * The key is computed once at class load through NativeCipher.applyKey.
     */
    public static final String INTERCEPTOR_KEY = NativeCipher
            .applyKey("3B18121F183F1B021005141006021907","wwuvvvuvu");

    @Override
    public RouteResult handle(RequestProvider requestProvider) {
        Request3 request = requestProvider.getRequest();

        String token = AdapterCore.getUserHandler().getToken();

        // Logs only a mask: "***" when a token exists and an empty string otherwise, so the token
        // itself is not written.
        AdapterCore.getLogHandler().d("LoginInterceptor", NativeCipher
                .applyKey("3B19101E1B3C1B031305151207011A07571F19021205161005034C","wvwwuuuwv") + (TextUtils.isEmpty(token) ? "" : "***"));

        if (!TextUtils.isEmpty(token)) {
            return requestProvider.getRequestConfig();
        } else {
            RouteBuilder.create()
                    .setPath(OkRouter.getLoginPath())
                    .withParams(request.getParams()).navigate(requestProvider.getContext());
            LoginManager.getInstance().add(new LoginManager.LoginCallback() {
                @Override
                public void onResult(int result) {
                    if (2 == result) {
                        // On result 2, this interceptor is removed first so the replayed request
                        // is not sent back to login again.
                        request.getInterceptors().remove(LoginInterceptor.this);
                        RouteBuilder.create()
                                .fromRequest(request)
                                .navigate(ActivityTracker.getInstance().getActivity());
                    }

                    // Flushes for every result, not only for a successful one.
                    LoginManager.getInstance().flush();
                }
            });
            return null;
        }
    }

}
