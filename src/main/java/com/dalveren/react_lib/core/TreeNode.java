/*
 * Named request node that holds an options map and either child ResourceRequests, a protobuf
 * payload, or both. It also carries an optional extras map and label. Each constructor fills a
 * different subset of fields and leaves the rest null, except children, which always starts as an
 * empty list. The getters return the stored references directly.
 */
package com.dalveren.react_lib.core;

import com.google.protobuf.MessageLite;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TreeNode implements RequestSpec {
    public String name;
    public Map<String, String> options;
    /**
     * Initialized at declaration so every constructor can add children without a null check. A
     * payload-only node keeps an empty list.
     */
    public List<ResourceRequest> children = new ArrayList<>();
    public MessageLite payload;
    public Map<String,String> extras;
    public String label;

    public TreeNode(String name, Map<String,String> options){
        this.name = name;
        this.options = options;
    }

    public TreeNode(String name, Map<String,String> options, MessageLite payload){
        this.name = name;
        this.options = options;
        this.payload = payload;
    }

    public TreeNode(String name, Map<String,String> options, ResourceRequest child){
        this.name = name;
        this.options = options;
        // The single child is added as given, even if it is null.
        this.children.add(child);
    }

    public TreeNode(String name, Map<String,String> options, List<ResourceRequest> children){
        this.name = name;
        this.options = options;
        // Copies the elements into this node's own list, so later changes to the caller's list are
        // not seen. A null list throws NullPointerException.
        this.children.addAll(children);
    }

    public TreeNode(String name, Map<String,String> options, Map<String,String> extras, ResourceRequest child){
        this.name = name;
        this.options = options;
        this.children.add(child);
        this.extras = extras;
    }

    public TreeNode(String name, Map<String,String> options, Map<String,String> extras, List<ResourceRequest> children){
        this.name = name;
        this.options = options;
        this.children.addAll(children);
        this.extras = extras;
    }

    /**
     * The label comes second here, before options, unlike every other constructor's parameter
     * order.
     */
    public TreeNode(String name, String label, Map<String,String> options, MessageLite payload){
        this.name = name;
        this.options = options;
        this.label = label;
        this.payload = payload;
    }

    public String getName() {
        return this.name;
    }

    public void setOptions(Map<String,String> options) {
        this.options = options;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ResourceRequest> getChildren() {
        // Returns the live list, so a caller that adds to it changes this node.
        return this.children;
    }

    public Map<String, String> getOptions() {
        return this.options;
    }

    public MessageLite getPayload() {
        return this.payload;
    }


    public Map<String,String> getExtras(){
        return this.extras;
    }

    public String getLabel(){
        return this.label;
    }
}
