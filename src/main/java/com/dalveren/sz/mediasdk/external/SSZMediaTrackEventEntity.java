/*
 * Serializable record of the five strings describing one tracking event. Getters turn a null field
 * into an empty string, while toString prints the raw fields, so a field that was never set shows
 * as "null" there.
 */
package com.dalveren.sz.mediasdk.external;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class SSZMediaTrackEventEntity implements Serializable {
    private String operation;
    private String page_id;
    private String page_section;
    private String page_type;
    private String target_type;



    /**
     * Every getter in this class follows the same rule: a null field is returned as "", so callers
     * can use the value without a null check.
     */
    public String getOperation() {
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

    @NonNull
    @Override
    public String toString() {
        // Produces one "name : value" line per field, each ending in a newline, in an order
        // different from the field declarations.
        return "page_id : " + this.page_id + "\n" + "page_type : " + this.page_type + "\n" + "operation : " + this.operation + "\n" + "page_section : " + this.page_section + "\n" + "target_type : " + this.target_type + "\n";
    }
}
