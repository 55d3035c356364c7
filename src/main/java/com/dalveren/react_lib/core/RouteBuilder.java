package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalveren.bke.lib.router.bean.RouteStatus;

import java.io.Serializable;

/**
 * Builds and runs one route request: the global interceptors of OkRouter and the request's own run
 * in priority order, then the route table resolves the page (a path -> Activity class name entry,
 * looked up by the full URI, then by its path). The resolved Intent is started from the given
 * context (as a new task when that is not an Activity).
 */
public class RouteBuilder implements IntentBuilder {

    public static final String TAG = "OkRouter";

    private static final RouteBuilder INSTANCE = new RouteBuilder();

    private Request3 request = new Request3(null);
    private Context context;
    private String className;
    private String type;
    private boolean skipInterceptors;

    public static RouteBuilder getInstance() {
        return INSTANCE;
    }

    public static RouteBuilder create() {
        return new RouteBuilder();
    }

    public IntentBuilder route(Uri uri) {
        return new RouteBuilder().setUri(uri);
    }

    public IntentBuilder build(String url) {
        return new RouteBuilder().setPath(url);
    }

    public IntentBuilder route(Request3 request) {
        return new RouteBuilder().fromRequest(request);
    }

    public RouteBuilder fromRequest(Request3 request) {
        this.request = request == null ? new Request3(null) : request;
        return this;
    }

    public RouteBuilder setPath(String path) {
        return setUri(TextUtils.isEmpty(path) ? null : Uri.parse(path));
    }

    public RouteBuilder withParams(Bundle params) {
        request.putExtras(params);
        return this;
    }

    public void navigate(Context context) {
        start(context);
    }

    @Override
    public IntentBuilder setFlags(int flags) {
        request.setFlags(flags);
        return this;
    }

    /**
     * True sends the request past the global interceptors, straight to the route table.
     */
    @Override
    public IntentBuilder setFlag(boolean flag) {
        skipInterceptors = flag;
        return this;
    }

    @Override
    public IntentBuilder setOptions(Request3 options) {
        return fromRequest(options);
    }

    @Override
    public IntentBuilder setAction(String action) {
        request.setAction(action);
        return this;
    }

    @Override
    public IntentBuilder setTransition(int enterAnim, int exitAnim) {
        request.setTransition(enterAnim, exitAnim);
        return this;
    }

    @Override
    public IntentBuilder setRoute(RequestHandler2 routeHandler) {
        request.getInterceptors().add(routeHandler, OkRouter.PRIORITY_NORMAL);
        return this;
    }

    @Override
    public IntentBuilder setData(Uri data) {
        return setUri(data);
    }

    @Override
    public IntentBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    @Override
    public IntentBuilder setRequestCode(int requestCode) {
        request.setRequestCode(requestCode);
        return this;
    }

    @Override
    public IntentBuilder setDataAndType(Uri data, String type) {
        this.type = type;
        return setUri(data);
    }

    @Override
    public RouteBuilder setUri(Uri uri) {
        request.setUri(uri);
        return this;
    }

    @Override
    public IntentBuilder setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public IntentBuilder setExtras(Bundle extras) {
        request.putExtras(extras);
        return this;
    }

    @Override
    public IntentBuilder setClassName(String className) {
        this.className = className;
        return this;
    }

    @Override
    public IntentBuilder putExtra(String name, Object value) {
        Bundle extras = request.getExtras();
        if (value == null) {
            extras.putString(name, null);
        } else if (value instanceof String) {
            extras.putString(name, (String) value);
        } else if (value instanceof Integer) {
            extras.putInt(name, (Integer) value);
        } else if (value instanceof Long) {
            extras.putLong(name, (Long) value);
        } else if (value instanceof Boolean) {
            extras.putBoolean(name, (Boolean) value);
        } else if (value instanceof Bundle) {
            extras.putBundle(name, (Bundle) value);
        } else if (value instanceof Parcelable) {
            extras.putParcelable(name, (Parcelable) value);
        } else if (value instanceof Serializable) {
            extras.putSerializable(name, (Serializable) value);
        } else {
            extras.putString(name, value.toString());
        }
        return this;
    }

    @Override
    public IntentBuilder setTargetWithCode(RequestHandler2 navigatorHandler, int requestCode) {
        request.getInterceptors().add(navigatorHandler, OkRouter.PRIORITY_NORMAL);
        request.setRequestCode(requestCode);
        return this;
    }

    @Override
    public IntentBuilder withBundle(Bundle bundle) {
        return setExtras(bundle);
    }

    @Override
    public IntentBuilder withExtras(Bundle extras) {
        return setExtras(extras);
    }

    @Override
    public IntentBuilder withInterceptor(RequestHandler2 interceptor, int priority) {
        request.getInterceptors().add(interceptor, priority);
        return this;
    }

    /**
     * Runs the interceptors and the route table; null when an interceptor took the request over
     * or no page matches.
     */
    @Override
    public Intent build(Context context) {
        RouteResult result = resolve(context);
        return result != null && result.getStatus() == RouteStatus.SUCCEED ? result.getResult() : null;
    }

    public RouteResult resolve(Context context) {
        Context ctx = context != null ? context : this.context;
        Observable2<RequestHandler2> queue = new Observable2<>();
        if (!skipInterceptors) {
            queue.addAll(OkRouter.getInterceptors());
        }
        queue.addAll(request.getInterceptors());
        queue.add(this::resolveTarget, Integer.MIN_VALUE);
        return new InterceptorChain2(ctx, request, queue).getRequestConfig();
    }

    /**
     * True when the page was started or an interceptor took the request over.
     */
    @Override
    public boolean start(Context context) {
        Context ctx = context != null ? context : this.context;
        RouteResult result = resolve(ctx);
        if (result == null) {
            AdapterCore.getLogHandler().d(TAG, "route handled by an interceptor: " + request.getUrl());
            return true;
        }
        if (result.getStatus() != RouteStatus.SUCCEED || result.getResult() == null) {
            AdapterCore.getLogHandler().w(TAG, "route not opened: " + request.getUrl() + " " + result);
            return false;
        }
        Intent intent = result.getResult();
        if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;
            if (request.getRequestCode() >= 0) {
                activity.startActivityForResult(intent, request.getRequestCode());
            } else {
                activity.startActivity(intent);
            }
            if (request.getEnterAnim() >= 0 && request.getExitAnim() >= 0) {
                activity.overridePendingTransition(request.getEnterAnim(), request.getExitAnim());
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }
        return true;
    }

    /**
     * The last link of every chain: the page of the request's URI in the route table.
     */
    private RouteResult resolveTarget(RequestProvider chain) {
        Request3 req = chain.getRequest();
        String target = className;
        Uri uri = req.getUri();
        if (target == null && uri != null) {
            target = OkRouter.getRouteTable().get(uri.toString());
            if (target == null && uri.getPath() != null) {
                target = OkRouter.getRouteTable().get(uri.getPath());
            }
        }
        if (target == null || chain.getContext() == null) {
            return RouteResult.create(RouteStatus.NOT_FOUND, "no page for " + req.getUrl());
        }
        Intent intent = new Intent(req.getAction());
        intent.setComponent(new ComponentName(chain.getContext().getPackageName(), target));
        if (uri != null) {
            if (type != null) {
                intent.setDataAndType(uri, type);
            } else {
                intent.setData(uri);
            }
            intent.putExtra(OkRouter.RAW_URI_KEY, uri.toString());
        }
        intent.putExtras(req.getExtras());
        intent.addFlags(req.getFlags());
        RouteResult result = RouteResult.create(RouteStatus.SUCCEED, null);
        result.setResult(intent);
        return result;
    }
}
