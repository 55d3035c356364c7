/*
 * Converts a HighConfigResp.BankingWhiteListConfig to and from a JSON object without reflection.
 * read matches each member name against a NativeCipher.applyKey result and skips unknown members.
 * write emits whiteList then config. Both members are nested, so each goes through the shared
 * Gson's adapter for String[] or BaseConfigResp.ConfigVersionInfo.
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

// JSON keys are stored encoded and decoded at runtime by NativeCipher.
@SuppressWarnings(value = "unchecked")
public class NoReflectBankingWhiteListConfig0a1cb39c36a1315a90ce0035d169c46bTypeAdapter<T> extends TypeAdapter<T> {

    /**
     * All handled members are delegated through this instance, so it must be non-null before
     * reading or writing.
     */
    public Gson gson;

    public NoReflectBankingWhiteListConfig0a1cb39c36a1315a90ce0035d169c46bTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.BankingWhiteListConfig result = new HighConfigResp.BankingWhiteListConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // A duplicate key overwrites the earlier value, and an absent member keeps its
            // constructor value.
            if (name.equals(NativeCipher.applyKey("011E1F01123A1C0501", "vvvuwvuvu"))) {
                // For ["a","b","c"] the String[] adapter yields a three-element array.
                result.whiteList = gson.getAdapter(new TypeToken<String[]>(){}).read(in);
            } else if (name.equals(NativeCipher.applyKey("151919111F12", "vvwwvuvuv"))) {
                result.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>(){}).read(in);
            } else {
                in.skipValue();
            }
        }
        in.endObject();
        // The cast to T is unchecked, so a mismatch only fails at the caller.
        return (T) result;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingWhiteListConfig result = (HighConfigResp.BankingWhiteListConfig)value;
        out.beginObject();
        // Name and delegated value must be written as a pair inside the open object.
        out.name(NativeCipher.applyKey("011D1C0213391E0402", "vuuvvuwwv"));
        gson.getAdapter(new TypeToken<String[]>(){}).write(out,result.whiteList);
        out.name(NativeCipher.applyKey("141A19131F10", "wuwuvwuvu"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>(){}).write(out,result.config);
        out.endObject();
    }
}
