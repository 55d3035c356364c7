/*
 * Serializable bean carrying the operation, target type, page id, page type and page section of an
 * upload event. Setters store values exactly as given, including null. Every getter maps null to
 * an empty string, so callers reading through getters never receive null.
 */
package com.dalveren.sz.sztrackingkit.entity;

import java.io.Serializable;

public class UpLoadEventEntity implements Serializable {
    private String operation;
    private String target_type;
    private String page_id;
    private String page_type;
    private String page_section;

    public String getOperation() {
        // For example, after setOperation(null), getOperation() returns "". The field itself stays
        // null, so serialization still records null.
        return operation == null ? "" : operation;
    }

    public String getPage_id() {
        return page_id == null ? "" : page_id;
    }

    public String getPage_section() {
        return page_section == null ? "" : page_section;
    }

    public String getPage_type() {
        return page_type == null ? "" : page_type;
    }

    public String getTarget_type() {
        return target_type == null ? "" : target_type;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public void setPage_section(String page_section) {
        this.page_section = page_section;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }
}
