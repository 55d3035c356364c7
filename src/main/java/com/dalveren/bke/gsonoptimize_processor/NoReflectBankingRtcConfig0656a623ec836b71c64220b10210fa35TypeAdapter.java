/*
 * Reads and writes HighConfigResp.BankingRtcConfig as a JSON object without reflection. read
 * accepts keys in any order and turns each key into a slot number, using its hash and then an
 * exact string match, before it fills useRtcBankLib or the nested config. write emits both fields
 * in a fixed order. Key text comes from NativeCipher.decrypt on each call, and the nested
 * ConfigVersionInfo goes through the shared Gson instance.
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

public class NoReflectBankingRtcConfig0656a623ec836b71c64220b10210fa35TypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Gives the nested adapters to both read and write. The constructor sets it.
     */
    public Gson gson;

    public NoReflectBankingRtcConfig0656a623ec836b71c64220b10210fa35TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    /**
     * Precondition: the next token must open an object, because read has no null branch. If a key
     * appears twice in the input, the later value overwrites the earlier one.
     */
    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.BankingRtcConfig obj0 = new HighConfigResp.BankingRtcConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // Field names are stored encrypted; the hash selects the candidate before it is decrypted.
            int index = -1;
            // A key that hashes to neither case keeps index -1, as does a hash collision that
            // fails equals. For example, an extra key "x" (hash 120) falls through to skipValue.
            switch (name.hashCode()) {
                case 514321903:
                    if (name.equals(NativeCipher.decrypt("03061224031435161B1D391E14", "vuwvwwwwu"))) {
                        index = 0;
                    }
                    break;
                case -1354792126:
                    if (name.equals(NativeCipher.decrypt("151819101F11", "vwwvvvvuu"))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    obj0.useRtcBankLib = in.nextBoolean();
                    break;
                case 1:
                    obj0.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    }).read(in);
                    break;
                // skipValue consumes the whole value, including any nested array or object, so the
                // loop resumes at the next key.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // This unchecked cast is only correct when the adapter is registered for T =
        // BankingRtcConfig.
        return (T) obj0;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingRtcConfig obj0 = (HighConfigResp.BankingRtcConfig) value;
        out.beginObject();
        // Keys are written in this fixed order, whatever order they had when read.
        out.name(NativeCipher.decrypt("0306102403153516181D391C14", "vuuvwvwwv")).value(obj0.useRtcBankLib);
        out.name(NativeCipher.decrypt("141818101F10", "wwvvvwwwv"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, obj0.config);
        out.endObject();
    }
}
