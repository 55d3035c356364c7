package com.dalveren.react_lib.core;

import java.util.Map;

/**
 * Callback contract whose two methods take a field descriptor and a map of output nodes; handle
 * returns a boolean, and both may throw any Exception.
 */
public interface RequestHandler {

    boolean handle(FieldDescriptor fieldDescriptor, Object fieldValue,
        AnnotationList<ConfigResult> notExit,
        Map outputNodes) throws Exception;

    ValueNode createResult(FieldDescriptor fieldDescriptor,
        AnnotationList<InputNode> notExit, Map outputNodes)
        throws Exception;

}
