/*
 * Parses the AMF-encoded script data of an FLV onMetaData tag to get the stream duration and a
 * keyframe index of times and byte offsets. parsePayload checks for a string name equal to
 * onMetaData followed by an ECMA array, decodes it through the recursive readAmfValue family, and
 * fills the duration and keyframe fields. Each reader consumes bytes from the array's current
 * position, so calls must follow the stream's byte order. Callers read results through the
 * getters, since parsePayload returns false on every path.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.flv.TagPayloadReader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FlvMetadataReader extends TagPayloadReader {

    // AMF type
    public static final int AMF_NUMBER = 0;        // number
    public static final int AMF_BOOLEAN = 1;       // bool
    public static final int AMF_STRING = 2;        // string
    public static final int AMF_OBJECT = 3;        // object
    public static final int AMF_ECMA_ARRAY = 8;
    public static final int AMF_OBJECT_END = 9;
    public static final int AMF_STRICT_ARRAY = 10;
    public static final int AMF_DATE = 11;

    // metadata keys
    public static final String KEY_DURATION = "duration";
    public static final String KEY_KEYFRAMES = "keyframes";
    public static final String KEY_TIMES = "times";
    public static final String KEY_FILE_POSITIONS = "filepositions";

    public static final String METADATA_NAME = "onMetaData";

    /**
     * Stays C.TIME_UNSET until a positive duration in seconds is read; e.g. 12.5 becomes
     * 12,500,000.
     */
    public long durationUs;

    /**
     * Parallel arrays: entry i pairs a keyframe time in microseconds with its byte offset; both
     * are empty until parsed or after invalid entries.
     */
    public long[] keyframeTimesUs;
    public long[] keyframePositions;

    public FlvMetadataReader() {
        super(new StreamDataSource());
        durationUs = C.TIME_UNSET;
        keyframeTimesUs = new long[0];
        keyframePositions = new long[0];
    }

    /**
     * Reads a 32-bit count, then that many key, type and value triples; null values are dropped.
     * Capacity is capped by the bytes left, so a large declared count does not size the map beyond
     * the data.
     */
    public static HashMap<String, Object> readEcmaArray(ParsableByteArray data) {
        int ecmaArrayLength = data.readUnsignedIntToInt();
        HashMap<String, Object> ecmaArray = new HashMap<>(Math.min(ecmaArrayLength, data.bytesLeft()));
        for (int i = 0; i < ecmaArrayLength; ++i) {
            String key = readString(data);
            int valueType = readAmfType(data);
            Object value = readAmfValue(data, valueType);
            if (value != null) {
                ecmaArray.put(key, value);
            }
        }
        return ecmaArray;
    }

    /**
     * Reads key and value pairs until a type byte equals AMF_OBJECT_END; the key read just before
     * that marker is thrown away.
     */
    public static HashMap<String, Object> readObject(ParsableByteArray data) {
        HashMap<String, Object> children = new HashMap<>();
        while(true) {
            String key = readString(data);
            int valueType = readAmfType(data);
            if (valueType == AMF_OBJECT_END) {
                break;
            }
            Object value = readAmfValue(data, valueType);
            if (value != null) {
                children.put(key, value);
            }
        }
        return children;
    }

    /**
     * Reads a 32-bit count of typed values without keys; null results are left out, so the list
     * may be shorter than the count.
     */
    public static ArrayList<Object> readStrictArray(ParsableByteArray data) {
        int count = data.readUnsignedIntToInt();
        ArrayList<Object> array = new ArrayList<>(Math.min(count, data.bytesLeft()));
        for(int i = 0; i < count; ++i) {
            int type = readAmfType(data);
            Object value = readAmfValue(data, type);
            if (value != null) {
                array.add(value);
            }
        }
        return array;
    }

    /**
     * Reads a 16-bit length, moves past that many bytes, then builds the String from the saved
     * start with the platform default charset.
     */
    public static String readString(ParsableByteArray data) {
        int length = data.readUnsignedShort();
        int start = data.getPosition();
        data.skipBytes(length);
        return new String(data.getData(), start, length);
    }

    /**
     * Returns null for type bytes not listed here, such as AMF_OBJECT_END, without consuming
     * payload bytes; every caller drops null results.
     */
    @Nullable
    public static Object readAmfValue(ParsableByteArray data, int type) {
        switch (type) {
            case AMF_NUMBER:
                return readDouble(data);
            case AMF_BOOLEAN:
                return readBoolean(data);
            case AMF_STRING:
                return readString(data);
            case AMF_OBJECT:
                return readObject(data);
            case AMF_ECMA_ARRAY:
                return readEcmaArray(data);
            case AMF_STRICT_ARRAY:
                return readStrictArray(data);
            case AMF_DATE:
                return readDate(data);
        }
        return null;
    }

    /**
     * The long cast truncates any fraction of a millisecond.
     */
    public static Date readDate(ParsableByteArray data) {
        double ms = readDouble(data);
        Date date = new Date((long) ms);
        data.skipBytes(2); // Time zone
        return date;
    }

    public static Boolean readBoolean(ParsableByteArray data) {
        // Any byte other than 1, such as 2 or 255, reads as false.
        return data.readUnsignedByte() == 1;
    }

    public static Double readDouble(ParsableByteArray data) {
        // Reinterprets the 64 bits read as a double rather than converting the integer value.
        return Double.longBitsToDouble(data.readLong());
    }

    public static int readAmfType(ParsableByteArray data) {
        return data.readUnsignedByte();
    }

    public long getDurationUs() {
        return durationUs;
    }

    public long[] getKeyframeTimesUs() {
        return keyframeTimesUs;
    }

    public long[] getKeyframePositions() {
        return keyframePositions;
    }

    /**
     * No header to check, so every tag is accepted.
     */
    @Override
    public boolean parseHeader(ParsableByteArray data) {
        return true;
    }

    @Override
    public boolean parsePayload(ParsableByteArray data, long timeUs) {
        // A script tag starts with a string naming the event; anything else is not metadata.
        int type = readAmfType(data);
        if (type != AMF_STRING) {
            return false;
        }

        String name = readString(data);
        if (!METADATA_NAME.equals(name)) {
            return false;
        }

        // Stops when the name is the last thing in the tag.
        int pos = data.bytesLeft();
        if (pos == 0){
            return false;
        }

        type = readAmfType(data);
        if (type != AMF_ECMA_ARRAY){
            return false;
        }

        HashMap<String, Object> metaData = readEcmaArray(data);

        Object duration = metaData.get(KEY_DURATION);
        // Only a positive Double is used; e.g. 30.0 seconds gives 30,000,000, while 0 or a
        // non-number keeps the previous value.
        if (duration instanceof Double && (Double) duration > 0) {
            this.durationUs = (long) ((Double) duration * C.MICROS_PER_SECOND);
        }

        Object keyframes = metaData.get(KEY_KEYFRAMES);
        if (keyframes instanceof Map) {
            Map<String, Object> keyframeData = (Map<String, Object>) keyframes;
            Object keyFilePosition = keyframeData.get(KEY_FILE_POSITIONS);
            Object keyTimes = keyframeData.get(KEY_TIMES);
            // Both lists are needed; if either is missing, earlier keyframe arrays are kept.
            if (!(keyFilePosition instanceof List) || !(keyTimes instanceof List)) {
                return false;
            }
            List<Object> fileposition = (List<Object>) keyFilePosition;
            List<Object> times = (List<Object>) keyTimes;
            // Sized by the times list; the file-position list is indexed with the same i, so it
            // must be at least as long.
            int keyframeCount = times.size();
            this.keyframeTimesUs = new long[keyframeCount];
            this.keyframePositions = new long[keyframeCount];
            for (int i = 0; i < keyframeCount; ++i) {
                Object filePositionData = fileposition.get(i);
                Object timeData = times.get(i);
                // Any non-Double entry clears both arrays, so a partial index is not kept.
                if (!(timeData instanceof Double) || !(filePositionData instanceof Double)) {
                    this.keyframeTimesUs = new long[0];
                    this.keyframePositions = new long[0];
                    return false;
                }
                // Times are seconds scaled to microseconds and truncated, e.g. 2.5 becomes
                // 2,500,000; positions are truncated byte offsets.
                keyframeTimesUs[i] = (long) ((Double) timeData * C.MICROS_PER_SECOND);
                keyframePositions[i] = ((Double) filePositionData).longValue();
            }
        }

        return false;
    }

    /**
     * Nothing to reset: the metadata state is kept across seeks.
     */
    @Override
    public void seek() {

    }


}
