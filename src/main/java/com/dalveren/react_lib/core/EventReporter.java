/*
 * Contract for reporting a named event with keyword pairs and JSON data.
 */
package com.dalveren.react_lib.core;

import com.google.gson.JsonObject;

import java.util.Map;

public interface EventReporter {

    void report(String eventName,Map<String,String> keywordMap ,JsonObject jsonObject);
}
