package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

public class NoReflectBankingNewLoginConfig6a9d464d65be9333eeedac01bbdad1bcTypeAdapter<T> extends TypeAdapter<T> {

    /**
     * Supplies the ConfigVersionInfo adapter used by read and write.
     */
    public Gson gson;

    public NoReflectBankingNewLoginConfig6a9d464d65be9333eeedac01bbdad1bcTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // Input must be a JSON object; beginObject throws IllegalStateException otherwise, a JSON
        // null included.
        in.beginObject();
        HighConfigResp.BankingNewLoginConfig instance = new HighConfigResp.BankingNewLoginConfig();
        while (in.hasNext()) {
            String key = in.nextName();
            // Match the name's hash first, then the decoded field name
            int fieldIndex = -1;
            // Two hash cases; a key that matches neither, or matches a hash but fails equals,
            // leaves fieldIndex at -1.
            switch (key.hashCode()) {
                case -1609594047:
                    if (key.equals(NativeCipher.applyKey("101917171B1011", "uwvuwuuuu"))) {
                        fieldIndex = 0;
                    }
                    break;
                case -1354792126:
                    if (key.equals(NativeCipher.applyKey("161919131E10", "uvwuwwuvw"))) {
                        fieldIndex = 1;
                    }
                    break;
                default:
                    break;
            }
            switch (fieldIndex) {
                case 0:
                    // Only JSON true or false is accepted; other tokens throw
                    // IllegalStateException.
                    instance.enabled = in.nextBoolean();
                    break;
                case 1:
                    instance.config = gson.getAdapter(new com.google.gson.reflect.TypeToken<com.dalveren.bke.lib.config.net.BaseConfigResp.ConfigVersionInfo>() {
                    }).read(in);
                    break;
                default:
                    // The unknown value is consumed whole so the next iteration reads a member
                    // name.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The cast is unchecked and holds only for BankingNewLoginConfig; fields not in the input
        // keep constructor defaults.
        return (T) instance;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // A null value becomes a JSON null instead of an object.
        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingNewLoginConfig instance = (HighConfigResp.BankingNewLoginConfig) value;

        // Both members are always written, the boolean first and then the nested config.
        out.beginObject();
        out.name(NativeCipher.applyKey("121817151B1211", "wvvwwwuvu"));
        out.value(instance.enabled);
        out.name(NativeCipher.applyKey("14181B111E11", "wwuwwvwuu"));
        gson.getAdapter(new com.google.gson.reflect.TypeToken<com.dalveren.bke.lib.config.net.BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, instance.config);

        out.endObject();
    }
}
