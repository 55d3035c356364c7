/*
 * Runtime annotation pairing a prefix with a namespace URI; the empty target permits use only
 * inside other annotations.
 */
package com.dalveren.react_lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface XmlNamespace {

   //关键字，规定命名空间的前缀。
   String prefix();

   //关键字，规定命名空间的Uri
   String namespaceURI();
}
