/*
 * Sends one request description as an OkHttp POST and reports the outcome to a BytesCallback
 * through CallbackDispatcher. The constructor takes the client from the Builder or from
 * NetResultHolder. When the converter is a TreeNode, it also keeps the converter as requestData
 * along with the shared error handler. register runs buildRequest, which picks a multipart,
 * proto-typed or empty body, then enqueue, which stores the call so cancel can stop it. Headers
 * and body are handled on the network thread, and only the callback invocations are posted.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.google.protobuf.Empty;
import com.google.protobuf.t0;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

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

public class PbHttpClient implements RouteRegistry {
    public final static String PROTO_CONTENT_TYPE = "application/proto";
    public final static String OCTET_STREAM_CONTENT_TYPE = "application/octet-stream";
    public static final String TAG;
    
    /**
     * Set only when the Builder's converter is a TreeNode, so it may stay null.
     */
    public ErrorHandler2 errorHandler;
    public OkHttpClient client;
    /**
     * Holds only the most recent call, so cancel cannot reach calls enqueued earlier on this
     * instance.
     */
    public Call call;
    public TreeNode requestData;

    @Override
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public final <T> void enqueue(final Class<T> clazz, @NonNull Request request, final ResponseCallback2<T> responseCallback) {
        // Any callback other than BytesCallback throws before a call is created, leaving call
        // unchanged.
        if (responseCallback instanceof BytesCallback) {
            final BytesCallback bytesCallback = (BytesCallback) responseCallback;
            call = client.newCall(request);
            call.enqueue(new Callback() {

                private void handlePBResp(@NonNull final Response response) {
                    // A non-2xx HTTP status is reported as code -1 with a no-connection message,
                    // and the body is not read.
                    if (!response.isSuccessful()) {
                        CallbackDispatcher.getInstance().post(() -> notifyNoInternet(bytesCallback));
                    } else {
                        final ProtoResult result = new ProtoResult();
                        // Application status comes from response headers, not the HTTP code, so a
                        // 200 can still take the failure branch.
                        result.parseHeaders(response.headers());


                        if (result.isSuccess()) {
                            try {
                                // For Empty the body is never read, and onSuccess receives null.
                                if (clazz == Empty.class) {
                                    CallbackDispatcher.getInstance().post(() -> notifyEmpty(bytesCallback));
                                    return;
                                }

                                // The body is read and parsed here, before onResponse's finally
                                // closes the response. The posted lambda captures only the parsed
                                // object, so a later run of the lambda does not touch the closed
                                // response.
                                Object parsedBytes = ProtoBundleUtils.parseProto(response.body().bytes(), clazz);
                                if (parsedBytes != null) {
                                    result.setData(parsedBytes);
                                    CallbackDispatcher.getInstance().post(() -> notifySuccess(bytesCallback, parsedBytes));
                                } else {
                                    handleParseError();
                                }
                            } catch (Throwable e) {
                                LogUtils.logDebug(TAG, "Pb3 - Exception: " + e);
                                LogUtils.logError("handlePBResp error", e);
                                handleParseError();

                            }
                        } else {
                            byte[] body = null;
                            try {
                                // A failed body read still reports the header code and message,
                                // with a null body.
                                body = response.body().bytes();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            final byte[] finalBody = body;
                            CallbackDispatcher.getInstance().post(() -> notifyResponse(bytesCallback, result, finalBody));
                        }
                    }
                }


                private void handleParseError() {
                    CallbackDispatcher.getInstance().post(() -> notifyParseError(bytesCallback));
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    // The handler sees code -1 first; if it returns true, nothing else is
                    // reported. The checks run in order: a timeout or no network gives -3, even
                    // for a cancelled call. Otherwise a cancel or closed socket gives -2, and
                    // anything else gives -1.
                    if (errorHandler == null || !errorHandler.handleError(-1, e.getMessage())) {
                        if (e instanceof SocketTimeoutException || !NetworkUtils.isNetworkAvailable()) {
                            CallbackDispatcher.getInstance().post(() -> notifyIOError(bytesCallback, e));
                        } else if (isCanceledOrClosed(e)) {
                            CallbackDispatcher.getInstance().post(() -> notifyConnectionFailure(bytesCallback, e));
                        } else {
                            CallbackDispatcher.getInstance().post(() -> notifyOfflineOrError(bytesCallback, e));
                        }
                    }
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    try {
                        handlePBResp(response);
                    } finally {
                        // Closing in finally releases the connection even if handlePBResp throws;
                        // all body reads happen before this point.
                        response.close();
                    }
                }


                private void notifyParseError(BytesCallback bytesCallback) {
                    bytesCallback.onDataReceived(-1, "parse error ", null);
                }

                private void notifyNoInternet(BytesCallback bytesCallback) {
                    bytesCallback.onDataReceived(-1, "No internet connection, try again.", null);
                }

                private void notifyEmpty(BytesCallback bytesCallback) {
                    bytesCallback.onSuccess(null);
                }

                private void notifySuccess(BytesCallback bytesCallback, Object parsedBytes) {
                    bytesCallback.onSuccess(parsedBytes);
                }

                private void notifyResponse(BytesCallback bytesCallback, ProtoResult result, byte[] body) {
                    bytesCallback.onDataReceived(result.code, result.message, body);
                }


                private void notifyIOError(BytesCallback bytesCallback, IOException e) {
                    bytesCallback.onDataReceived(-3, e.toString(), null);
                }

                private void notifyConnectionFailure(BytesCallback bytesCallback, IOException e) {
                    bytesCallback.onDataReceived(-2, e.toString(), null);
                }

                private void notifyOfflineOrError(BytesCallback bytesCallback, IOException e) {
                    bytesCallback.onDataReceived(-1, e != null ? e.toString() : "No internet connection, try again.", null);
                }
            });

        } else {
            throw new IllegalArgumentException("newHttpPb3 only support ErrorCall");
        }

    }

    public final boolean isCanceledOrClosed(IOException e) {
        // Matching is by exact message text: a SocketException reading "Socket closed", or any
        // IOException reading "Canceled".
        return (e instanceof SocketException && "Socket closed".equals(e.getMessage())) ||
                (e instanceof IOException && "Canceled".equals(e.getMessage()));
    }

    public final Request buildRequest() {
        final byte[] bytes;
        final int contentLength;
        RequestBody request;

        // Requires requestData, which is set only when the Builder's converter was a TreeNode.
        final t0 builtTree = requestData.getProtoMessage();
        List<ResourceRequest> singledResList = requestData.getResources();

        // Multipart is chosen only when there are resources and no proto message. When both exist,
        // the proto message wins and the files are not sent.
        if (singledResList.size() > 0 && builtTree == null) {
            MultipartBody.Builder multiBodyBuilder = new MultipartBody.Builder();
            Map<String, String> otherParams = requestData.getFormParams();
            if (otherParams != null && otherParams.size() > 0) {
                for (Map.Entry<String, String> entry : otherParams.entrySet()) {
                    multiBodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            for (ResourceRequest singledRes : singledResList) {
                final File file = singledRes.getFile();
                final Map<String, String> extra = singledRes.getParams();
                RequestBody requestBody = RequestBody.create(MultipartBody.FORM, file);
                // Each file part is wrapped in ProgressRequestBody with its resource's owner. Its
                // headers come from MultipartHeaders using the part name, file name and extra
                // params.
                final MultipartBody.Part item = MultipartBody.Part.create(MultipartHeaders.create(singledRes.getName(), file.getName(), extra), new ProgressRequestBody(requestBody, singledRes.getOwner()));
                multiBodyBuilder.addPart(item);
            }
            request = multiBodyBuilder.setType(MultipartBody.FORM).build();

        } else if (builtTree != null) {
            // The bytes are serialized once, so contentLength and every writeTo call agree.
            bytes = builtTree.toByteArray();
            contentLength = bytes.length;

            request = new RequestBody() {
                @Override
                public long contentLength() throws IOException {
                    return contentLength;
                }

                @Override
                public MediaType contentType() {
                    return MediaType.parse(PROTO_CONTENT_TYPE);
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    sink.write(bytes);
                }
            };

        } else {
            // With nothing to send, the body has zero bytes but is still typed application/proto.
            bytes = new byte[0];
            contentLength = bytes.length;

            request = new RequestBody() {
                @Override
                public long contentLength() throws IOException {
                    return contentLength;
                }

                @Override
                public MediaType contentType() {
                    return MediaType.parse(PROTO_CONTENT_TYPE);
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    sink.write(bytes);
                }
            };
        }

        Request.Builder requestBuilder = new Request.Builder().post(request).url(requestData.getName());
            
        if (requestData.getOptions() != null) {
            // Request.Builder.headers replaces every header set on the builder so far.
            requestBuilder.headers(Headers.of(requestData.getOptions()));
        }

        return requestBuilder.build();
    }

    @Override
    public <T> void register(Class<T> clazz, ResponseCallback2<T> responseCallback) {
        // The request is rebuilt from requestData on every register call.
        enqueue(clazz, buildRequest(), responseCallback);
    }

    public static class Builder implements HttpClientConfigurable {
        public RequestSpec converter;
        public OkHttpClient client;

        @Override
        public HttpClientConfigurable setConverter(RequestSpec converter) {
            this.converter = converter;
            return this;
        }

        @Override
        public PbHttpClient build() {
            return new PbHttpClient(this);
        }

        @Override
        public HttpClientConfigurable setHttpClient(OkHttpClient client) {
            this.client = client;
            return this;
        }
    }

    public PbHttpClient(Builder builder) {
        if (builder.client != null) {
            client = builder.client;
        } else {
            // The fallback client comes from the shared holder through an unchecked cast.
            client = (OkHttpClient) NetResultHolder.getInstance().getResult();
        }

        // Throws NullPointerException with this message when neither the Builder nor
        // NetResultHolder supplies a client.
        Objects.requireNonNull(client, "ok http client is null !");

        if (builder.converter instanceof TreeNode) {
            errorHandler = NetResultHolder.getInstance().getError();
            requestData = (TreeNode) builder.converter;
        }
    }

    static {
        TAG = "pj6";
    }
}
