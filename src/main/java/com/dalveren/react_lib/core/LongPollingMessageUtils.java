/*
 * Helpers for batches of polling messages: groupByKey buckets payloads by message key, and
 * sortById orders a list in place by numeric id. Grouping keeps list order, so calling sortById
 * first makes each bucket's payloads follow ascending id.
 */
package com.dalveren.react_lib.core;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LongPollingMessageUtils {

    public static final String TAG = "LongPollingUtils";

    /**
     * An empty list gives an empty map and a null list throws. Messages that share a key,
     * including a null key, go into one LinkedList in list order.
     */
    public static Map<String, LinkedList<JsonObject>> groupByKey(List<PollingMessage> messageList) {
        Map<String, LinkedList<JsonObject>> payloads = new HashMap<>();
        if (!messageList.isEmpty()) {
            for (PollingMessage message : messageList) {
                if (payloads.containsKey(message.key)) {
                    LinkedList<JsonObject> objects = payloads.get(message.key);
                    objects.add(message.payload);
                    payloads.put(message.key, objects);
                } else {
                    LinkedList<JsonObject> objects = new LinkedList<>();
                    objects.add(message.payload);
                    payloads.put(message.key, objects);
                }
            }
        }
        return payloads;
    }

    public static void sortById(List<PollingMessage> messageList) {
        Collections.sort(messageList, new Comparator<PollingMessage>() {
            @Override
            public int compare(PollingMessage o1, PollingMessage o2) {
                // Ids that do not parse as a long, including null, are logged and count as 0, so
                // they sort before positive ids; e.g. ids "5", "x", "2" end up ordered x, 2, 5.
                long firstId = 0L;
                long secondId = 0L;
                try {
                    firstId = Long.parseLong(o1.id);
                } catch (NumberFormatException e) {
                    AdapterCore.getLogHandler().w(TAG, "compare is throw: " + e);
                }
                try {
                    secondId = Long.parseLong(o2.id);
                } catch (NumberFormatException e) {
                    AdapterCore.getLogHandler().w(TAG, "compare is throw: " + e);
                }
                return Long.compare(firstId, secondId);
            }
        });
    }

}
