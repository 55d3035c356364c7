/*
 * Converts HighConfigResp.BankingEncryptConfig to and from JSON using Gson streaming calls instead
 * of reflection. read walks the object's keys and picks a field index through a hash switch
 * confirmed by a string comparison. It then reads that field with the Gson adapter for its
 * declared type. write emits both fields in a fixed order. The Gson instance given to the
 * constructor supplies every nested adapter, so both methods depend on it.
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

@SuppressWarnings("unchecked")
public class NoReflectBankingEncryptConfig7a1836ce939cd69a23b72508fe20248fTypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Source of the nested adapters for String[] and ConfigVersionInfo. read and write call
     * getAdapter on it for each field, so it must be set before either method runs.
     */
    public Gson gson;

    public NoReflectBankingEncryptConfig7a1836ce939cd69a23b72508fe20248fTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        // The next token must open a JSON object. Keys missing from the input leave the new
        // instance's own initial values in place.
        reader.beginObject();
        HighConfigResp.BankingEncryptConfig value = new HighConfigResp.BankingEncryptConfig();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // Field names are matched by hash first, then against the decoded name.
            int index = -1;
            switch (nextName.hashCode()) {
                case -217164822:
                    // A name with a matching hash but different text leaves index at -1 and falls
                    // through to skipValue, so a hash collision cannot fill the wrong field.
                    if (nextName.equals(NativeCipher.applyKey("051D1E052A131B15070F06031C1A182A03071A291B1C0602", "vvwuuvuvu"))) {
                        index = 0;
                    }
                    break;
                case -1354792126:
                    if (nextName.equals(NativeCipher.applyKey("161818101E11", "uwvvwvuvv"))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0: {
                    value.skip_encryption_url_list = gson.<String[]>getAdapter(new TypeToken<String[]>() {
                    }).read(reader);
                    break;
                }
                case 1: {
                    value.config = gson.<BaseConfigResp.ConfigVersionInfo>getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    }).read(reader);
                    break;
                }
                default: {
                    // Unknown keys have their whole value skipped, nested objects included, so
                    // extra fields in the input do not break parsing.
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        return (T) value;
    }

    @Override
    public void write(JsonWriter writer, T any) throws IOException {
        if (any == null) {
            writer.nullValue();
            return;
        }
        HighConfigResp.BankingEncryptConfig value = (HighConfigResp.BankingEncryptConfig) any;
        writer.beginObject();

        writer.name(NativeCipher.applyKey("041C1E072A131916070E07031E1A182800071B281B1E0602", "wwwwuvwuu"));
        gson.<String[]>getAdapter(new TypeToken<String[]>() {
        }).write(writer, value.skip_encryption_url_list);
        writer.name(NativeCipher.applyKey("141819131C12", "wwwuuuuuu"));
        gson.<BaseConfigResp.ConfigVersionInfo>getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(writer, value.config);
        writer.endObject();
    }
}
