/*
 * Contract over Simple XML node maps: execute receives output nodes for writing, query receives
 * input nodes for reading, each with a Type.
 */
package com.dalveren.react_lib.core;

import org.simpleframework.xml.strategy.Type;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.NodeMap;
import org.simpleframework.xml.stream.OutputNode;

public interface AsyncRequestHandler {
    void execute(Type decorator, NodeMap<OutputNode> annotationList) throws Exception;

    void query(Type decorator, NodeMap<InputNode> annotationList) throws Exception;
}
