/*
 * Turns an IssueEntity into a two-property JSON object and back, accepting a name only when it
 * exactly equals a NativeCipher.applyKey result. Unlike the int property, the string property
 * tolerates a JSON null on read by consuming it and storing null. write sends both fields straight
 * to the JsonWriter in a fixed order.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dalveren.react_lib.core.IssueEntity;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

/**
 * Adapter for IssueEntity, with intValue read as an int and md5 read as a string.
 */
public class NoReflectIssueEntityb13c73fd3f640126874127feab606643TypeAdapter<T> extends TypeAdapter<T> {
    public Gson gson;

    public NoReflectIssueEntityb13c73fd3f640126874127feab606643TypeAdapter (Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        // Missing properties keep the constructor's defaults.
        IssueEntity obj = new IssueEntity();
        while (in.hasNext()) {
            String name = in.nextName();
            // Resolve the field by the name's hash, then confirm with the full key
            int field = -1;
            switch (name.hashCode()) {
                case 107902:
                    if (name.equals(NativeCipher.applyKey("181342", "uwwuwvvvv"))) {
                        field = 1;
                    }
                    break;
                case 1847384122:
                    if (name.equals(NativeCipher.applyKey("181601151E3A1C181306", "uwuvvvuvv"))) {
                        field = 0;
                    }
                    break;
                default:
                    break;
            }
            switch (field) {
                case 0:
                    // nextInt throws NumberFormatException for 2.5 or a number beyond int range,
                    // and IllegalStateException for a JSON null.
                    obj.intValue = in.nextInt();
                    break;
                case 1:
                    // nextString would throw on a null token, so the null is consumed with
                    // nextNull first; otherwise the reader would be stuck before it.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        obj.md5 = null;
                    } else {
                        obj.md5 = in.nextString();
                    }
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Unchecked cast; it is valid only when the adapter was requested for IssueEntity.
        return (T) obj;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        IssueEntity data = (IssueEntity) value;
        out.beginObject();
        out.name(NativeCipher.applyKey("181403151F3A1F181006", "uuwvwvvvu")).value(data.intValue);
        // A null md5 becomes a JSON null, which the reader path above accepts. If the writer
        // doesn't serialize nulls, the name is dropped instead.
        out.name(NativeCipher.applyKey("1B1343", "vwvuwuwww")).value(data.md5);
        out.endObject();
    }
}
