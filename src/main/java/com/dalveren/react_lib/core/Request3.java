package com.dalveren.react_lib.core;

import android.net.Uri;
import android.os.Bundle;

/**
 * One route request: the target URI, the extras handed to the page, intent flags, an action the
 * interceptors may act on, a request code and the request's own interceptors.
 */
public class Request3 {

    private Uri uri;
    private Bundle extras = new Bundle();
    private int flags;
    private String action;
    private int requestCode = -1;
    private int enterAnim = -1;
    private int exitAnim = -1;
    private final Observable2<RequestHandler2> interceptors = new Observable2<>();

    public Request3(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getUrl() {
        return uri == null ? null : uri.toString();
    }

    public Bundle getExtras() {
        return extras;
    }

    public Bundle getBundle() {
        return extras;
    }

    public Bundle getParams() {
        return extras;
    }

    public void putExtras(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void addFlags(int flags) {
        this.flags |= flags;
    }

    public void clearFlags() {
        this.flags = 0;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public Observable2<RequestHandler2> getInterceptors() {
        return interceptors;
    }

    @Override
    public String toString() {
        return "{ uri: " + uri + ", flags: " + flags + ", action: " + action
                + ", requestCode: " + requestCode + ", extras: " + extras + " }";
    }
}
