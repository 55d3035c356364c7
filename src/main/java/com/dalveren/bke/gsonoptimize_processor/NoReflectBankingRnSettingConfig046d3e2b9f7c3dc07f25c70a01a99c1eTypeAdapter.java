/*
 * Converts a HighConfigResp.BankingRnSettingConfig to and from a JSON object without reflection.
 * The boolean member is written and read directly. The ConfigVersionInfo member is handed to the
 * adapter the shared Gson provides for that type. read identifies each member by hashCode and then
 * by exact comparison with a NativeCipher.applyKey result, and skips the rest.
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

public class NoReflectBankingRnSettingConfig046d3e2b9f7c3dc07f25c70a01a99c1eTypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Needed only for the ConfigVersionInfo adapter.
     */
    public Gson gson;

    public NoReflectBankingRnSettingConfig046d3e2b9f7c3dc07f25c70a01a99c1eTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        // A null setting config is written as JSON null.
        if (value == null) {
            writer.nullValue();
            return;
        }

        HighConfigResp.BankingRnSettingConfig object = (HighConfigResp.BankingRnSettingConfig) value;
        writer.beginObject();

        writer.name(NativeCipher.applyKey("1516191D1C19122A0719281104141A10021A051C28131B1617191013", "wwwvuwuuu")).value(object.rnFrameworkEnabled);

        writer.name(NativeCipher.applyKey("161818101F12", "uwvvvuwvv"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>(){}).write(writer, object.config);

        writer.endObject();
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        reader.beginObject();
        HighConfigResp.BankingRnSettingConfig instance = new HighConfigResp.BankingRnSettingConfig();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // the name's hash narrows the candidate field before the exact comparison
            int field = -1;
            // Only two names are recognised: the -1354792126 case leads to the config field, and
            // the other case leads to the boolean. Every other name yields -1.
            switch (nextName.hashCode()) {
                case -1354792126:
                    if (nextName.equals(NativeCipher.applyKey("161818101F11", "uwvvvvwuu"))) {
                        field = 1;
                    }
                    break;
                case 1842306358:
                    if (nextName.equals(NativeCipher.applyKey("15141B1C1C1B112807192A1305141813001A051E2A121B14141B1013", "wuuwuuvwu"))) {
                        field = 0;
                    }
                    break;
                default:
                    break;
            }
            switch (field) {
                case 0:
                    // nextBoolean throws on anything but true or false, so a string such as "true"
                    // is rejected here.
                    instance.rnFrameworkEnabled = reader.nextBoolean();
                    break;
                case 1:
                    instance.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>(){}).read(reader);
                    break;
                default:
                    // Skipping keeps the reader aligned when the input carries members this class
                    // does not have.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // A missing member leaves the field at its constructor default, so an input of {} yields a
        // default instance.
        return (T) instance;
    }
}
