/*
 * Declares a builder named import whose two setters each take a string and return the builder, so
 * calls can be chained.
 */
package com.dalveren.react_lib.core;

@BuilderName("import")
public interface ImportBuilder extends RenderOptions, BaseApi {
  /* ===================================== Setter ======================================= */

  @NamedValue
  ImportBuilder setModule(String module);

  @NamedValue
  ImportBuilder setPath(String path);
}
