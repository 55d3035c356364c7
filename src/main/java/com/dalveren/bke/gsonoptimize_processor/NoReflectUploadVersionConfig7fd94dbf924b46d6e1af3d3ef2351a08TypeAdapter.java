/*
 * Converts HighConfigResp.UploadVersionConfig to and from a JSON object with two nested members,
 * without reflection. read walks the object's keys and picks a field by comparing each key's hash
 * and then its text against a string produced by NativeCipher.applyKey. It then hands the value to
 * the Gson adapter for that field's type. write emits both members in a fixed order through the
 * same per-type adapters.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

/**
 * T is unchecked: read always returns an UploadVersionConfig and write casts to one, so this
 * adapter is correct only when T is that class, as the factory's branch ensures.
 */
public class NoReflectUploadVersionConfig7fd94dbf924b46d6e1af3d3ef2351a08TypeAdapter<T> extends TypeAdapter<T> {
    /**
     * This Gson instance is used on every field read and write to look up the nested types'
     * adapters.
     */
    public Gson gson;

    public NoReflectUploadVersionConfig7fd94dbf924b46d6e1af3d3ef2351a08TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // A JSON null reads as null. Any other non-object value makes beginObject throw.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        in.beginObject();
        // Keys missing from the JSON leave whatever values the no-arg constructor sets.
        HighConfigResp.UploadVersionConfig bean = new HighConfigResp.UploadVersionConfig();
        while (in.hasNext()) {
            String keyName = in.nextName();
            // 0 = versionConfig, 1 = config, -1 = unknown key
            int index = -1;
            // The hash is a cheap pre-filter, and a key with a matching hash but different text
            // keeps index -1 and is skipped. Example: a key whose hashCode is 311855674 and whose
            // text equals the first applyKey result gets index 0.
            int hashCode = keyName.hashCode();
            if (hashCode != -1354792126) {
                if (hashCode == 311855674 && keyName.equals(NativeCipher.applyKey("011307061C1A18341919101C12", "wvuuuuvwv"))) {
                    index = 0;
                }
            } else if (keyName.equals(NativeCipher.applyKey("161819101E11", "uwwvwvvvw"))) {
                index = 1;
            }
            if (index != 0) {
                if (index != 1) {
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the reader is left on the next key.
                    in.skipValue();
                    continue;
                }
                // When gson resolves this type through NoReflectTypeAdapterFactory the adapter is
                // nullSafe, so a JSON null here sets the field to null rather than leaving its
                // default. A repeated key overwrites the earlier value.
                bean.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                }).read(in);
                continue;
            }
            bean.versionConfig = gson.getAdapter(new TypeToken<HighConfigResp.VersionConfig>() {
            }).read(in);
        }
        // endObject needs every member consumed, and each branch above reads or skips exactly one
        // value.
        in.endObject();
        // This cast is unchecked, so a caller asking for a different T gets a ClassCastException
        // at its own assignment, not here.
        return (T) bean;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        HighConfigResp.UploadVersionConfig data = (HighConfigResp.UploadVersionConfig) value;
        out.beginObject();
        // Both members are always written. A null field goes through the nested adapter, and
        // whether the name and the null then appear depends on the writer's serializeNulls
        // setting.
        out.name(NativeCipher.applyKey("001307051F191B341918101C11", "vvuvvvuwv"));
        gson.getAdapter(new TypeToken<HighConfigResp.VersionConfig>() {
        }).write(out, data.versionConfig);
        out.name(NativeCipher.applyKey("161819111F11", "uwwwvvuvw"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, data.config);
        out.endObject();
    }
}
