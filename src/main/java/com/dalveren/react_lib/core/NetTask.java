package com.dalveren.react_lib.core;

import android.util.Log;

import com.dalveren.sz.chatbot.network.executor.NetworkData;

import java.io.IOException;

import bolts.Task;

import retrofit2.Call;

public abstract class NetTask<D, T>
{
    public static final String TAG = "[LiveChat]NetTask";
    public Call<NetworkData<T>> call;

    public final NetworkData<T> execute(D data, final NetworkCallback<T> callback) throws IOException {
        // Overwrites the stored call, so cancel only reaches the most recent request.
        call = createCall(data, callback);
        Log.d(TAG, "request detail: " + call.request().headers().toString() + "url:" + call.request().url().toString());
        return NetworkCallHelper.execute(call);
    }

    /**
     * Does nothing before the first request or once the call is already cancelled.
     */
    public void cancel() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    // Runs the request in the background and reports the result to the callback
    public void enqueue(D data, NetworkCallback<T> callback) {
        // execute runs on a background task; onResult then runs on the main thread.
        Task.callInBackground(() -> executeUnchecked(data, callback))
                  .continueWith(result -> onResult(callback, data, result), Task.UI_THREAD_EXECUTOR);
    }

    @SuppressWarnings("unchecked")
    private NetworkData executeUnchecked(Object data, NetworkCallback callback) throws Exception {
        return execute((D) data, (NetworkCallback<T>) callback);
    }

    public static Void onResult(NetworkCallback callback, Object data, Task<?> result) throws Exception {
        NetworkData<?> res = (NetworkData<?>) result.getResult();
        // With no callback the result is dropped and nothing is logged.
        if (callback != null) {
            if (res == null) {
                // A missing result is reported with the fixed code -99.
                callback.onFailed(-99, "no result");
                Log.e(TAG, "request onFailed: result == null" + data);

            } else if (res.hasError()) {
                callback.onFailed(res.code, res.msg);
                Log.e(
                        TAG,
                        "request onFailed: " + data + res.msg + " " + res.data + " " + res.code
                );

            } else {
                callback.onSuccess(res.data);
                Log.e(
                        TAG,
                        "request onSuccess: " + data + res.msg + " " + res.data + " " + res.code
                );
            }
        }
        // Void return exists only to satisfy the continuation's signature.
        return null;
    }

    public abstract Call<NetworkData<T>> createCall(D data, NetworkCallback<T> callback);
}
