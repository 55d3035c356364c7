package com.dalveren.react_lib.core;

import java.io.IOException;

import retrofit2.Call;

/** Runs a chat call on the calling thread; null when the server gave no body (HTTP error). */
public final class NetworkCallHelper {
    public static <T> T execute(Call<T> call) throws IOException {
        return call.execute().body();
    }
}
