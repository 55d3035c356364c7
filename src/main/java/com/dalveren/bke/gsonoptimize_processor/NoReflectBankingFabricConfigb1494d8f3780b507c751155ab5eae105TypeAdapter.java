/*
 * Converts HighConfigResp.BankingFabricConfig, an enable flag plus the nested ConfigVersionInfo,
 * to and from JSON. read maps each key to an index by hash and string check, then reads the flag
 * directly or the config through Gson. write outputs the flag, then the config.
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
public class NoReflectBankingFabricConfigb1494d8f3780b507c751155ab5eae105TypeAdapter<T> extends TypeAdapter<T> {
    public Gson gson;

    public NoReflectBankingFabricConfigb1494d8f3780b507c751155ab5eae105TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        reader.beginObject();
        // Fields absent from the input keep the values the new object starts with, so an empty
        // object {} yields an instance holding only those defaults.
        HighConfigResp.BankingFabricConfig value = new HighConfigResp.BankingFabricConfig();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // Field names are matched by hash first, then against the decoded name.
            int index = -1;
            switch (nextName.hashCode()) {
                case -1298848381:
                    if (nextName.equals(NativeCipher.applyKey("101B17151B10", "uuvwwuvuv"))) {
                        index = 0;
                    }
                    break;
                case -1354792126:
                    if (nextName.equals(NativeCipher.applyKey("161918101F11", "uvvvvvvwu"))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0: {
                    // A quoted "false" or a 0 is not a boolean token, so nextBoolean throws
                    // IllegalStateException.
                    value.enable = reader.nextBoolean();
                    break;
                }
                case 1: {
                    value.config = gson.<BaseConfigResp.ConfigVersionInfo>getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    }).read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        // endObject requires every key to have been consumed, and the skipValue branch ensures
        // this for unknown keys.
        reader.endObject();
        return (T) value;
    }

    @Override
    public void write(JsonWriter writer, T any) throws IOException {
        if (any == null) {
            writer.nullValue();
            return;
        }
        HighConfigResp.BankingFabricConfig value = (HighConfigResp.BankingFabricConfig) any;
        writer.beginObject();

        // value(boolean) writes a bare true or false, which read parses back with nextBoolean.
        writer.name(NativeCipher.applyKey("121B17141B10", "wuvvwuwuv")).value(value.enable);
        writer.name(NativeCipher.applyKey("161A18111F12", "uuvwvuvvu"));
        gson.<BaseConfigResp.ConfigVersionInfo>getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(writer, value.config);
        writer.endObject();
    }
}
