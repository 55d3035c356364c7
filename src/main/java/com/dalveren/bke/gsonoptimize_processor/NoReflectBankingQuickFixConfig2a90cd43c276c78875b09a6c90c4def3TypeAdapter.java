/*
 * Converts a HighConfigResp.BankingQuickFixConfig to and from JSON by streaming through JsonWriter
 * and JsonReader rather than by reflection. write emits one object with an IssueEntity list and a
 * ConfigVersionInfo, and hands each value to the adapter the shared Gson supplies for its type.
 * read walks the members of one object, maps each name to a field number by hash and then by exact
 * match, and fills a fresh instance. Every member name is built at run time by
 * NativeCipher.applyKey.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.react_lib.core.IssueEntity;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;
import java.util.ArrayList;

public class NoReflectBankingQuickFixConfig2a90cd43c276c78875b09a6c90c4def3TypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Source of the adapters for both nested values; write and read call getAdapter on it for
     * every field on every call.
     */
    public Gson gson;

    public NoReflectBankingQuickFixConfig2a90cd43c276c78875b09a6c90c4def3TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        // A null config becomes JSON null, not an empty object.
        if (value == null) {
            writer.nullValue();
            return;
        }

        HighConfigResp.BankingQuickFixConfig object = (HighConfigResp.BankingQuickFixConfig) value;
        writer.beginObject();

        writer.name(NativeCipher.applyKey("1F05060312321B011E021F1005", "vvuvwwuuw"));
        gson.getAdapter(new TypeToken<ArrayList<IssueEntity>>(){}).write(writer, object.issueEntities);

        writer.name(NativeCipher.applyKey("161818101C12", "uwvvuuvuw"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>(){}).write(writer, object.config);

        writer.endObject();
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        // The reader must sit on an object; beginObject throws on any other token, including null.
        reader.beginObject();
        HighConfigResp.BankingQuickFixConfig instance = new HighConfigResp.BankingQuickFixConfig();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // the name's hash narrows the candidate field before the exact comparison
            int field = -1;
            switch (nextName.hashCode()) {
                case -1354792126:
                    if (nextName.equals(NativeCipher.applyKey("151919131F12", "vvwuvuwvu"))) {
                        field = 1;
                    }
                    break;
                case -697930822:
                    if (nextName.equals(NativeCipher.applyKey("1C060403103318031F011C1205", "uuwvuvvwv"))) {
                        field = 0;
                    }
                    break;
                default:
                    break;
            }
            // Field -1 covers unknown names and hash collisions alike, and its whole value is
            // skipped. A repeated key is assigned again, so the later value wins. An absent key
            // leaves what the no-arg constructor set.
            switch (field) {
                case 0:
                    instance.issueEntities = gson.getAdapter(new TypeToken<ArrayList<IssueEntity>>(){}).read(reader);
                    break;
                case 1:
                    instance.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>(){}).read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return (T) instance;
    }
}
