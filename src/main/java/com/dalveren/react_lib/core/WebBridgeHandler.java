package com.dalveren.react_lib.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Bridge module set up by its host after construction: the host gives it the activity, context
 * and the name the page calls it by. Request and response types come from the subclass's type
 * arguments.
 */
public abstract class WebBridgeHandler<Request, Response> extends BaseBridgeModule<Request, Response> {
    private Activity activity;
    private String handlerName = "";

    @SuppressWarnings("unchecked")
    public WebBridgeHandler() {
        super(null, null, null);
        Type type = getClass().getGenericSuperclass();
        while (type instanceof Class) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            setTypes((Class<Request>) rawClass(args[0]), (Class<Response>) rawClass(args[1]));
        }
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    @NonNull
    @Override
    public String getModuleName() {
        return handlerName;
    }
}
