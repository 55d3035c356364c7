/*
 * Wraps a reflected Method and calls it on a model. It passes the registry map from the
 * SourceContext as the only argument when passMap is true, and no arguments otherwise. A null
 * model gives null without invoking anything.
 */
package com.dalveren.react_lib.core;

import java.lang.reflect.Method;
import java.util.Map;

public class MethodInvoker {
    public final Method method;
    public final boolean passMap;

    public MethodInvoker(Method method) {
        this(method, false);
    }

    public MethodInvoker(Method method, boolean passMap) {
        this.passMap = passMap;
        this.method = method;
    }

    public Object invokeWith(SourceContext paramsDescriptor, Object model) throws Exception {
        if (model != null) {
            Map map = paramsDescriptor.getRegistry().getMap();
            if (passMap) {
                return method.invoke(model, map);
            }
            return method.invoke(model);
        }
        return null;
    }
}
