/*
 * Declares something callable with or without arguments, exposing its parameters, dependencies and
 * accessibility, plus lookup of a parameter by name.
 */
package com.dalveren.react_lib.core;

import java.util.List;

public interface Invocable {
    Object invoke() throws Exception;
    List<ParamDescriptor> getParameters();
    boolean isAccessible();

    List<ParamInfo> getDependencies();

    Object invokeWith(InvocationArgs args) throws Exception;
    ParamDescriptor findParameter(String parameterName);
}
