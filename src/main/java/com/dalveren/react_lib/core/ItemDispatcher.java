/*
 * Callback contract for writing items into Simple XML output nodes and signalling completion.
 */
package com.dalveren.react_lib.core;
import org.simpleframework.xml.stream.OutputNode;

public interface ItemDispatcher {
    void dispatch(OutputNode node, ItemDispatcher parent);
    void notifyDone(OutputNode parent);
}
