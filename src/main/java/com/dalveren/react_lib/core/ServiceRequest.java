/*
 * Holds the data of a named request: string params, an optional Wire Message, a list of
 * ResourceRequest items, optional extras and a key. Each constructor fills a different subset of
 * these and leaves the rest null, except items, which every constructor sets to a new, possibly
 * empty list. The fields are public, and the getters return the stored objects themselves.
 */
package com.dalveren.react_lib.core;

import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceRequest implements RequestSpec {

    public Map<String, String> params;
    public Message message;
    public List<ResourceRequest> items;
    public Map<String, String> extras;
    public String name;
    public String key;

    public ServiceRequest(String name, Map<String, String> params) {
        // Because items is always set, callers of getItems need no null check. params is kept
        // exactly as given, even when it is null.
        items = new ArrayList<>();
        this.name = name;
        this.params = params;
    }

    public ServiceRequest(String name, Map<String, String> params, ResourceRequest item) {
        items = new ArrayList<>();
        this.name = name;
        this.params = params;
        // A null item is still added, which gives a one-element list holding null.
        items.add(item);
    }

    public ServiceRequest(String name, Map<String, String> params, Map<String, String> extras, ResourceRequest item) {
        items = new ArrayList<>();
        this.name = name;
        this.params = params;
        items.add(item);
        this.extras = extras;
    }

    public ServiceRequest(String name, Map<String, String> params, Map<String, String> extras, List<ResourceRequest> items) {
        this.items = new ArrayList<>();
        this.name = name;
        this.params = params;
        // The elements are copied into a new list, so later changes to the caller's list do not
        // reach this request. A null list throws NullPointerException here.
        this.items.addAll(items);
        this.extras = extras;
    }

    public ServiceRequest(String name, Map<String, String> params, List<ResourceRequest> items) {
        this.items = new ArrayList<>();
        this.name = name;
        this.params = params;
        this.items.addAll(items);
    }

    public ServiceRequest(String name, Map<String, String> params, Message message) {
        items = new ArrayList<>();
        this.name = name;
        this.params = params;
        this.message = message;
    }

    /**
     * This is the only constructor that sets key.
     */
    public ServiceRequest(String name, String key, Map<String, String> params, Message message) {
        items = new ArrayList<>();
        this.name = name;
        this.params = params;
        this.key = key;
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the internal list, so changes made through it alter the request.
     */
    public List<ResourceRequest> getItems() {
        return items;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Message getMessage() {
        return message;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public String getKey() {
        return key;
    }
}
