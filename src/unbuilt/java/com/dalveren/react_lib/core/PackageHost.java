/*
 * Options type exposing package settings under JSON key package and an enabled setter.
 */
package com.dalveren.react_lib.core;

public interface PackageHost extends BaseOptions {

    @JsonKey("package")
    PackageSetting getPackageInfo();

    @BuilderAnnotation
    void setEnabled(boolean packageInfo);
}
