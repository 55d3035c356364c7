/*
 * Value type holding a list of LogRequest events for encoding. of wraps the list in
 * BatchedLogRequest, and createJsonEncoder builds a Firebase JSON DataEncoder that leaves null
 * values out of the output.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.annotations.Encodable;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.util.List;

/**
 * Message that represents a batch of {@link LogRequest} events
 */
@AutoValue
@Encodable
public abstract class LogRequestBatch {

    @NonNull
    @Encodable.Field(name = "logRequest")
    public abstract List<LogRequest> getLogRequests();

    @NonNull
    public static LogRequestBatch of(@NonNull List<LogRequest> logRequests) {
        return new BatchedLogRequest(logRequests);
    }

    @NonNull
    public static DataEncoder createJsonEncoder() {
        return new JsonDataEncoderBuilder()
                .configureWith(com.google.android.datatransport.cct.internal.a.ˋ)
                .ignoreNullValues(true)
                .build();
    }
}
