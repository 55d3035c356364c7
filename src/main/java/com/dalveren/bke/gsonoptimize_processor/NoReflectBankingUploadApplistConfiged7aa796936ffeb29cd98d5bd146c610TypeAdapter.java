/*
 * Converts a HighConfigResp.BankingUploadApplistConfig to and from a JSON object without
 * reflection. read walks the members and matches each name against a NativeCipher.applyKey result.
 * It fills enable and interval directly and delegates config to the Gson adapter for
 * BaseConfigResp.ConfigVersionInfo. write emits enable, interval and config in that order.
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
public class NoReflectBankingUploadApplistConfiged7aa796936ffeb29cd98d5bd146c610TypeAdapter<T> extends TypeAdapter<T> {

    /**
     * The shared Gson is used only for the nested config member. It must be set before that member
     * is handled.
     */
    public Gson gson;

    public NoReflectBankingUploadApplistConfiged7aa796936ffeb29cd98d5bd146c610TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.BankingUploadApplistConfig result = new HighConfigResp.BankingUploadApplistConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // Unknown names go to skipValue. A duplicate key keeps the last value, and a missing
            // one leaves the constructor value.
            if (name.equals(NativeCipher.applyKey("121817171A12", "wvvuvwvvv"))) {
                // Only a JSON boolean is accepted here; a string or null throws
                // IllegalStateException.
                result.enable = in.nextBoolean();
            } else if (name.equals(NativeCipher.applyKey("1F1B011304001619", "vuuvvvwuu"))) {
                // For example 60, 60.0 and "60" all yield 60, while 60.5 throws
                // NumberFormatException.
                result.interval = in.nextInt();
            } else if (name.equals(NativeCipher.applyKey("16181B131C11", "uwuuuvwww"))) {
                result.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>(){}).read(in);
            } else {
                in.skipValue();
            }
        }
        in.endObject();
        return (T) result;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }
        // A value of any other class throws ClassCastException here.
        HighConfigResp.BankingUploadApplistConfig result = (HighConfigResp.BankingUploadApplistConfig)value;
        out.beginObject();
        out.name(NativeCipher.applyKey("121B16151912", "wuwwuwwwu")).value(result.enable);
        out.name(NativeCipher.applyKey("1F1902130503141B", "vwvvwuuwv")).value(result.interval);
        // The name is written alone; the delegated adapter writes its value on the next line.
        out.name(NativeCipher.applyKey("161919111E12", "uvwwwuvww"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>(){}).write(out,result.config);
        out.endObject();
    }
}
