/*
 * An interface of getters for a chatbot service's parts, plus a flag saying whether it is enabled.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.core.u;

public interface ChatBotServiceApi {
    ReflectedProperty getVersion();

    ItemDispatcher getConfig();

    ElementMapping getSession();

    Invocable getUser();

    u getSerializer();

    SchemaTemplate getEnvironment();

    ReflectedProperty getSettings();

    boolean isEnabled();
}
