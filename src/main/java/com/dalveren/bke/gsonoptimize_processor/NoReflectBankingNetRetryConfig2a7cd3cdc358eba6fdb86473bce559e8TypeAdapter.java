package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

public class NoReflectBankingNetRetryConfig2a7cd3cdc358eba6fdb86473bce559e8TypeAdapter<T> extends TypeAdapter<T> {

    /**
     * Provides the ConfigVersionInfo and List<String> adapters used by both read and write.
     */
    public Gson gson;

    public NoReflectBankingNetRetryConfig2a7cd3cdc358eba6fdb86473bce559e8TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // Input must start with a JSON object; any other token, JSON null included, makes
        // beginObject throw IllegalStateException.
        in.beginObject();
        HighConfigResp.BankingNetRetryConfig instance = new HighConfigResp.BankingNetRetryConfig();
        while (in.hasNext()) {
            String key = in.nextName();
            // Match the name's hash first, then the decoded field name
            int fieldIndex = -1;
            // Each of the four hash cases sets fieldIndex only if the key also equals the name
            // from NativeCipher.applyKey; otherwise fieldIndex stays -1.
            switch (key.hashCode()) {
                case -1653850041:
                    if (key.equals(NativeCipher.applyKey("011D1E02121B1E0502", "vuwvwwwvv"))) {
                        fieldIndex = 3;
                    }
                    break;
                case -1354792126:
                    if (key.equals(NativeCipher.applyKey("14181B131E12", "wwuuwuwvw"))) {
                        fieldIndex = 1;
                    }
                    break;
                case -1298848381:
                    if (key.equals(NativeCipher.applyKey("121814151A10", "wvuwvuwwu"))) {
                        fieldIndex = 0;
                    }
                    break;
                case 1333012765:
                    if (key.equals(NativeCipher.applyKey("151B17141D1A1E0503", "wwvwvvwvw"))) {
                        fieldIndex = 2;
                    }
                    break;
                default:
                    break;
            }
            // fieldIndex 0 to 3 selects a field; -1 routes to skipValue.
            switch (fieldIndex) {
                case 0:
                    // Only JSON true or false is accepted; anything else throws
                    // IllegalStateException.
                    instance.enable = in.nextBoolean();
                    break;
                case 1:
                    instance.config = gson.getAdapter(new com.google.gson.reflect.TypeToken<com.dalveren.bke.lib.config.net.BaseConfigResp.ConfigVersionInfo>() {
                    }).read(in);
                    break;
                case 2:
                    // Both list fields share the same List<String> type token and so the same Gson
                    // collection adapter, which reads a JSON array.
                    instance.blacklist = gson.getAdapter(new com.google.gson.reflect.TypeToken<java.util.List<String>>() {
                    }).read(in);
                    break;
                case 3:
                    instance.whitelist = gson.getAdapter(new com.google.gson.reflect.TypeToken<java.util.List<String>>() {
                    }).read(in);
                    break;
                default:
                    // Skipping consumes the full value so the next nextName call finds a member
                    // name.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return (T) instance;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // A null value is written as a JSON null and no members follow.
        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingNetRetryConfig instance = (HighConfigResp.BankingNetRetryConfig) value;

        // Members are written in this fixed order and every one is always present.
        out.beginObject();
        out.name(NativeCipher.applyKey("101914151B13", "uwuwwvvuv"));
        out.value(instance.enable);
        out.name(NativeCipher.applyKey("161A18131E12", "uuvuwuvvv"));
        gson.getAdapter(new com.google.gson.reflect.TypeToken<com.dalveren.bke.lib.config.net.BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, instance.config);
        out.name(NativeCipher.applyKey("151B14141E191F0503", "wwuwuuvvw"));
        // Both lists are written through the List<String> adapter, so each comes out as a JSON
        // array.
        gson.getAdapter(new com.google.gson.reflect.TypeToken<java.util.List<String>>() {
        }).write(out, instance.blacklist);
        out.name(NativeCipher.applyKey("001D1E0213191E0402", "wuwvvuwwv"));
        gson.getAdapter(new com.google.gson.reflect.TypeToken<java.util.List<String>>() {
        }).write(out, instance.whitelist);

        out.endObject();
    }
}
