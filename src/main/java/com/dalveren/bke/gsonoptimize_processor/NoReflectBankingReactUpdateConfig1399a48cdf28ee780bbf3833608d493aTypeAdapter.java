/*
 * Serialises a HighConfigResp.BankingReactUpdateConfig to a JSON object and parses it back without
 * reflection. Three boolean settings are written with JsonWriter.value and read with nextBoolean.
 * The ConfigVersionInfo member goes through the adapter the shared Gson returns for that type. On
 * input, read maps each name to a field number through a hashCode switch followed by an exact
 * comparison with a NativeCipher.applyKey result, and skips any value it cannot place.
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

public class NoReflectBankingReactUpdateConfig1399a48cdf28ee780bbf3833608d493aTypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Used only to fetch the ConfigVersionInfo adapter; the boolean members never touch it.
     */
    public Gson gson;

    public NoReflectBankingReactUpdateConfig1399a48cdf28ee780bbf3833608d493aTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        // Passing any other type throws ClassCastException here, before any output is written.
        HighConfigResp.BankingReactUpdateConfig object = (HighConfigResp.BankingReactUpdateConfig) value;
        writer.beginObject();

        // The boolean members are written in this order: two, then config, then the last. read
        // does not depend on that order, because it matches by name.
        writer.name(NativeCipher.applyKey("160205031A181F0C13361B13161B3A1A122614141D161210", "uwvwuuvvv")).value(object.customizeCleanOldPackage);

        writer.name(NativeCipher.applyKey("16030603191A1F0C123D171B131A1230171B191414141D341A13161B370507", "uvuwvwvvw")).value(object.customizeHandleFallbackCleanApp);

        writer.name(NativeCipher.applyKey("15191B111E10", "vvuwwwvvw"));
        // A null config is passed on to the ConfigVersionInfo adapter, which decides what to write
        // for it.
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>(){}).write(writer, object.config);

        writer.name(NativeCipher.applyKey("16030601181B1F0C123D171B111B1330171B191414161C250204160113120C", "uvuuwvvvw")).value(object.customizeHandleFallbackStrategy);

        writer.endObject();
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        reader.beginObject();
        HighConfigResp.BankingReactUpdateConfig instance = new HighConfigResp.BankingReactUpdateConfig();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // the name's hash narrows the candidate field before the exact comparison
            int field = -1;
            // The -1354792126 case selects the ConfigVersionInfo field here, as it does in the
            // other adapters in this package. The other three cases lead to boolean fields 0, 1
            // and 3.
            switch (nextName.hashCode()) {
                case -1354792126:
                    if (nextName.equals(NativeCipher.applyKey("151918111F12", "vvvwvuwwu"))) {
                        field = 2;
                    }
                    break;
                case 328531077:
                    if (nextName.equals(NativeCipher.applyKey("15000403181A1E0F103519121619381B112517161C161012", "vuwwwwwuu"))) {
                        field = 0;
                    }
                    break;
                case 705526405:
                    if (nextName.equals(NativeCipher.applyKey("16000403181B1E0D103D1419131B13311619191716141C351B12141B340707", "uuwwwvwwu"))) {
                        field = 1;
                    }
                    break;
                case 1703174880:
                    if (nextName.equals(NativeCipher.applyKey("14030601181A1E0D133F171B111B1231161A1B1414161C240305170313120C", "wvuuwwwwv"))) {
                        field = 3;
                    }
                    break;
                default:
                    break;
            }
            switch (field) {
                case 0:
                    // A non-boolean token, JSON null included, makes nextBoolean throw, and the
                    // partly filled instance is discarded.
                    instance.customizeCleanOldPackage = reader.nextBoolean();
                    break;
                case 1:
                    instance.customizeHandleFallbackCleanApp = reader.nextBoolean();
                    break;
                case 2:
                    instance.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>(){}).read(reader);
                    break;
                case 3:
                    instance.customizeHandleFallbackStrategy = reader.nextBoolean();
                    break;
                default:
                    // Unknown members, whatever their shape, are consumed whole, and the instance
                    // keeps its constructor defaults for those fields.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Called only after endObject has consumed the closing brace, so the reader is left just
        // past this object.
        return (T) instance;
    }
}
