/*
 * Reads and writes HighConfigResp.BankingEnvConfig as a JSON object holding two integer counters
 * and a nested ConfigVersionInfo. read dispatches each key to an index through a hash switch plus
 * a string check. It then either reads an int directly or hands the nested object to the Gson
 * adapter. write emits the three keys in a fixed order and asks the stored Gson for the nested
 * adapter.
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
public class NoReflectBankingEnvConfig6d515b1baa69f65711ef98866052f402TypeAdapter<T> extends TypeAdapter<T> {
    public Gson gson;

    public NoReflectBankingEnvConfig6d515b1baa69f65711ef98866052f402TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        reader.beginObject();
        HighConfigResp.BankingEnvConfig value = new HighConfigResp.BankingEnvConfig();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // Field names are matched by hash first, then against the decoded name.
            int index = -1;
            // Each hash case only sets index, so keys may arrive in any order. A key seen twice
            // overwrites the earlier value.
            switch (nextName.hashCode()) {
                case 623921422:
                    if (nextName.equals(NativeCipher.applyKey("18170E25120501100530040419053418001901", "uvvvwwwuw"))) {
                        index = 0;
                    }
                    break;
                case -1354792126:
                    if (nextName.equals(NativeCipher.applyKey("161A18101E12", "uuvvwuvuv"))) {
                        index = 1;
                    }
                    break;
                case 2030321273:
                    if (nextName.equals(NativeCipher.applyKey("0513072227393B160D30040718073619021B01", "uvuwuuvwu"))) {
                        index = 2;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0: {
                    // JsonReader.nextInt also accepts a quoted number such as "12", giving 12. It
                    // throws NumberFormatException for 1.5 or a value outside int range, and
                    // IllegalStateException for JSON null.
                    value.maxServerErrorCount = reader.nextInt();
                    break;
                }
                case 1: {
                    value.config = gson.<BaseConfigResp.ConfigVersionInfo>getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    }).read(reader);
                    break;
                }
                case 2: {
                    value.perURLMaxErrorCount = reader.nextInt();
                    break;
                }
                default: {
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
        // A null object is written as a bare JSON null with no keys.
        if (any == null) {
            writer.nullValue();
            return;
        }
        HighConfigResp.BankingEnvConfig value = (HighConfigResp.BankingEnvConfig) any;
        writer.beginObject();

        // The two int fields go through JsonWriter.value(long), so they are always written as
        // numbers, while config is delegated to its own adapter.
        writer.name(NativeCipher.applyKey("18160D2413050312073005071804341A021B01", "uwuwvwuwu")).value(value.maxServerErrorCount);
        writer.name(NativeCipher.applyKey("14191B131C11", "wvuuuvvwv"));
        gson.<BaseConfigResp.ConfigVersionInfo>getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(writer, value.config);
        writer.name(NativeCipher.applyKey("0610052325393A140F33070519053618001902", "vuwvwuwuw")).value(value.perURLMaxErrorCount);
        writer.endObject();
    }
}
