/*
 * Sends a batch of tracking events, with shared common info, to a report endpoint and reports the
 * outcome through UploadCallback. upload builds a service for the URL, wraps the events in an
 * EventBatch and enqueues the call, so it returns before the request finishes. Both Retrofit
 * callbacks log the current thread name before passing on the result.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.netdiagnosis.core.upload.ReportResp;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkReporter {

    public static void upload(String url, List<TrackingEvent2> events, EventBatch.CommonInfo commonInfo, OkHttpClient okHttpClient, UploadCallback callback) {
        ReportApi httpService = RetrofitProvider2.getRetrofit(url, okHttpClient).create(ReportApi.class);
        httpService.report(url,
                new EventBatch.Builder()
                        .withEventsAndCommons(events, commonInfo)
                        .build()).enqueue(new Callback<ReportResp>() {
            @Override
            public void onFailure(@NonNull Call<ReportResp> call, @NonNull Throwable t) {
                DiagnosisLogger.logThreadName(Thread.currentThread().getName());
                callback.onFailure(t);
            }

            @Override
            public void onResponse(@NonNull Call<ReportResp> call, @NonNull Response<ReportResp> response) {
                DiagnosisLogger.logThreadName(Thread.currentThread().getName());
                // Any non-2xx status becomes onFailure, with the response's string form as the
                // message. The response body plays no part in deciding success.
                if (response.isSuccessful()) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(new Throwable(response.toString()));
                }
            }
        });
    }


    public interface UploadCallback {
        void onSuccess();

        void onFailure(Throwable t);
    }
}
