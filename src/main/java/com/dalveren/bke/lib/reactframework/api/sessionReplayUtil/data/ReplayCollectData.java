/*
 * Holds what is gathered for one replay session: its type, name, timestamp and enabled flag, an
 * ordered list of Operation records, and five maps keyed by integer id that hold objects, text,
 * names, labels and integers. Operations live in a CopyOnWriteArrayList, whose iterators work on a
 * snapshot and do not fail when appends run during iteration. The maps are plain HashMaps, and the
 * getters hand them out directly for callers to read and fill. addIfAbsent fills the text and
 * object maps for a key only where each is still unset. Operation describes one recorded change:
 * its type, view id, optional parent id, position fields, duration and payload.
 */
package com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReplayCollectData {
    public int sessionType;
    public String sessionName;
    public long timestamp;
    /**
     * Starts false in both constructors, so a new session stays disabled until setEnabled(true) is
     * called.
     */
    public boolean enabled = false;

    /**
     * The references are final, but the collections behind them stay mutable through the getters.
     */
    public final List<Operation> operations;
    public final Map<Integer, Object> objectValues;
    public final Map<Integer, String> textValues;
    public final Map<Integer, String> nameValues;
    public final Map<Integer, String> labelValues;
    public final Map<Integer, Integer> intValues;

    /**
     * This constructor leaves sessionType and timestamp at 0 until their setters are called.
     */
    public ReplayCollectData(String sessionName) {
        this.sessionName = sessionName;
        this.operations = new CopyOnWriteArrayList<>();
        this.objectValues = new HashMap<>();
        this.textValues = new HashMap<>();
        this.nameValues = new HashMap<>();
        this.labelValues = new HashMap<>();
        this.intValues = new HashMap<>();
    }

    /**
     * Each map is checked on its own, so a key that already has text but no object gets only the
     * object. Because containsKey is used, a key stored with a null value counts as present.
     */
    public void addIfAbsent(int key, String name, Object viewManager) {
        if (!textValues.containsKey(key)) {
            this.textValues.put(key, name);
        }
        if (!objectValues.containsKey(key)) {
            this.objectValues.put(key, viewManager);
        }
    }

    public ReplayCollectData(int sessionType, String sessionName, long timestamp) {
        this.sessionType = sessionType;
        this.sessionName = sessionName;
        this.timestamp = timestamp;
        this.operations = new CopyOnWriteArrayList<>();
        this.objectValues = new HashMap<>();
        this.textValues = new HashMap<>();
        this.nameValues = new HashMap<>();
        this.labelValues = new HashMap<>();
        this.intValues = new HashMap<>();
    }

    public int getSessionType() {
        return sessionType;
    }

    public Map<Integer, Integer> getIntValues() {
        return intValues;
    }

    public Map<Integer, String> getNameValues() {
        return nameValues;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    /**
     * Appends keep the order of arrival, which is the order readers see.
     */
    public void addOperation(Operation operation) {
        operations.add(operation);
    }

    public Map<Integer, Object> getObjectValues() {
        return objectValues;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Map<Integer, String> getTextValues() {
        return textValues;
    }

    public List<Operation> getOperations() {
        return operations;
    }

    public Map<Integer, String> getLabelValues() {
        return labelValues;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSessionName() {
        return sessionName;
    }

    public enum OperationType {
        HANDLE_TEXT_CONTENT,
        MANAGE_CHILDREN_ADD,
        MANAGE_CHILDREN_REMOVE,
        UPDATE_PROPERTIES,
        UPDATE_LAYOUT,
        ON_DRAW,
        UPDATE_PROPERTIES_NON_FABRIC,
        MANAGE_CHILDREN_REMOVE_NON_FABRIC,
        HANDLE_UPDATE_VIEW,
        SET_CHILDREN
    }

    public static class Operation {
        public final OperationType type;
        /**
         * Boxed Long, but the constructor fills it from a primitive long, so objects built here
         * never hold null.
         */
        public final Long duration;
        public int index;
        public String text;
        public final Object payload;
        public final int viewId;
        public int order;
        /**
         * Nullable, so an operation may carry no parent.
         */
        public Integer parentId;

        /**
         * Arguments come in the order index, text, order, viewId, parentId, duration, which is not
         * the field order above.
         */
        public Operation(OperationType type, int index, String text, int order, int viewId, Integer parentId, long duration, Object payload) {
            this.type = type;
            this.index = index;
            this.order = order;
            this.text = text;
            this.viewId = viewId;
            this.parentId = parentId;
            this.duration = duration;
            this.payload = payload;
        }

        public long getDuration() {
            return duration;
        }

        public OperationType getType() {
            return type;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getText() {
            return text;
        }

        public Object getPayload() {
            return payload;
        }

        public Integer getParentId() {
            return parentId;
        }

        public int getOrder() {
            return order;
        }

        public void setParentId(Integer parentId) {
            this.parentId = parentId;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public int getIndex() {
            return index;
        }
    }
}
