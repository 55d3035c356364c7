package com.dalveren.react_lib.core;

import android.content.Context;

/**
 * Bridge module whose request and response types are given by the subclass.
 */
public abstract class TypedRequestBase<Request, Response> extends BaseBridgeModule<Request, Response> {

    public TypedRequestBase(Context context, Class<? extends Request> requestClass,
                            Class<? extends Response> responseClass) {
        super(context, requestClass, responseClass);
    }
}
