/*
 * Sends one POST request with OkHttp, built from a ServiceRequest either as a multipart form
 * upload of files or as a single encoded protobuf message. The constructor takes a client from the
 * builder or from a shared holder. It sets the error handler and request parameters when the
 * builder's params are a ServiceRequest. register builds the request and runs it asynchronously,
 * reporting to a ResponseCallback2. callSync runs it on the calling thread and returns a
 * ProtoResult. Both store the active call so cancel can stop it.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.google.protobuf.Empty;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class ProtoHttpCall implements RouteRegistry {

    /**
     * Content type declared by the non-multipart protobuf body.
     */
    public static final String PROTO_MEDIA_TYPE = "application/proto";
    public static final String OCTET_STREAM_MEDIA_TYPE = "application/octet-stream";
    public static final String TAG = "tu3";

    public OkHttpClient client;
    /**
     * Consulted first on transport failures; returning true suppresses the default error result or
     * callback.
     */
    public ErrorHandler2 errorHandler;
    public ServiceRequest requestParams;
    /**
     * Most recently created call, replaced by each callSync or enqueueCall, and the one cancel
     * stops.
     */
    public Call call;

    public ProtoHttpCall(ProtoHttpCallBuilder builder) {
        if (builder.client != null) {
            client = builder.client;
        } else {
            client = (OkHttpClient) NetResultHolder.getInstance().getResult();
        }
        // Throws a NullPointerException when neither the builder nor the holder supplied a client.
        Objects.requireNonNull(client, "ok http client is null !");

        // Only ServiceRequest params set errorHandler and requestParams; with any other params
        // both stay null.
        if (builder.params instanceof ServiceRequest) {
            errorHandler = NetResultHolder.getInstance().getError();
            requestParams = (ServiceRequest) builder.params;
        }
    }

    @Override
    public void cancel() {
        // A null call means no request has started yet, so there is nothing to cancel.
        if (call != null) {
            call.cancel();
        }
    }

    public final Request buildRequest() {
        Message msg = requestParams.getMessage();
        List<ResourceRequest> items = requestParams.getItems();
        RequestBody body;
        // Multipart is chosen only when there are items and no message: two files with a null
        // message give a form of extras plus two file parts, while any non-null message, even with
        // items, sends the encoded message and ignores the items.
        if (items.size() > 0 && msg == null) {
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
            Map<String, String> extras = requestParams.getExtras();
            // Extras become plain form fields placed before the file parts.
            if (extras != null && extras.size() > 0) {
                Set<Map.Entry<String, String>> entries = extras.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    bodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            for (ResourceRequest resource : items) {
                File file = resource.getFile();
                Map<String, String> hashMap = resource.getParams();
                // Each file body is wrapped in a ProgressRequestBody tied to the resource's owner,
                // with part headers built from the part name, file name and the resource's params.
                RequestBody fileBody = RequestBody.create(MultipartBody.FORM, file);
                Headers headers = MultipartHeaders.create(resource.getName(), file.getName(), hashMap);
                bodyBuilder.addPart(MultipartBody.Part.create(headers, new ProgressRequestBody(fileBody, resource.getOwner())));
            }
            body = bodyBuilder
                    .setType(MultipartBody.FORM)
                    .build();
        } else {
            // With no message the body is empty, with zero bytes and a declared length of zero.
            byte[] content = msg != null ? msg.encode() : new byte[0];
            int contentLength = msg != null ? content.length : 0;
            // The body writes the bytes encoded above, so contentLength matches what writeTo
            // writes.
            body = new RequestBody() {
                @Override
                public long contentLength() throws IOException {
                    return contentLength;
                }

                @Override
                public MediaType contentType() {
                    return MediaType.parse(PROTO_MEDIA_TYPE);
                }

                @Override
                public void writeTo(BufferedSink bufferedSink) throws IOException {
                    bufferedSink.write(content);
                }
            };
        }


        Request.Builder requestBuilder = new Request.Builder()
                .post(body)
                .url(requestParams.getName());
        if (requestParams.getParams() != null) {
            requestBuilder.headers(Headers.of(requestParams.getParams()));
        }
        Request request = requestBuilder.build();
        return request;
    }

    @Override
    public <T> void register(Class<T> clazz, ResponseCallback2<T> handler) {
        Request request = buildRequest();
        enqueueCall(clazz, request, handler);
    }

    /**
     * Blocks the calling thread and reports errors through the result's status and message instead
     * of throwing.
     */
    public <T> ProtoResult<T> callSync(Class<T> clazz) {
        Request request = buildRequest();
        ProtoResult<T> result = new ProtoResult<>();
        call = client.newCall(request);
        // try-with-resources closes the response on every path out of this block.
        try (Response resp = call.execute()) {
            // A non-2xx HTTP status gets status -1 with the same parse-error message used for
            // decode failures.
            if (!resp.isSuccessful()) {
                result.status = -1;
                result.message = "rsp parse error";
                HttpPbLogger.logResponseStub(resp, requestParams, null, null);
                return result;
            } else {
                // The headers fill the result first; the body is read only when they make the
                // result valid, otherwise the result is returned as the headers set it.
                result.fromHeaders(resp.headers());
                if (result.isValid()) {
                    try {
                        // An Empty response type skips decoding and carries a null result.
                        if (clazz == Empty.class) {
                            result.setResult(null);
                            HttpPbLogger.logResponseStub(resp, requestParams, true, null);
                        } else {
                            byte[] body = resp.body().bytes();
                            ProtoAdapter<T> adapter = ProtoAdapter.get(clazz);
                            T rsp = adapter.decode(body);
                            if (rsp != null) {
                                result.setResult(rsp);
                                HttpPbLogger.logResponseStub(resp, requestParams, true, rsp.toString());
                            } else {
                                LogUtils.logDebug(TAG, "parse error");
                                result.status = -1;
                                result.message = "rsp parse error";
                                HttpPbLogger.logResponseStub(resp, requestParams, false, null);
                            }
                        }
                    } catch (Throwable e) {
                        // Any read or decode failure, including runtime errors, becomes status -1
                        // instead of escaping.
                        LogUtils.logDebug(TAG, "Pb - Exception: " + e);
                        LogUtils.logError("handlePBResp error", e);
                        result.status = -1;
                        result.message = "rsp parse error";
                        HttpPbLogger.logResponseStub(resp, requestParams, false, null);
                    }
                }
                return result;
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (errorHandler != null) {
                // If the handler claims the failure, the result comes back as constructed, without
                // status, message or logging being set.
                if (errorHandler.handleError(-1, e.getMessage())) {
                    return result;
                }
            }
            result.status = -1;
            result.message = e.getMessage();
            HttpPbLogger.logRequestStub(request, requestParams, result.status, result.message);
            return result;
        }
    }

    /**
     * Runs on OkHttp's dispatcher; onError is called on the network thread, while onSuccess is
     * posted through MainExecutor.
     */
    public final <T> void enqueueCall(Class<T> clazz, @NonNull Request request, ResponseCallback2<T> callback) {
        call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure the handler claims skips both the callback and the request log.
                if (errorHandler != null) {
                    if (errorHandler.handleError(-1, e.getMessage())) {
                        return;
                    }
                }
                if (callback == null) {
                    return;
                }
                callback.onError(-1, e.getMessage());
                HttpPbLogger.logRequestStub(call.request(), requestParams, -1, e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Without a callback the response is closed unread.
                if (callback == null) {
                    response.close();
                    return;
                }
                if (!response.isSuccessful()) {
                    // Any non-2xx status is reported with code -1 and a fixed connectivity
                    // message.
                    callback.onError(-1, "No internet connection, try again.");
                    HttpPbLogger.logResponseStub(response, requestParams, null, null);
                    response.close();
                    return;
                }
                ProtoResult<T> result = new ProtoResult<>();
                result.fromHeaders(response.headers());
                if (result.isValid()) {
                    try {
                        // The body is decoded only when the header fields mark the result valid.
                        byte[] body = response.body().bytes();
                        ProtoAdapter<T> adapter = ProtoAdapter.get(clazz);
                        T rsp = adapter.decode(body);
                        result.setResult(rsp);
                        // onSuccess is posted even when the decoded value is null; only the logged
                        // outcome differs.
                        MainExecutor.getInstance().post(() -> callback.onSuccess(rsp));
                        if (rsp != null) {
                            HttpPbLogger.logResponseStub(response, requestParams, true, rsp.toString());
                        } else {
                            HttpPbLogger.logResponseStub(response, requestParams, false, null);
                        }
                        return;
                    } catch (Throwable e) {
                        LogUtils.logError("handlePBResp error", e);
                        result.status = -1;
                        result.message = "rsp parse error";
                        HttpPbLogger.logResponseStub(response, requestParams, false, null);
                    }

                }
                // Reached for invalid headers or a failed decode; code and message come from the
                // headers or from the parse-error values set in the catch.
                callback.onError(result.status, result.message);
                HttpPbLogger.logResponseStub(response, requestParams, null, null);
                response.close();
            }
        });
    }

    /**
     * Collects an optional client and the request params; build passes itself to the constructor,
     * which reads both fields.
     */
    public static class ProtoHttpCallBuilder implements HttpClientConfigurable {
        public OkHttpClient client;
        public RequestSpec params;

        @Override
        public ProtoHttpCall build() {
            return new ProtoHttpCall(this);
        }

        @Override
        public HttpClientConfigurable setHttpClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        @Override
        public HttpClientConfigurable setParams(RequestSpec params) {
            this.params = params;
            return this;
        }
    }

}
