/*
 * Final subclass of Base64Streams that adds only a public no-argument constructor.
 */
package com.dalveren.react_lib.core;

public final class DefaultDynamicProvider extends Base64Streams {
    public DefaultDynamicProvider() {
        super();
    }
}
