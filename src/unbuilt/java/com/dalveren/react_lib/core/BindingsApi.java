/*
 * Config-annotated bindings API whose getters expose streams and a package host, with setters
 * marked as builder properties.
 */
package com.dalveren.react_lib.core;

@ConfigAnnotation("bindings")
public interface BindingsApi extends BaseApi {


  @ConfigAnnotation
  BindingsApi refresh();


  @BuilderAnnotation
  void setName(String name);


  Stream getStream();

  @BuilderAnnotation
  void setLabel(String label);

  @ConfigAnnotation("class")
  Stream getClassStream();

  @ConfigAnnotation
  PackageHost getPackageHost();
}
