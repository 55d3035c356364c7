/*
 * Turns any failure of a single-result RxJava request into a string error code and a user-facing
 * message, then routes it to subclass callbacks. onError sorts the throwable into business errors
 * (ApiV2Error), HTTP status errors (with the error body parsed for a code) and transport errors;
 * the wording for the last two comes from the process-wide UnifyRespErrorHandle. That shared
 * handler then receives the result for app-wide reactions such as logout. After that, the global
 * and then the per-instance ErrorCodeHandlerChain may claim the error: claimed errors go to
 * onSpecialError, and the rest go to onError(code, handledCode, msg). Subclasses override these
 * callbacks and onSuccess.
 */
package com.dalveren.bke.lib.net.resp;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.dalveren.bke.lib.net.ApiV2Error;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ErrorCallback2;
import com.dalveren.react_lib.core.ErrorCodeHandler;
import com.dalveren.react_lib.core.ErrorRespBody;
import com.dalveren.react_lib.core.NetworkErrorCodes;
import okio.Buffer;
import okio.BufferedSource;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.nio.charset.Charset;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLProtocolException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.StreamResetException;

import retrofit2.HttpException;
import retrofit2.Response;

public class BaseRespV2Observer<T> implements SingleObserver<T> {
    private static final String TAG = "BaseRespV2Observer";
    /**
     * Static head of a priority-sorted chain shared by every observer; intercept consults it
     * before the per-instance chain.
     */
    private static ErrorCodeHandlerChain sGlobalErrorCodeHandlerChain;
    /**
     * Per-instance chain, consulted only when no global handler claims the error.
     */
    private ErrorCodeHandlerChain mLocalErrorCodeHandlerChain;
    /**
     * Process-wide message and reaction handler. Any constructor creates a default one if none is
     * set, so its needShowLogin flag is shared by all observers.
     */
    private static UnifyRespErrorHandle sUnifyRespErrorHandle;
    /**
     * When true, intercept is tried only for ApiV2Error, so HTTP and transport failures always
     * reach onError.
     */
    private static boolean sOnlyInterceptBizError = true;
    private ErrorCallback2 mBizDataProvider;

    public BaseRespV2Observer() {
        // The boolean constructor also resets the shared handler's needShowLogin to true, which
        // affects every observer.
        this(true);
    }

    /**
     * Builds the message for a transport failure. Throwables that are not IOException keep
     * getMessage(), which may be null, and so does any throwable when no shared handler is set.
     * For an IOException, the code from NetworkErrorCodes is appended as "(AE<code>)" or
     * "(CE<code>)" to one of the handler's texts, chosen by exception subclass.
     */
    public static String getErrorMsgFromThrowable(Throwable e) {
        String errorMsg = e.getMessage();
        // 对网络相关失败做个简单特殊化语气处理;
        if (e instanceof IOException) {
            boolean hasCustomErrorMsg = null != sUnifyRespErrorHandle;
            String exception = NetworkErrorCodes.getErrorCode(e.getClass());
            if (hasCustomErrorMsg) {
                // Default for IOException subclasses not matched below; each matched branch
                // overwrites it.
                errorMsg = sUnifyRespErrorHandle.getClientNetworkErrorMsg("AE", exception);
            }

            // Order matters: BindException, ConnectException, NoRouteToHostException and
            // PortUnreachableException are subclasses of SocketException, so they are tested
            // before it, just as the three SSL subclasses precede SSLException.
            if (e instanceof BindException) {
                // Maps to EADDRINUSE. In other words, there is a duplicate address and port set.
                // 这种一般常见于server端
                if (hasCustomErrorMsg) {
                    errorMsg = sUnifyRespErrorHandle.getConnectErrorDes("AE", exception);
                }
            } else if (e instanceof ConnectException) {
                // Maps to ECONNREFUSED. In other words, your server is not accepting connections
                // (either it's not running or you're talking on the wrong port)
                if (hasCustomErrorMsg) {
                    errorMsg = sUnifyRespErrorHandle.getClientNetworkErrorMsg("AE", exception);
                }
            } else if (e instanceof NoRouteToHostException) {
                // Maps to EHOSTUNREACH. In other words, the target isn't attached to the same
                // **routable** network.Failure in this case usually indicates routing or DNS problems.
                if (hasCustomErrorMsg) {
                    errorMsg = sUnifyRespErrorHandle.getClientNetworkErrorMsg("CE", exception);
                }
            } else if (e instanceof PortUnreachableException) {
                // Maps to an ICMP Port Unreachable (i.e. blocked tcp port)
                if (hasCustomErrorMsg) {
                    errorMsg = sUnifyRespErrorHandle.getClientNetworkErrorMsg("AE", exception);
                }
            } else if (e instanceof SocketException) {
                //some kind of network error
                if (hasCustomErrorMsg) {
                    errorMsg = sUnifyRespErrorHandle.getServerErrorDes("AE", exception);
                }
            } else if (e instanceof SocketTimeoutException) {
                if (hasCustomErrorMsg) {
                    // Uses the fixed code -1001 instead of the mapped one, so the suffix reads
                    // "(AE-1001)".
                    errorMsg = sUnifyRespErrorHandle.getConnectErrorDes("AE", "-1001");
                }
            } else if (e instanceof UnknownHostException) {
                // Maps to EHOSTDOWN.Other host-related exceptions could probably be added here.
                // Typically, this would mean your DNS lookup failed
                if (hasCustomErrorMsg) {
                    // Host lookup, no-route and connection-shutdown failures use the CE prefix;
                    // the other branches use AE.
                    errorMsg = sUnifyRespErrorHandle.getConnectErrorDes("CE", exception);
                }
            } else if (e instanceof HttpRetryException) {
                // Thrown when a retry is needed but the request can't be retried.
                // For example, a streaming response can not be retried.
                if (hasCustomErrorMsg) {
                    errorMsg = sUnifyRespErrorHandle.getConnectErrorDes("AE", exception);
                }
            } else if (e instanceof ProtocolException) {
                //Thrown to indicate that there is an error in the underlying protocol,
                // such as a TCP error.
                if (hasCustomErrorMsg) {
                    errorMsg = sUnifyRespErrorHandle.getClientNetworkErrorMsg("AE", exception);
                }
            } else if (e instanceof UnknownServiceException) {
                // An UnknownServiceException is thrown when an application attempts to interact with a service
                // that it has not been configured to use. Maybe the application does not have permission to use it,
                // or it you mis-typed the name
                if (hasCustomErrorMsg) {
                    errorMsg = sUnifyRespErrorHandle.getClientNetworkErrorMsg("AE", exception);
                }
            } else if (e instanceof SSLHandshakeException) {
                //异常通常发生在SSL握手期间,因为证书因素或其他原因无法与远程主机建立连接SSLHandshakeException类继承自SSLException
                // that the handshake could not complete due to incompatible peers
                if (hasCustomErrorMsg) {
                    errorMsg = sUnifyRespErrorHandle.getSSLNetworkErrorMsg("AE", exception);
                }

            } else if (e instanceof SSLProtocolException) {
                // 由指定的状态抛出SSLException的SSL协议的问题
                if (hasCustomErrorMsg) {
                    errorMsg = sUnifyRespErrorHandle.getSSLNetworkErrorMsg("AE", exception);
                }
            } else if (e instanceof SSLKeyException) {
                //无效的SSL密钥的问题
                if (hasCustomErrorMsg) {
                    errorMsg = sUnifyRespErrorHandle.getSSLNetworkErrorMsg("AE", exception);
                }
            } else if (e instanceof SSLException) {
                //发生在SSL建线中的一个问题
                AdapterCore.getLogHandler().e(TAG, "bad request - SSLException, errorMsg set to Canceled");
                if (hasCustomErrorMsg) {
                    errorMsg = sUnifyRespErrorHandle.getSSLNetworkErrorMsg("AE", exception);
                }
            } else if (e instanceof ConnectionShutdownException) {
                //HTTP2错误,持久连接被关闭，试图建立新的流
                //Thrown when attempting to create a new stream on a connection that has been shut down.
                if (hasCustomErrorMsg) {
                    errorMsg = sUnifyRespErrorHandle.getClientNetworkErrorMsg("CE", exception);
                }
            } else if (e instanceof StreamResetException) {
                // HTTP2 错误，在HTTP 2表示一个请求或响应被取消
                // Thrown when a stream fails unexpectedly, usually due to a type
                // of network or protocol error.
                if (hasCustomErrorMsg) {
                    errorMsg = sUnifyRespErrorHandle.getConnectErrorDes("AE", exception);
                }
            }
        }

        return errorMsg;
    }

    /**
     * Decodes an HTTP error body as ErrorRespBody. Returns null for a null body, or when Gson
     * fails, in which case it logs the raw text. Only reading the body can throw IOException to
     * the caller.
     */
    @Nullable
    private ErrorRespBody parseErrorResponseBody(ResponseBody responseBody) throws IOException {

        if (null == responseBody) {
            return null;
        }
        ErrorRespBody redirectBody = null;
        BufferedSource source = responseBody.source();
        // Forces the whole body into the source buffer so the clone below sees all of it.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.getBuffer();
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // Uses the charset named in Content-Type, falling back to UTF-8 when none is given.
            charset = contentType.charset(Charset.forName("UTF-8"));
        }

        // Reading from a clone leaves the source buffer unconsumed, so the body stays available to
        // later readers.
        String bodyString = buffer.clone().readString(charset);
        try {
            redirectBody = GsonUtils.jsonToObject(bodyString, ErrorRespBody.class);
        } catch (JsonSyntaxException e) {
            AdapterCore.getLogHandler().d(TAG, "call parseErrorResponseBody:"
                    + bodyString + " - JsonSyntaxException:" + Log.getStackTraceString(e));
        } catch (Exception e) {
            AdapterCore.getLogHandler().d(TAG, "call parseErrorResponseBody:"
                    + bodyString + " - Exception:" + Log.getStackTraceString(e));
        }

        return redirectBody;
    }

    /**
     * Null handlers are logged and ignored.
     */
    public static void registerGlobalErrorCodeHandler(ErrorCodeHandler iErrorCodeHandler, int priority) {
        if (iErrorCodeHandler == null) {
            AdapterCore.getLogHandler().d(TAG, "can not init null as the errorCode handler");
            return;
        }
        // The insert returns the possibly new head, so the field has to be reassigned.
        sGlobalErrorCodeHandlerChain = ErrorCodeHandlerChain.insertNodeByPriorityDesc(sGlobalErrorCodeHandlerChain, iErrorCodeHandler, priority);
    }

    public static void setOnlyInterceptBizError(boolean onlyInterceptBizError) {
        AdapterCore.getLogHandler().d(TAG, "===== call setOnlyInterceptBizError to " + onlyInterceptBizError);
        sOnlyInterceptBizError = onlyInterceptBizError;
    }

    /**
     * Replaces the shared handler, null included. It only logs when both the old and new handler
     * exist and disagree on needShowLogin; the old flag is not carried over.
     */
    public static void setsUnifyRespErrorHandle(UnifyRespErrorHandle UnifyRespErrorHandle) {
        if (null != UnifyRespErrorHandle && null != sUnifyRespErrorHandle) {
            if (sUnifyRespErrorHandle.needShowLogin != UnifyRespErrorHandle.needShowLogin) {
                AdapterCore.getLogHandler().w(TAG, "[setsUnifyRespErrorHandle] needShowLogin has changed");
            }
        }
        sUnifyRespErrorHandle = UnifyRespErrorHandle;
    }

    private void sureDefaultUnifyRespErrorHandle() {
        if (null == sUnifyRespErrorHandle) {
            AdapterCore.getLogHandler().d(TAG, "sureDefaultUnifyRespErrorHandle new default UnifyRespErrorHandle instance");
            // Empty anonymous subclass, so every default behaviour of UnifyRespErrorHandle
            // applies.
            sUnifyRespErrorHandle = new UnifyRespErrorHandle() {
                // 如需再次扩展，请实现UnifyRespErrorHandle内修改相应的方法
            };
        }
    }

    public BaseRespV2Observer(boolean needShowLogin) {
        this.sureDefaultUnifyRespErrorHandle();
        // Writes the flag on the shared handler, so the observer built last decides for all of
        // them whether notifyUnauthorized asks to show login.
        sUnifyRespErrorHandle.setNeedShowLogin(needShowLogin);
    }

    public BaseRespV2Observer(ErrorCallback2 provider) {
        this.mBizDataProvider = provider;
        // Leaves the shared needShowLogin as it is; the provider is passed to every interceptor.
        this.sureDefaultUnifyRespErrorHandle();
    }

    public void setBizDataProvider(ErrorCallback2 provider) {
        this.mBizDataProvider = provider;
    }

    /**
     * Walks the global chain and then the local one, highest priority first. The first non-null
     * handler whose handle returns true stops the search and makes the result true; nodes with a
     * null handler are skipped. Returns false when both chains are empty or no handler claims the
     * code.
     */
    public boolean intercept(String errorCode, String msg, @Nullable ErrorCallback2 provider) {
        // global errorcode handle
        ErrorCodeHandlerChain next = sGlobalErrorCodeHandlerChain;
        while (null != next) {
            ErrorCodeHandler iErrorCodeHandler = next.iErrorCodeHandler;
            if (null != iErrorCodeHandler && iErrorCodeHandler.handle(errorCode, msg, provider)) {
                return true;
            }
            next = next.next;
        }

        // local errorcode handle
        next = mLocalErrorCodeHandlerChain;
        while (null != next) {
            ErrorCodeHandler iErrorCodeHandler = next.iErrorCodeHandler;
            if (null != iErrorCodeHandler && iErrorCodeHandler.handle(errorCode, msg, provider)) {
                return true;
            }
            next = next.next;
        }

        return false;
    }

    /**
     * The base ignores the Disposable; subclasses that need to cancel must keep it themselves.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(T baseRsp) {
        AdapterCore.getLogHandler().d(TAG, "onSuccess " + baseRsp);
    }

    @Override
    public void onError(Throwable e) {
        // Example: a 404 HttpException with the default handler gives errorCode "404" and msg
        // "<client error text>(AE404)". bodyErrorCode holds the body's code only when the body
        // parses.
        AdapterCore.getLogHandler().e(TAG, "onError, throwable is: " + e);

        String msg = e.getMessage();

        boolean hasCustomErrorMsg = null != sUnifyRespErrorHandle;
        boolean isApiError = false;
        // These stay empty, not null, when no branch fills them.
        String errorCode = "";
        String bodyErrorCode = "";
        if (e instanceof ApiV2Error) {
            ApiV2Error respError = (ApiV2Error) e;
            isApiError = true;

            // Business errors carry their own code and message, and they are the only kind
            // interceptable while sOnlyInterceptBizError is true.
            errorCode = respError.getCode();
            msg = respError.getMsg();

        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            AdapterCore.getLogHandler().d(TAG, "HttpException message is " + httpException.message());
            int code = httpException.code();
            errorCode = "" + code;
            msg = httpException.message();

            // Picks the wording by status: 401 gets the unauthorized text, 403/404/405/408/429 the
            // client text, and any status not listed the server text.
            switch (code) {
                case 400:
                    if (hasCustomErrorMsg) {
                        msg = sUnifyRespErrorHandle.getSSLNetworkErrorMsg("AE", errorCode);
                    }
                    break;
                case 401:
                    if (hasCustomErrorMsg) {
                        msg = sUnifyRespErrorHandle.getUnauthorizedErrorMsg("AE", errorCode);
                    }
                    break;
                case 403:
                case 404:
                case 405:
                case 408:
                case 429:
                    if (hasCustomErrorMsg) {
                        msg = sUnifyRespErrorHandle.getClientNetworkErrorMsg("AE", errorCode);
                    }
                    break;
                default:
                    if (hasCustomErrorMsg) {
                        msg = sUnifyRespErrorHandle.getServerErrorDes("AE", errorCode);
                    }
                    break;

            }

            ErrorRespBody redirectBody = null;
            try {
                Response response = httpException.response();
                if (null != response) {
                    // errorBody() may be null, which parseErrorResponseBody turns into a null
                    // result.
                    redirectBody = parseErrorResponseBody(response.errorBody());
                }
                if (null != redirectBody) {
                    bodyErrorCode = redirectBody.code;
                }

            } catch (IOException e1) {
                // A failed body read only loses bodyErrorCode and the 307 override; the
                // status-based code and message stay.
                AdapterCore.getLogHandler().w(TAG, "onError is throw: " + e1);
            }

            // 307 redirect: code and msg come from the response body
            if (307 == httpException.code() && null != redirectBody) {
                // For 307, the body's code and msg replace the status code and text, so errorCode
                // then equals bodyErrorCode.
                AdapterCore.getLogHandler().w(TAG, "redirectData is " + redirectBody);
                errorCode = redirectBody.code;
                msg = redirectBody.msg;
            }

        } else {
            // network error
            errorCode = NetworkErrorCodes.getErrorCode(e.getClass());
            // errorCode is the class-mapped code, while msg may show a different one, for example
            // -1001 for timeouts.
            msg = getErrorMsgFromThrowable(e);

        }

        /** unify handle
         *  一个SingleObserver怕的，就是subscribe后，没有订阅响应的error事件方法
         *  因此尽可能在这里处理全局业务的error事件
         */
        if (null != sUnifyRespErrorHandle) {
            // Runs before interception for every error, so app-wide reactions such as logout
            // happen even when a handler later claims the code.
            sUnifyRespErrorHandle.onUnifyErrorcodeHandle(errorCode, bodyErrorCode, msg);
        }

        /** errorcode 细化响应处理
         * 1. 有些调用方有自定义错误码消费响应的,需先尝试消费;
         * 2. 具体需要根据sOnlyInterceptBizError来决定需要哪种消费能力:
         * 2.1 sOnlyInterceptBizError 为 true 时只尝试拦截 ApiV2Error;
         * 2.2 被拦截的走 onSpecialError(code, handledErrorCode, msg), 其余走 onError(code, handledErrorCode, msg);
         *
         */
        if ((!sOnlyInterceptBizError || isApiError) && intercept(errorCode, msg, mBizDataProvider)) {
            // special handle
            onSpecialError(errorCode, bodyErrorCode, msg);
        } else {
            // Reached when interception is skipped or no handler claims the code.
            onError(errorCode, bodyErrorCode, msg);
        }
    }

    /**
     * The default drops handledCode. Override this form to receive the body error code, or the
     * two-argument form otherwise.
     */
    public void onError(String code, String handledCode, String msg) {
        onError(code, msg);
    }

    public void onError(String code, String msg) {
        AdapterCore.getLogHandler().d(TAG, "onError code:" + code + " msg:" + msg);
    }

    /**
     * The default drops handledCode, like the three-argument onError.
     */
    public void onSpecialError(String code, String handledCode, String msg) {
        onSpecialError(code, msg);
    }

    public void onSpecialError(String code, String msg) {
        AdapterCore.getLogHandler().d(TAG, "onSpecialError code:" + code + " msg:" + msg);
    }

    /**
     * Adds to this instance's chain only, with the same ordering and null rule as the global
     * registration.
     */
    public void registerLocalErrorCodeHandler(ErrorCodeHandler iErrorCodeHandler, int priority) {
        if (iErrorCodeHandler == null) {
            AdapterCore.getLogHandler().d(TAG, "can not init null as the errorCode handler");
            return;
        }
        mLocalErrorCodeHandlerChain = ErrorCodeHandlerChain.insertNodeByPriorityDesc(mLocalErrorCodeHandlerChain, iErrorCodeHandler, priority);
    }

}
