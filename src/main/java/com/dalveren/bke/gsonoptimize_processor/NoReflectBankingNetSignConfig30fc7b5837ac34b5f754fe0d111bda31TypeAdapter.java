package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

public class NoReflectBankingNetSignConfig30fc7b5837ac34b5f754fe0d111bda31TypeAdapter<T> extends TypeAdapter<T> {

    /**
     * Supplies the String[] and ConfigVersionInfo adapters used by read and write.
     */
    public Gson gson;

    public NoReflectBankingNetSignConfig30fc7b5837ac34b5f754fe0d111bda31TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // beginObject throws IllegalStateException for anything but a JSON object, a JSON null
        // included.
        in.beginObject();
        HighConfigResp.BankingNetSignConfig instance = new HighConfigResp.BankingNetSignConfig();
        while (in.hasNext()) {
            String key = in.nextName();
            // Match the name's hash first, then the decoded field name
            int fieldIndex = -1;
            // A matching hash alone is not enough: fieldIndex is set only when the equals check
            // also passes, otherwise it stays -1.
            switch (key.hashCode()) {
                case -1897847378:
                    if (key.equals(NativeCipher.applyKey("03051B28171A17151E291B1E0401", "vwwwuvvvu"))) {
                        fieldIndex = 0;
                    }
                    break;
                case -1354792126:
                    if (key.equals(NativeCipher.applyKey("151A18131F10", "vuvuvwuuu"))) {
                        fieldIndex = 1;
                    }
                    break;
                case 270940796:
                    if (key.equals(NativeCipher.applyKey("131E0614171B1213", "wwuuuwwww"))) {
                        fieldIndex = 2;
                    }
                    break;
                default:
                    break;
            }
            // Indexes 0 to 2 pick a field; -1 goes to skipValue.
            switch (fieldIndex) {
                case 0:
                    // The String[] adapter from Gson reads a JSON array into a String array.
                    instance.url_black_list = gson.getAdapter(new com.google.gson.reflect.TypeToken<String[]>() {
                    }).read(in);
                    break;
                case 1:
                    instance.config = gson.getAdapter(new com.google.gson.reflect.TypeToken<com.dalveren.bke.lib.config.net.BaseConfigResp.ConfigVersionInfo>() {
                    }).read(in);
                    break;
                case 2:
                    // nextBoolean throws IllegalStateException for any value that is not JSON true
                    // or false.
                    instance.disabled = in.nextBoolean();
                    break;
                default:
                    // Unknown values are consumed whole so the loop stays aligned on member names.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The cast is unchecked and correct only for BankingNetSignConfig; absent members keep
        // constructor defaults.
        return (T) instance;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // A null value is emitted as a JSON null instead of an object.
        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingNetSignConfig instance = (HighConfigResp.BankingNetSignConfig) value;

        out.beginObject();
        // All three members are always written in this order; the array goes through the String[]
        // adapter from Gson.
        out.name(NativeCipher.applyKey("02051A28141A16161C281B1F0402", "wwvwvvwuw"));
        gson.getAdapter(new com.google.gson.reflect.TypeToken<String[]>() {
        }).write(out, instance.url_black_list);
        out.name(NativeCipher.applyKey("14191B131E11", "wvuuwvwuw"));
        gson.getAdapter(new com.google.gson.reflect.TypeToken<com.dalveren.bke.lib.config.net.BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, instance.config);
        out.name(NativeCipher.applyKey("121F0416141B1212", "vvwwvwwvu"));
        out.value(instance.disabled);

        out.endObject();
    }
}
