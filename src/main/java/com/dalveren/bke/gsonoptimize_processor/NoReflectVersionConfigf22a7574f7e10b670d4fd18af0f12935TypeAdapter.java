/*
 * Converts HighConfigResp.VersionConfig to and from a JSON object with two members. One is a
 * string that this adapter reads and writes itself. The other is a nested config object that is
 * handed to the stored Gson's adapter for BaseConfigResp.ConfigVersionInfo. Member names come from
 * NativeCipher.applyKey. read matches each name by its hash and then an equals check, skips
 * anything unmatched, and leaves missing members as new VersionConfig() set them.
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

public class NoReflectVersionConfigf22a7574f7e10b670d4fd18af0f12935TypeAdapter<T> extends TypeAdapter<T> {

    /**
     * Used to look up the nested config adapter on each call, so it must not be null.
     */
    public Gson gson;

    public NoReflectVersionConfigf22a7574f7e10b670d4fd18af0f12935TypeAdapter(Gson gson) {
        this.gson = gson;
    }


    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.VersionConfig bean = (HighConfigResp.VersionConfig) value;

        out.beginObject();
        // A null forcedVersion is written as a JSON null, or dropped together with its name when
        // the writer does not serialize nulls.
        out.name(NativeCipher.applyKey("111805161313211305041E181B", "wwwuvwwvw")).value(bean.forcedVersion);
        out.name(NativeCipher.applyKey("141A1B111C12", "wuuwuuuuv"));
        TypeAdapter<BaseConfigResp.ConfigVersionInfo> configAdapter = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        });
        // The config adapter writes the value for the name set just above, including whatever it
        // writes for a null config.
        configAdapter.write(out, bean.config);
        out.endObject();
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        // The reader must sit on an object start; beginObject throws on any other token, a JSON
        // null included.
        reader.beginObject();
        HighConfigResp.VersionConfig bean = new HighConfigResp.VersionConfig();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // match the name by hash first, then against its encoded key
            int index = -1;
            int nameHash = name.hashCode();
            // A two-way branch on the hash. The else arm handles hash -1354792126 and sets index 1
            // for config. The inner test handles hash -1348686913 and sets index 0 for
            // forcedVersion. Both are confirmed by equals, so a name with either hash but
            // different text keeps index -1 and is skipped.
            if (nameHash != -1354792126) {
                if (nameHash == -1348686913 && name.equals(NativeCipher.applyKey("111804151013201205041E1918", "wwvvuwvww"))) {
                    index = 0;
                }
            } else if (name.equals(NativeCipher.applyKey("141A18111E11", "wuvwwvwvv"))) {
                index = 1;
            }
            switch (index) {
                case 0:
                    // A JSON null is consumed and leaves forcedVersion null.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        bean.forcedVersion = null;
                    } else {
                        bean.forcedVersion = reader.nextString();
                    }
                    break;
                case 1:
                    // There is no null check for config here: a JSON null is left to the
                    // ConfigVersionInfo adapter, which must consume it.
                    TypeAdapter<BaseConfigResp.ConfigVersionInfo> configAdapter = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    });
                    bean.config = configAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return (T) bean;
    }
}
