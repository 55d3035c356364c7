/*
 * Extends PageCallbacks with one method that builds a verification URL from login parameters.
 */
package com.dalveren.react_lib.core;

public interface NikDobVerifyUrlProvider extends PageCallbacks {

    String getNikDobVerifyUrl(LoginParams param);
}
