/*
 * Maps HighConfigResp.BizErrorCodeMap to and from a JSON object holding three int arrays and one
 * nested ConfigVersionInfo. read confirms each incoming name against a NativeCipher.applyKey
 * result, picks a slot, and hands the value to the int[] or ConfigVersionInfo adapter from the
 * shared Gson. write emits the four properties in slot order through the same adapters. The reader
 * never parses a value itself, so every value's format rules come from those Gson adapters.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

public class NoReflectBizErrorCodeMapbe1371ea12ab20fdeb09394ea44c8b97TypeAdapter<T> extends TypeAdapter<T> {
    public Gson gson;

    public NoReflectBizErrorCodeMapbe1371ea12ab20fdeb09394ea44c8b97TypeAdapter (Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // Only an object start is accepted here; any other token, a JSON null included, makes
        // beginObject throw.
        in.beginObject();
        HighConfigResp.BizErrorCodeMap obj = new HighConfigResp.BizErrorCodeMap();
        while (in.hasNext()) {
            String name = in.nextName();
            // Resolve the field by the name's hash, then confirm with the full key
            int field = -1;
            // Short names hash to small values such as 2130. Another name with the same hash fails
            // the equals check, so its value is skipped.
            switch (name.hashCode()) {
                case -1354792126:
                    if (name.equals(NativeCipher.applyKey("141919101E12", "wvwvwuwuw"))) {
                        field = 2;
                    }
                    break;
                case 2130:
                    if (name.equals(NativeCipher.applyKey("3721", "uuwuuvuvu"))) {
                        field = 3;
                    }
                    break;
                case 2142:
                    if (name.equals(NativeCipher.applyKey("3536", "vwuwuvvuw"))) {
                        field = 1;
                    }
                    break;
                case 2607:
                    if (name.equals(NativeCipher.applyKey("2734", "uuvuuwuuu"))) {
                        field = 0;
                    }
                    break;
                default:
                    break;
            }
            // A repeated name replaces the earlier array instead of merging with it. Names missing
            // from the JSON leave their fields at constructor defaults.
            switch (field) {
                case 0:
                    // Gson resolves int[] to its array adapter, which reads a JSON array element
                    // by element. An element that can't be read as an int throws.
                    obj.RA = gson.getAdapter(new TypeToken<int[]>() {}).read(in);
                    break;
                case 1:
                    obj.CA = gson.getAdapter(new TypeToken<int[]>() {}).read(in);
                    break;
                case 2:
                    obj.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {}).read(in);
                    break;
                case 3:
                    obj.BT = gson.getAdapter(new TypeToken<int[]>() {}).read(in);
                    break;
                default:
                    // Skips unmatched values whole, nested arrays and objects included, so the
                    // next nextName call lands on a name.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Unchecked cast; it is correct only if the adapter was obtained for BizErrorCodeMap.
        return (T) obj;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BizErrorCodeMap data = (HighConfigResp.BizErrorCodeMap) value;
        out.beginObject();
        // The written names come from applyKey calls independent of those in read. Each name() is
        // paired with the adapter write on the following line, which must emit one value.
        out.name(NativeCipher.applyKey("2537", "wvvvwuvvv"));
        // The field is passed through unchanged, so how a null array appears in the output is up
        // to the int[] adapter.
        gson.getAdapter(new TypeToken<int[]>() {}).write(out, data.RA);
        out.name(NativeCipher.applyKey("3634", "uuvwwuuvv"));
        gson.getAdapter(new TypeToken<int[]>() {}).write(out, data.CA);
        out.name(NativeCipher.applyKey("161818111E11", "uwvwwvwww"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {}).write(out, data.config);
        out.name(NativeCipher.applyKey("3721", "uuuuuuvvu"));
        gson.getAdapter(new TypeToken<int[]>() {}).write(out, data.BT);
        out.endObject();
    }
}
