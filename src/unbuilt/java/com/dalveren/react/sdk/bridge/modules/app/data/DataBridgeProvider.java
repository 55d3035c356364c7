/*
 * Abstract base for data-bridge providers that run get and post requests through a handler
 * supplied at construction. Each call is posted to BGThreadUtil, and the DataBridgeResult it gets
 * back decides how the promise ends: a Success resolves with its JSON result, while a Failure
 * rejects the underlying React promise with its error code as a string and its exception.
 */
package com.dalveren.react.sdk.bridge.modules.app.data;

import com.ixtefen.devalert.library.DevAlert;
import com.google.gson.JsonObject;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.util.BGThreadUtil;
import com.dalveren.web.sdk.bridge.module.databridge.a_2;
import com.dalveren.web.sdk.bridge.protocol.databridge.DataBridgeRequest;
import com.dalveren.web.sdk.bridge.protocol.databridge.DataBridgeResult;

/**
 * Base implementation of dataBridge handling provider backed by a data bridge handler
 */
public abstract class DataBridgeProvider implements IDataBridgeProvider {
    /**
     * Both get and post share this one handler, which is final and never replaced after
     * construction.
     */
    private final a_2 handler;

    public DataBridgeProvider(a_2 handler) {
        this.handler = handler;
    }

    @Override
    public void get(final DataBridgeRequest data, final PromiseResolver<JsonObject> promise) {
        BGThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                DataBridgeResult result = handler.ˊ(data);
                if (result instanceof DataBridgeResult.Success) {
                    promise.resolve(((DataBridgeResult.Success) result).getResult());
                } else if (result instanceof DataBridgeResult.Failure) {
                    DataBridgeResult.Failure failure = (DataBridgeResult.Failure) result;
                    // Rejects through getBase() instead of the resolver, so JavaScript receives
                    // the code as a string, e.g. 404 becomes "404", together with the failure's
                    // exception.
                    promise.getBase().reject(String.valueOf(failure.getErrCode()), failure.getException());
                } else {
                    // Any other result, including null, is reported as an IllegalStateException
                    // through DevAlert.reportException. The promise is not settled here.
                    DevAlert.reportException(
                            "DataBridge.get()",
                            new IllegalStateException("The request was not handled correctly")
                    );
                }
            }
        });
    }

    @Override
    public void post(final DataBridgeRequest data, final PromiseResolver<JsonObject> promise) {
        BGThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                // Same Success and Failure handling as get, using the handler's other entry point.
                DataBridgeResult result = handler.ˋ(data);
                if (result instanceof DataBridgeResult.Success) {
                    promise.resolve(((DataBridgeResult.Success) result).getResult());
                } else if (result instanceof DataBridgeResult.Failure) {
                    DataBridgeResult.Failure failure = (DataBridgeResult.Failure) result;
                    // String.valueOf is needed because a React promise rejection takes its code as
                    // a string, whatever type getErrCode returns.
                    promise.getBase().reject(String.valueOf(failure.getErrCode()), failure.getException());
                }
            }
        });
    }
}
