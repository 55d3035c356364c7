package com.dalveren.react_lib.core;

/**
 * Both operations may throw any checked exception, and callers must handle it.
 */
public interface AsyncRequestHandler {
    void execute(Decorator decorator, AnnotationList<OutputNode> annotationList) throws Exception;

    void query(Decorator decorator, AnnotationList<XmlNode> annotationList) throws Exception;
}
