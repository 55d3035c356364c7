/*
 * Reads and writes BaseConfigResp.ConfigVersionInfo, a JSON object with two string properties, the
 * same type the HighConfigResp adapters request from Gson for their nested config. read fills the
 * two public fields after matching each name exactly against a NativeCipher.applyKey result and
 * skips every other property. write emits the two fields in a fixed order.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

public class NoReflectConfig78fb4dbe7bd60278f203e5725bf29f34TypeAdapter<T> extends TypeAdapter<T> {
    public Gson gson;

    public NoReflectConfig78fb4dbe7bd60278f203e5725bf29f34TypeAdapter (Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        // Fields absent from the JSON keep the constructor's defaults.
        BaseConfigResp.ConfigVersionInfo obj = new BaseConfigResp.ConfigVersionInfo();
        while (in.hasNext()) {
            String name = in.nextName();
            // Resolve the field by the name's hash, then confirm with the full key
            int field = -1;
            // Only two names are recognized. Every other property is skipped whole, however deeply
            // nested.
            switch (name.hashCode()) {
                case -166567114:
                    if (name.equals(NativeCipher.applyKey("161A18111C11201307061C1919", "uuvwuvvvu"))) {
                        field = 1;
                    }
                    break;
                case 1762930416:
                    if (name.equals(NativeCipher.applyKey("1B1605023818121C100E", "wwvvuwvuv"))) {
                        field = 0;
                    }
                    break;
                default:
                    break;
            }
            switch (field) {
                case 0:
                    // nextString throws IllegalStateException on a JSON null but accepts numbers
                    // as text, so 5 becomes "5".
                    obj.lastModify = in.nextString();
                    break;
                case 1:
                    obj.configVersion = in.nextString();
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Unchecked cast; it is valid only for a caller expecting ConfigVersionInfo.
        return (T) obj;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        BaseConfigResp.ConfigVersionInfo data = (BaseConfigResp.ConfigVersionInfo) value;
        out.beginObject();
        // read accepts the two names in either order, so this order only affects the output. A
        // null string is written as a JSON null, or dropped along with its name when nulls aren't
        // serialized.
        out.name(NativeCipher.applyKey("191404013A18121E110C", "uuwuwwvww")).value(data.lastModify);
        out.name(NativeCipher.applyKey("14181B111F10201005041E1A19", "wwuwvwvuw")).value(data.configVersion);
        out.endObject();
    }
}
