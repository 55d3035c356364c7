/*
 * Abstract handler whose subclasses turn a HandlerInput into a StringLookup.
 */
package com.dalveren.react_lib.core;

@ClassMarker
public abstract class RequestHandler3 {
    @MethodMarker3
    public abstract StringLookup handle(HandlerInput input);
}
