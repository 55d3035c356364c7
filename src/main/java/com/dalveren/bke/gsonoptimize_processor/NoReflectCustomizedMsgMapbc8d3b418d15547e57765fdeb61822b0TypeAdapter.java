/*
 * Converts HighConfigResp.CustomizedMsgMap to and from a JSON object with one integer and two
 * string properties. read resolves each name to a slot only when it exactly equals a
 * NativeCipher.applyKey result, reads an int or a string into the matching public field, and skips
 * anything else. write emits the three fields in a fixed order.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

public class NoReflectCustomizedMsgMapbc8d3b418d15547e57765fdeb61822b0TypeAdapter<T> extends TypeAdapter<T> {
    public Gson gson;

    public NoReflectCustomizedMsgMapbc8d3b418d15547e57765fdeb61822b0TypeAdapter (Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        // Properties that never appear keep the constructor's values.
        HighConfigResp.CustomizedMsgMap obj = new HighConfigResp.CustomizedMsgMap();
        while (in.hasNext()) {
            String name = in.nextName();
            // Resolve the field by the name's hash, then confirm with the full key
            int field = -1;
            // A hash match whose text differs from the expected key leaves field at -1, and its
            // value is skipped.
            switch (name.hashCode()) {
                case 3241:
                    if (name.equals(NativeCipher.applyKey("1318", "vvwuvvvwv"))) {
                        field = 1;
                    }
                    break;
                case 3355:
                    if (name.equals(NativeCipher.applyKey("1E11", "wuvwuuwvw"))) {
                        field = 2;
                    }
                    break;
                case 3059181:
                    if (name.equals(NativeCipher.applyKey("141A1313", "wuwvuuuww"))) {
                        field = 0;
                    }
                    break;
                default:
                    break;
            }
            switch (field) {
                case 0:
                    // nextInt accepts a JSON number or a quoted numeric string that fits an int.
                    // Values such as 1.5 or 3000000000 throw NumberFormatException, and a JSON
                    // null throws IllegalStateException.
                    obj.code = in.nextInt();
                    break;
                case 1:
                    // nextString rejects a JSON null with IllegalStateException; numbers come back
                    // as text.
                    obj.en = in.nextString();
                    break;
                case 2:
                    obj.id = in.nextString();
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Unchecked cast; the caller must have asked for a CustomizedMsgMap adapter.
        return (T) obj;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.CustomizedMsgMap data = (HighConfigResp.CustomizedMsgMap) value;
        out.beginObject();
        // read accepts these names in any order, so this sequence only shapes the output.
        out.name(NativeCipher.applyKey("141A1112", "wuuwvwuwu")).value(data.code);
        out.name(NativeCipher.applyKey("1018", "uvvwuvvww")).value(data.en);
        out.name(NativeCipher.applyKey("1F11", "vuvuvuwuv")).value(data.id);
        out.endObject();
    }
}
