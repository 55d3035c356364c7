/*
 * Declares title, message and tag setters marked with NamedValue, each returning the builder so
 * calls can be chained.
 */
package com.dalveren.react_lib.core;

public interface ChainableBuilder extends BaseApi, RenderOptions {
  @NamedValue
  ChainableBuilder setTitle(String title);

  @NamedValue
  ChainableBuilder setMessage(String content);

  @NamedValue
  ChainableBuilder setTags(String[] tags);
}
