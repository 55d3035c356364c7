/*
 * Supplies localized user-facing texts for five error kinds and the app-wide reaction to certain
 * error codes. Each text is loaded lazily from resources through AppProxy's context and cached in
 * a public field, which can be preset to override it. The two-argument getters append a
 * "(prefix+code)" suffix. onUnifyErrorcodeHandle clears the session for unauthorized codes and
 * raises account events.
 */
package com.dalveren.bke.lib.net.resp;

import android.text.TextUtils;

import com.dalveren.bke.lib.net.R;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;

/**
 * Declared abstract but defines no abstract method, so an empty anonymous subclass is already a
 * complete handler.
 */
public abstract class UnifyRespErrorHandle {
    public String client_error;
    public String ssl_error;
    public String unauthorized_error;
    public String connect_error;
    public String server_error;
    public boolean needShowLogin = true;

    /**
     * Returns an empty string when either part is empty: ("AE","404") gives "(AE404)", but
     * ("AE","") gives "".
     */
    private String formatErrorMsg(String errPre, String errCode) {
        if (TextUtils.isEmpty(errPre) || TextUtils.isEmpty(errCode))
            return "";
        return "(" + errPre + errCode + ")";
    }

    public String getClientNetworkErrorMsg() {
        // An empty or null field means the text is not loaded yet; once a non-empty text is
        // cached, the resource is not read again.
        if (TextUtils.isEmpty(client_error)) {
            client_error = AppProxy.getInstance().getContext().getString(R.string.bke_toast_network_client_error_msg);
        }
        return client_error;

    }

    public String getSSLNetworkErrorMsg() {
        if (TextUtils.isEmpty(ssl_error)) {
            ssl_error = AppProxy.getInstance().getContext().getString(R.string.bke_toast_network_ssl_error_msg);
        }
        return ssl_error;
    }

    public String getUnauthorizedErrorMsg() {
        if( TextUtils.isEmpty(unauthorized_error))
        {
            unauthorized_error = AppProxy.getInstance().getContext().getString(R.string.bke_toast_http_unauthorized_error_msg);
        }
        return unauthorized_error;
    }

    public String getConnectErrorDes() {
        if (TextUtils.isEmpty(connect_error)) {
            connect_error = AppProxy.getInstance().getContext().getString(R.string.bke_toast_network_connect_error_msg);
        }
        // Falls back to fixed English text when the resource string is empty, as the server getter
        // does; the client, SSL and unauthorized getters have no such fallback.
        if (TextUtils.isEmpty(connect_error))
            return "network error, please try again.";
        return connect_error;
    }

    public String getServerErrorDes() {
        if (TextUtils.isEmpty(server_error)) {
            server_error = AppProxy.getInstance().getContext().getString(R.string.bke_toast_http_server_error_msg);
        }
        if (TextUtils.isEmpty(server_error))
            return "server error, please try again.";
        return server_error;
    }

    /**
     * 具体的实现来实现具体的业务逻辑，比如登出，清除AdapterCore里的数据
     */
    public void onUnifyErrorcodeHandle(String errorcode, String handledErrorcode, String msg) {
        onUnifyErrorcodeHandle(errorcode, msg);
    }

    public void onUnifyErrorcodeHandle(String errorcode, String msg) {
        // Either code triggers logout: the token is cleared, the user is marked unauthorized and a
        // logout event is raised, all before the account events below.
        boolean needLogout = "401".equals(errorcode) || "4100013".equals(errorcode);
        if (needLogout) {
            AdapterCore.getUserHandler().setToken("");
            AdapterCore.getUserHandler().unAuthorized();
            AdapterCore.getEventHandler().onLogout();
        }

        switch (errorcode) {
            case "3000003":
                AdapterCore.getEventHandler().onAccountLocked();
                break;

            case "3000004":
                AdapterCore.getEventHandler().onKickedOut();
                break;

            default:
                break;
        }

        if (needLogout) {
            // Runs after the account-event switch and passes the shared flag set by the observer
            // constructed most recently.
            AppProxy.getInstance().notifyUnauthorized(needShowLogin);
        }

    }

    public String getClientNetworkErrorMsg(String errPre, String errCode) {
        return getClientNetworkErrorMsg() + formatErrorMsg(errPre, errCode);
    }

    public String getSSLNetworkErrorMsg(String errPre, String errCode) {
        return getSSLNetworkErrorMsg() + formatErrorMsg(errPre, errCode);
    }

    public String getUnauthorizedErrorMsg(String errPre, String errCode) {
        return getUnauthorizedErrorMsg() + formatErrorMsg(errPre, errCode);

    }

    public String getConnectErrorDes(String errPre, String errCode) {
        return getConnectErrorDes() + formatErrorMsg(errPre, errCode);
    }

    public String getServerErrorDes(String errPre, String errCode) {
        return getServerErrorDes() + formatErrorMsg(errPre, errCode);
    }

    public void setNeedShowLogin(boolean bshow)
    {
        needShowLogin = bshow;
    }
}
