/*
 * Merges four interfaces into one type and declares no members of its own.
 */
package com.dalveren.react_lib.core;

public interface CompositeRouteHandler extends RenderOptions, XmlDocumentFactory, RequestSetters, BaseApi {
}
