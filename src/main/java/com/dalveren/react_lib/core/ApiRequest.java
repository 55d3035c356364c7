package com.dalveren.react_lib.core;

import com.dalveren.sz.chatbot.network.executor.NetworkData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One chat server request: createCall builds it, execute sends it and hands the envelope's data,
 * or the HTTP / envelope error code (-99 when no answer came), to the callback.
 */
public abstract class ApiRequest<P, R> {
    public static final int CODE_NO_RESULT = -99;
    public Call<NetworkData<R>> call;

    public abstract Call<NetworkData<R>> createCall(P params, ResultCallback6<R> callback);

    public void execute(P params, final ResultCallback6<R> callback) {
        Call<NetworkData<R>> created = createCall(params, callback);
        if (created == null) {
            return;
        }
        call = created;
        created.enqueue(new Callback<NetworkData<R>>() {
            @Override
            public void onResponse(Call<NetworkData<R>> c, Response<NetworkData<R>> response) {
                NetworkData<R> body = response.body();
                if (callback == null) {
                    return;
                }
                if (!response.isSuccessful() || body == null) {
                    callback.onError(response.code(), response.message());
                } else if (body.hasError()) {
                    callback.onError(body.code, body.msg);
                } else {
                    callback.onSuccess(body.data);
                }
            }

            @Override
            public void onFailure(Call<NetworkData<R>> c, Throwable t) {
                if (callback != null && !c.isCanceled()) {
                    callback.onError(CODE_NO_RESULT, String.valueOf(t.getMessage()));
                }
            }
        });
    }

    public void cancel() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }
}
