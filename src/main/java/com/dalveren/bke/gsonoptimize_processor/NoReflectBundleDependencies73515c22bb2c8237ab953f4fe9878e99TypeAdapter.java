/*
 * Reads and writes Manifest.DataBean.BundleDependencies as a JSON object with two properties: a
 * string list and a single string. read matches each name exactly against a NativeCipher.applyKey
 * result and stores values through the bean's setters. The list goes through the List<String>
 * adapter from the shared Gson; the string goes through nextString. write reads through the
 * getters and emits the list first, then the string.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.lib.react.update.Manifest;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;
import java.util.List;

public class NoReflectBundleDependencies73515c22bb2c8237ab953f4fe9878e99TypeAdapter<T> extends TypeAdapter<T> {
    public Gson gson;

    public NoReflectBundleDependencies73515c22bb2c8237ab953f4fe9878e99TypeAdapter (Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        // No setter runs for a property missing from the JSON, so the bean keeps its constructor
        // defaults.
        Manifest.DataBean.BundleDependencies obj = new Manifest.DataBean.BundleDependencies();
        while (in.hasNext()) {
            String name = in.nextName();
            // Resolve the field by the name's hash, then confirm with the full key
            int field = -1;
            // A hash hit alone isn't enough: the equals check must pass, or the value is skipped.
            switch (name.hashCode()) {
                case -245169112:
                    if (name.equals(NativeCipher.applyKey("1402181119122819141B12", "vwvuuwwwu"))) {
                        field = 1;
                    }
                    break;
                case 503774505:
                    if (name.equals(NativeCipher.applyKey("1312061218131218141E1205", "wwvwvwwvw"))) {
                        field = 0;
                    }
                    break;
                default:
                    break;
            }
            switch (field) {
                case 0:
                    // TypeToken captures List<String>, so Gson returns a collection adapter whose
                    // elements are read as strings.
                    obj.setDependencies(gson.getAdapter(new TypeToken<List<String>>() {}).read(in));
                    break;
                case 1:
                    // nextString throws IllegalStateException on a JSON null, which aborts the
                    // whole read. A number is accepted and returned as its text, so 42 becomes
                    // "42".
                    obj.setBundle_name(in.nextString());
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return (T) obj;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        Manifest.DataBean.BundleDependencies data = (Manifest.DataBean.BundleDependencies) value;
        out.beginObject();
        // read accepts the two properties in either order, so this fixed order only shapes the
        // output text. The adapter write on the next line supplies this name's value.
        out.name(NativeCipher.applyKey("1112061019121318151C1205", "uwvuwvvvv"));
        gson.getAdapter(new TypeToken<List<String>>() {}).write(out, data.getDependencies());
        out.name(NativeCipher.applyKey("140319131B12281B141B13", "vvwwwwwuu")).value(data.getBundle_name());
        out.endObject();
    }
}
