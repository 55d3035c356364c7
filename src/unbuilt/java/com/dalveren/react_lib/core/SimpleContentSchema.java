/*
 * Query schema for simpleContent, exposing an extension and a content entity.
 */
package com.dalveren.react_lib.core;

@Query2("simpleContent")
public interface SimpleContentSchema extends RenderOptions, BaseApi {
    @Query2
    SchemaExtension extension();

    //内容实体
    @Query2
    RestrictedComponent getContent();
}
