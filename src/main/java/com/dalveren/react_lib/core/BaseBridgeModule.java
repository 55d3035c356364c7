package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * A native module the page calls through the web bridge by its module name. The bridge hands each
 * call to {@link #call}: the call's data is read as the request class, and the reply goes back
 * through the web promise of that call. Events go out through the emitter.
 */
public abstract class BaseBridgeModule<Request, Response> {
    private static final Gson GSON = new Gson();

    private Context context;
    private Class<? extends Request> requestClass;
    private Class<? extends Response> responseClass;
    private KeyedSetter<Response> webPromise;
    private EventEmitter emitter;

    public BaseBridgeModule(Context context, Class<? extends Request> requestClass,
                            Class<? extends Response> responseClass) {
        this.context = context;
        this.requestClass = requestClass;
        this.responseClass = responseClass;
    }

    @NonNull
    public abstract String getModuleName();

    public abstract void onBridgeCalled(Request request);

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Class<? extends Request> getRequestClass() {
        return requestClass;
    }

    public Class<? extends Response> getResponseClass() {
        return responseClass;
    }

    public final void setTypes(Class<? extends Request> requestClass, Class<? extends Response> responseClass) {
        this.requestClass = requestClass;
        this.responseClass = responseClass;
    }

    public KeyedSetter<Response> getWebPromise() {
        return webPromise;
    }

    public EventEmitter getEmitter() {
        return emitter;
    }

    public void setEmitter(EventEmitter emitter) {
        this.emitter = emitter;
    }

    /** The page's WebView this module answers, or null once it is gone. */
    public WebView getView() {
        return emitter instanceof WebBridge ? ((WebBridge) emitter).getView() : null;
    }

    /** Replies to the current call; without a call in progress nothing is sent. */
    public void sendResponse(Response response) {
        KeyedSetter<Response> promise = webPromise;
        if (promise != null) {
            promise.put(response);
        }
    }

    /**
     * One call from the page: the reply of this call goes out under callbackId.
     */
    public final void call(String callbackId, JsonElement data, EventEmitter emitter) {
        this.emitter = emitter;
        this.webPromise = new KeyedSetter<>(callbackId, emitter);
        onBridgeCalled(parseRequest(data));
    }

    @SuppressWarnings("unchecked")
    public Request parseRequest(JsonElement data) {
        if (requestClass == null || requestClass == Void.class || data == null || data.isJsonNull()) {
            return null;
        }
        if (requestClass == String.class) {
            return (Request) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        return GSON.fromJson(data, requestClass);
    }

    public void onShowView() {
    }

    public void onHideView() {
    }

    public void onDestroy() {
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
    }
}
