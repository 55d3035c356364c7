/*
 * Mutable record describing one transfer: identifying strings, size, timing values, priority,
 * status and retry count, bit flags, an untyped payload and a Wire protobuf message. Every getter
 * and setter reads or writes its field directly with no checks or conversion, so any value,
 * including negatives and null, is stored as given. The only derived values are isCompressed and
 * isEncrypted, which test bits of flags. A new record has protocolVersion 3 and Java defaults
 * everywhere else.
 */
package com.dalveren.react_lib.core;

import com.squareup.wire.Message;

public class TransferRecord {
    /**
     * Fields are public as well as wrapped by accessors, so code may read or write them without
     * the setters.
     */
    public String path;
    public String token;
    public String owner;
    public String address;
    public String url;
    public String label;
    public String title;
    public String description;
    /**
     * No range is enforced; setMode and setPriority accept any int.
     */
    public int mode;
    public long size;
    public long deadline;
    public long duration;
    public int priority;
    public long startTime;
    public long endTime;
    /**
     * Stored as set; nothing here derives it from startTime and endTime, so callers must keep the
     * three consistent.
     */
    public long elapsed;
    public long timestamp;
    public int code;
    public boolean ready;
    public int retryCount;
    public boolean enabled;
    /**
     * Bit field read by isCompressed (0x10) and isEncrypted (0x20); any negative value makes both
     * report false.
     */
    public int flags;
    public int protocolVersion;
    /**
     * Held as Object, so readers must cast it to whatever type the writer stored.
     */
    public Object payload;
    /**
     * Kept as the base Wire Message type; its concrete class depends on what setMessage was given.
     */
    public Message message;
    
    public TransferRecord() {
        // The only non-default starting value; setProtocolVersion can replace it.
        this.protocolVersion = 3;
    }
    
    public void setTitle(final String title) {
        this.title = title;
    }
    
    public void setDescription(final String description) {
        this.description = description;
    }
    
    public int getMode() {
        return this.mode;
    }
    
    public Object getPayload() {
        return this.payload;
    }
    
    public String getUrl() {
        return this.url;
    }
    
    public long getEndTime() {
        return this.endTime;
    }
    
    public long getStartTime() {
        return this.startTime;
    }
    
    public int getRetryCount() {
        return this.retryCount;
    }
    
    public void setStartTime(final long startTime) {
        this.startTime = startTime;
    }
    
    public void setRetryCount(final int retryCount) {
        this.retryCount = retryCount;
    }
    
    public int getFlags() {
        return this.flags;
    }
    
    public long getSize() {
        return this.size;
    }
    
    public String getPath() {
        return this.path;
    }
    
    public long getDuration() {
        return this.duration;
    }
    
    public int getPriority() {
        return this.priority;
    }
    
    public String getOwner() {
        return this.owner;
    }
    
    public long getDeadline() {
        return this.deadline;
    }
    
    public String getToken() {
        return this.token;
    }
    
    public long getElapsed() {
        return this.elapsed;
    }
    
    public void setFlags(final int flags) {
        this.flags = flags;
    }
    
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
    
    public String getTitle() {
        return this.title;
    }
    
    public String getDescription() {
        return this.description;
    }
    
    public boolean isCompressed() {
        // Needs flags non-negative with bit 0x10 set: 0x30 (48) gives true, 0x20 (32) gives false,
        // and -1 gives false even though bit 0x10 is set.
        return this.flags >= 0 && (this.flags & 0x10) != 0x0;
    }
    
    public boolean isEnabled() {
        return this.enabled;
    }
    
    public void setReady(final boolean ready) {
        this.ready = ready;
    }
    
    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }
    
    public int getProtocolVersion() {
        return this.protocolVersion;
    }
    
    public boolean isReady() {
        return this.ready;
    }
    
    public void setSize(final long size) {
        this.size = size;
    }
    
    public Message getMessage() {
        return this.message;
    }
    
    public void setMode(final int mode) {
        this.mode = mode;
    }
    
    public void setPriority(final int priority) {
        this.priority = priority;
    }
    
    public void setMessage(final Message message) {
        this.message = message;
    }
    
    public void setOwner(final String owner) {
        this.owner = owner;
    }
    
    public String getLabel() {
        return this.label;
    }
    
    public String getAddress() {
        return this.address;
    }
    
    public void setElapsed(final long elapsed) {
        this.elapsed = elapsed;
    }
    
    public void setProtocolVersion(final int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }
    
    public void setLabel(final String label) {
        this.label = label;
    }
    
    public boolean isEncrypted() {
        // Same rule on bit 0x20: 0x30 gives true, 0x10 gives false, and Integer.MIN_VALUE | 0x20
        // gives false because the value is negative.
        return this.flags >= 0 && (this.flags & 0x20) != 0x0;
    }
    
    public void setPath(final String path) {
        this.path = path;
    }
    
    public void setDuration(final long duration) {
        this.duration = duration;
    }
    
    public void setAddress(final String address) {
        this.address = address;
    }
    
    public void setDeadline(final long deadline) {
        this.deadline = deadline;
    }
    
    public void setCode(final int code) {
        this.code = code;
    }
    
    public void setToken(final String token) {
        this.token = token;
    }
    
    public int getCode() {
        return this.code;
    }
    
    public void setPayload(final Object payload) {
        this.payload = payload;
    }
    
    public void setUrl(final String url) {
        this.url = url;
    }
    
    public void setEndTime(final long endTime) {
        this.endTime = endTime;
    }
    
    public long getTimestamp() {
        return this.timestamp;
    }
}
