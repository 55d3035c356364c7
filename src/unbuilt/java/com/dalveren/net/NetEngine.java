/*
 * Dispatches network requests by type. GET, POST and protobuf HTTP calls are built from their own
 * builders, while TCP requests go through a ConnectionManager and a matcher taken from the TCP
 * config. A shared instance holds a NetConfig array that init sets once, and each request scans
 * that array for the entry matching its request type. request registers the class and callback on
 * the built call and returns it as the handle. buildCall instead wraps the call in a
 * PreparedRequest for the callSync methods and for observeRequest. The TCP helpers all go through
 * buildRequest, which throws when no TCP config exists.
 */
package com.dalveren.net;

import android.util.AndroidRuntimeException;

import androidx.annotation.NonNull;

import com.dalveren.net.http.post.HttpPost;
import com.dalveren.react_lib.core.AttemptsType;
import com.dalveren.react_lib.core.ConnectionManager;
import com.dalveren.react_lib.core.DataProvider;
import com.dalveren.react_lib.core.GetHttpCall;
import com.dalveren.react_lib.core.HttpClientConfigurable;
import com.dalveren.react_lib.core.LiveConsumable;
import com.dalveren.react_lib.core.LoaderStateConstants;
import com.dalveren.react_lib.core.Matcher2;
import com.dalveren.react_lib.core.NetConfig;
import com.dalveren.react_lib.core.Pb3HttpCall;
import com.dalveren.react_lib.core.PbHttpClient;
import com.dalveren.react_lib.core.PreparedRequest;
import com.dalveren.react_lib.core.ProtoHttpCall;
import com.dalveren.react_lib.core.ProtoResult;
import com.dalveren.react_lib.core.RequestHandle;
import com.dalveren.react_lib.core.RequestParams;
import com.dalveren.react_lib.core.RequestResult;
import com.dalveren.react_lib.core.ResponseCallback2;
import com.dalveren.react_lib.core.RouteRegistry;
import com.dalveren.react_lib.core.TcpCall;
import com.squareup.wire.Message;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

public class NetEngine {
    /**
     * The JVM creates instance when this holder class is first initialized, which happens on its
     * first use.
     */
    public static final class SingletonHolder {
        public static final NetEngine instance = new NetEngine();

        public static NetEngine getInstance() {
            return instance;
        }
    }

    public enum RequestType {
        TCP,
        GET,
        POST,
        PB,
        PB3,
        NEW_PB3
    }

    public enum BuilderType {
        DEFAULT,
        POST_FORM,
        POST_MULTIPART,
    }

    /**
     * Null until init runs, and null again after reset; requests match entries by getRequestType.
     */
    public NetConfig[] configs;

    public NetEngine() {
    }

    public static NetEngine getInstance() {
        return NetEngine.SingletonHolder.getInstance();
    }


    public NetConfig[] getConfigs() {
        return configs;
    }

    /**
     * Clears the configs so that init may run again, and returns this so calls can chain, as in
     * reset().init(...).
     */
    public NetEngine reset() {
        configs = null;
        return this;
    }


    public void init(NetConfig... conf) {
        // A second init without a reset throws, so the configs can be replaced only through reset.
        if (configs != null) {
            throw new RuntimeException("NetConfig already init !");
        }
        // The varargs array is kept as given; init() with no arguments stores an empty array, not
        // null, so a later init still throws.
        configs = conf;
    }

    public <T> RequestHandle request(RequestType requestType, BuilderType builderType, RequestParams params, Class<T> clazz,
                                     ResponseCallback2<T> callback) {
        Object client = null;
        if (configs != null) {
            NetConfig conf = null;
            // The loop never breaks, so when several configs share a type the last one wins; with
            // [GET a, GET b], client b is used.
            for (NetConfig rfi : configs) {
                if (rfi.getRequestType() == requestType) {
                    conf = rfi;
                }
            }
            if (conf != null) {
                // When the client is null, setHttpClient is skipped and each builder keeps
                // whatever client it already has.
                client = conf.getClient();
            }
        }

        RouteRegistry rf = null;
        // TCP has no case here, so a TCP request leaves rf null and returns null without
        // registering the callback. A null requestType makes the switch throw
        // NullPointerException.
        switch (requestType) {
            case GET:
                GetHttpCall.Builder builder = new GetHttpCall.Builder();
                if (client != null) {
                    // For the HTTP types the config client must be an OkHttpClient, otherwise this
                    // cast throws ClassCastException.
                    builder.setHttpClient((OkHttpClient) client);
                }
                rf = builder.setParams(params).build();
                break;
            case POST:
                HttpClientConfigurable httpBuilder = null;
                // A null builderType or DEFAULT falls through to DefaultBuilder.
                if (builderType != null) {
                    if (builderType == BuilderType.POST_FORM) {
                        httpBuilder = new HttpPost.FormBuilder();
                    } else if (builderType == BuilderType.POST_MULTIPART) {
                        httpBuilder = new HttpPost.MultipartBuilder();
                    }
                }
                if (httpBuilder == null) {
                    httpBuilder = new HttpPost.DefaultBuilder();
                }
                if (client != null) {
                    httpBuilder.setHttpClient((OkHttpClient) client);
                }
                rf = httpBuilder.setParams(params).build();
                break;
            case PB:
                ProtoHttpCall.ProtoHttpCallBuilder builder2 =
                        new ProtoHttpCall.ProtoHttpCallBuilder();
                if (client != null) {
                    builder2.setHttpClient((OkHttpClient) client);
                }
                rf = builder2.setParams(params).build();
                break;
            case PB3:
                Pb3HttpCall.Builder builder3 = new Pb3HttpCall.Builder();
                if (client != null) {
                    builder3.setHttpClient((OkHttpClient) client);
                }
                rf = builder3.setParams(params).build();
                break;
            case NEW_PB3:
                PbHttpClient.Builder build = new PbHttpClient.Builder();
                if (client != null) {
                    build.setHttpClient((OkHttpClient) client);
                }
                rf = build.setParams(params).build();
                break;
            default:
                break;
        }
        // The callback is registered only when a call was built.
        if (rf != null) {
            rf.register(clazz, callback);
        }
        return rf;
    }

    public <T> RequestHandle requestSimple(final RequestType type, RequestParams params, Class<T> clazz,
                                           @NonNull ResponseCallback2<T> callback) {
        // The builder type is null, so a POST made here always uses DefaultBuilder.
        return requestWithSpec(new RequestSpec() {
            @Override
            public RequestType getRequestType() {
                return type;
            }

            @Override
            public BuilderType getBuilderType() {
                return null;
            }
        }, params, clazz, callback);
    }

    public <T> RequestHandle requestWithSpec(RequestSpec spec, RequestParams params,
                                             Class<T> clazz,
                                             @NonNull ResponseCallback2<T> callback) {
        // Unpacks the spec and delegates, so a spec has the same effect as passing both types to
        // request directly.
        return request(spec.getRequestType(), spec.getBuilderType(), params, clazz, callback);
    }

    public interface RequestSpec {
        RequestType getRequestType();

        BuilderType getBuilderType();
    }

    public <T> ProtoResult<T> requestPb3(BuilderType builderType,
                                         RequestParams params, Class<T> clazz) {
        // buildCall with PB3 builds a Pb3HttpCall, so this cast matches what it sets; the result
        // comes from callSync.
        RouteRegistry rf = buildCall(RequestType.PB3, builderType, params, clazz).getCall();
        if (rf != null) {
            return ((Pb3HttpCall) rf).callSync(clazz);
        }
        return null;
    }

    public <T> ProtoResult<T> requestParsed(RequestType type, BuilderType builderType,
                                            RequestParams params, Class<T> clazz) {
        RouteRegistry rf = buildCall(type, builderType, params, clazz).getCall();
        if (rf != null) {
            // Only PB and PB3 produce a result. GET and POST build a call that is never run, and
            // NEW_PB3 and TCP build none, so all four return null.
            if (RequestType.PB == type) {
                return ((ProtoHttpCall) rf).callSync(clazz);
            } else if (RequestType.PB3 == type) {
                return ((Pb3HttpCall) rf).callSync(clazz);
            }
        }
        return null;
    }

    public <T> LiveConsumable<RequestResult<T>> observeRequest(RequestType type, BuilderType builderType,
                                                               RequestParams params, Class<T> clazz) {
        // No callback is registered; results come through the returned LiveConsumable.
        return buildCall(type, builderType, params, clazz).observe();
    }

    /**
     * Picks the config and builder the same way request does, but this switch has no NEW_PB3 case
     * and no callback is registered. NEW_PB3 and TCP leave the call null.
     */
    public final <T> PreparedRequest<T> buildCall(RequestType requestType, BuilderType builderType,
                                                  RequestParams params, Class<T> clazz) {
        Object client = null;
        if (configs != null) {
            NetConfig conf = null;
            for (NetConfig rfi : configs) {
                if (rfi.getRequestType() == requestType) {
                    conf = rfi;
                }
            }
            if (conf != null) {
                client = conf.getClient();
            }
        }

        RouteRegistry rf = null;
        switch (requestType) {
            case GET:
                GetHttpCall.Builder builder = new GetHttpCall.Builder();
                if (client != null) {
                    builder.setHttpClient((OkHttpClient) client);
                }
                rf = builder.setParams(params).build();
                break;
            case POST:
                HttpClientConfigurable httpBuilder = null;
                if (builderType != null) {
                    if (builderType == BuilderType.POST_FORM) {
                        httpBuilder = new HttpPost.FormBuilder();
                    } else if (builderType == BuilderType.POST_MULTIPART) {
                        httpBuilder = new HttpPost.MultipartBuilder();
                    }
                }
                if (httpBuilder == null) {
                    httpBuilder = new HttpPost.DefaultBuilder();
                }
                if (client != null) {
                    httpBuilder.setHttpClient((OkHttpClient) client);
                }
                rf = httpBuilder.setParams(params).build();
                break;
            case PB:
                ProtoHttpCall.ProtoHttpCallBuilder builder2 =
                        new ProtoHttpCall.ProtoHttpCallBuilder();
                if (client != null) {
                    builder2.setHttpClient((OkHttpClient) client);
                }
                rf = builder2.setParams(params).build();
                break;
            case PB3:
                Pb3HttpCall.Builder builder3 = new Pb3HttpCall.Builder();
                if (client != null) {
                    builder3.setHttpClient((OkHttpClient) client);
                }
                rf = builder3.setParams(params).build();
                break;
            default:
                break;
        }

        // The PreparedRequest is still created when rf is null, so callers must check getCall.
        return new PreparedRequest.Builder<T>().setCall(rf).setResponseType(clazz).create();
    }

    public <T> RequestHandle requestDefault(RequestParams params, Class<T> clazz,
                                            @NonNull ResponseCallback2<T> callback) {
        // Running state 0 with the TCP defaults.
        return requestByCode(0, params, clazz, callback);
    }

    /**
     * Sends a request over the TCP config with attempts type 1.
     */
    public <T> RequestHandle requestOnce(RequestParams params, Class<T> clazz,
                                         @NonNull ResponseCallback2<T> callback) {
        // Running state 0, null flags and null policy; only the attempts type differs from
        // requestDefault, which passes 0.
        return buildRequest(0, params, 1, null,
                clazz, null, callback);
    }

    /**
     * Sends a request over the TCP config with the given flags.
     */
    public <T> RequestHandle requestWithParams(RequestParams params, int[] flagParams, Class<T> clazz,
                                               @NonNull ResponseCallback2<T> callback) {
        // Running state and attempts type are both 0, and only the flags are set.
        return buildRequest(0, params,
                0, flagParams, clazz, null, callback);
    }

    /**
     * Sends a request over the TCP config with the given running state.
     */
    public <T> RequestHandle requestByCode(@LoaderStateConstants int runningState, RequestParams params,
                                           Class<T> clazz, @NonNull ResponseCallback2<T> callback) {
        // The attempts type is 0, and there are no flags and no policy.
        return buildRequest(runningState, params, 0, null,
                clazz, null, callback);
    }

    /**
     * Sends a request over the TCP config with the given running state and flags.
     */
    public <T> RequestHandle requestWithCodeParams(@LoaderStateConstants int runningState,
                                                   RequestParams params,
                                                   int[] flagParams, Class<T> clazz,
                                                   @NonNull ResponseCallback2<T> callback) {
        // The attempts type is 0 and there is no policy.
        return buildRequest(runningState, params, 0, flagParams,
                clazz, null, callback);
    }

    /**
     * Sends a request over the TCP config with the given attempts type.
     */
    public <T> RequestHandle requestWithType(RequestParams params, @AttemptsType int type,
                                             Class<T> clazz, @NonNull ResponseCallback2<T> callback) {
        // Running state 0, no flags and no policy.
        return buildRequest(0, params,
                type, null, clazz, null, callback);
    }

    public <T> RequestHandle requestWithPolicy(RequestParams params, Class<T> clazz, DataProvider policy,
                                               @NonNull ResponseCallback2<T> callback) {
        // Of these helpers, only this one passes a non-null DataProvider to the TcpCall builder.
        return buildRequest(0, params,
                0, null, clazz, policy, callback);
    }

    public <T extends Message> RequestHandle requestTcp(int clientCode, Class<T> clazz,
                                                        @NonNull ResponseCallback2<T> callback) {
        // Throws AndroidRuntimeException when no TCP config exists.
        NetConfig tcpConf = getTcpConfig();
        // The TCP config client must be a ConnectionManager, otherwise this cast throws
        // ClassCastException.
        ConnectionManager connectionManager = (ConnectionManager) tcpConf.getClient();
        // Unlike buildRequest, no matcher, params, running state or flags are set; the attempts
        // type is fixed at 0 and the TCP type at 1.
        TcpCall rf = new TcpCall.Builder()
                .setConnectionManager(connectionManager)
                .setAttemptsType(0)
                .setTcpType(1)
                .build();
        // The call is sent straight away by clientCode and gets the callback through send rather
        // than register.
        rf.send(clientCode, clazz, callback);
        return rf;
    }

    @NotNull
    public final NetConfig getTcpConfig() {
        // As with the other lookups, the last TCP entry in configs wins.
        NetConfig tcpConf = null;
        if (configs != null) {
            for (NetConfig rfi : configs) {
                if (rfi.getRequestType() == RequestType.TCP) {
                    tcpConf = rfi;
                }
            }
        }
        // Covers both a null configs array and one with no TCP entry.
        if (tcpConf == null) {
            throw new AndroidRuntimeException("tcp config is null.");
        }
        return tcpConf;
    }

    public <T> RequestHandle buildRequest(@LoaderStateConstants int runningState, RequestParams params,
                                          @AttemptsType int attemptsType, int[] flags,
                                          Class<T> clazz, DataProvider policy,
                                          @NonNull ResponseCallback2<T> callback) {
        NetConfig tcpConf = getTcpConfig();
        ConnectionManager connectionManager = (ConnectionManager) tcpConf.getClient();
        // The TCP config matcher must be a Matcher2 for this cast to succeed.
        Matcher2 pathMatcher = (Matcher2) tcpConf.getMatcher();
        RouteRegistry rf = new TcpCall.Builder()
                .setConnectionManager(connectionManager)
                .setMatcher(pathMatcher)
                .setRunningState(runningState)
                .setAttemptsType(attemptsType)
                .setFlags(flags)
                .setParams(params)
                .setPolicy(policy)
                .build();
        RequestHandle call = rf;
        // The callback is registered after build, on the same object that is returned as the
        // handle.
        rf.register(clazz, callback);
        return call;
    }

}
