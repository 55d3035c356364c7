/*
 * PageCallbacks extension that builds a one-time-URL check address from login parameters.
 */
package com.dalveren.react_lib.core;

public interface OneTimeUrlProvider extends PageCallbacks {

    String getCheckOneTimeUrl(LoginParams loginParams);

}
