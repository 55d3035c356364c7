package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.netdiagnosis.core.upload.ReportResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** Upload of a batch of diagnosis events. */
public interface ReportApi {
    @POST
    Call<ReportResp> report(@Url String url, @Body EventBatch batch);
}
