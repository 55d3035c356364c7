/*
 * Stores one record's times, strings and flag bits and renders them as a single comma-separated
 * line. setFlags keeps locked in step with the lowest flag bit, and both toString and
 * hasValidTimestamp read it. Empty strings are left blank, and the end time is written as an
 * offset from timestamp.
 */
package com.dalveren.shpssdk.data;

import android.text.TextUtils;

import com.dalveren.shpssdk.codec.XorHexCodec;

public class TrackRecord {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALT = 1;

    private long timestamp;
    private String linkUrl;
    private String note;
    private long startTime;
    private String label;
    private long endTime;
    private int flags;
    private String code;
    private boolean locked;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(timestamp).append(',');
        if (!TextUtils.isEmpty(linkUrl)) {
            // A link starting with the decoded prefix has every occurrence of the first decoded
            // substring replaced; other links are written unchanged.
            sb.append(linkUrl.startsWith(XorHexCodec.decodeXor("141A1B58", "wuvvwuuuw"))
                    ? linkUrl.replace(XorHexCodec.decodeXor("161A1859", "uuuwuwuvu"), XorHexCodec.decodeXor("5A", "wvuuvuvuu"))
                    : linkUrl);
        }
        sb.append(',');
        if (!TextUtils.isEmpty(note)) {
            // replaceAll treats the decoded text as a regular expression, so every match of that
            // pattern is removed; the label below is handled the same way.
            sb.append(note.replaceAll(XorHexCodec.decodeXor("59", "uwvvwvuvv"), ""));
        }
        sb.append(',');
        sb.append(startTime).append(',');
        if (!TextUtils.isEmpty(label)) {
            sb.append(label.replaceAll(XorHexCodec.decodeXor("5B", "wvvwwuuwu"), ""));
        }
        // The fifth field is a duration, e.g. timestamp 1000 and endTime 1500 give 500; a null
        // code prints as "null"; the last field is 0 when locked and 1 otherwise.
        sb.append(',').append(endTime - timestamp).append(',').append(code).append(',').append(locked ? 0 : 1);
        return sb.toString();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setFlags(int flags) {
        this.flags = flags;
        // Only bit 0 decides locked: flags 3 gives true, flags 2 gives false.
        this.locked = ((flags & 1) == 1);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setTimestamp(long ts) {
        timestamp = ts;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLabel() {
        return label;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean hasValidTimestamp() {
        // Compares the end of the timestamp's decimal text with a decoded suffix, and is always
        // false while locked.
        return !locked && Long.toString(timestamp).endsWith(XorHexCodec.decodeXor("454546", "uuvuvvvwu"));
    }

    public int getFlags() {
        return flags;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getNote() {
        return note;
    }

}
