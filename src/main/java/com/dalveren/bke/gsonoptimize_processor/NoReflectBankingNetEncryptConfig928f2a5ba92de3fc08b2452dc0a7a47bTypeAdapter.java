/*
 * Converts JSON objects to and from HighConfigResp.BankingNetEncryptConfig without reflection. The
 * object holds two boolean fields and one nested ConfigVersionInfo field. read walks the object's
 * members and picks a field by the key's hashCode, then confirms it with an equals check against a
 * name from NativeCipher.applyKey. It hands the nested value to the adapter the shared Gson
 * instance supplies. write emits the three members in a fixed order, with names also taken from
 * NativeCipher.applyKey.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

public class NoReflectBankingNetEncryptConfig928f2a5ba92de3fc08b2452dc0a7a47bTypeAdapter<T> extends TypeAdapter<T> {

    /**
     * Supplies the adapter for the nested ConfigVersionInfo field; read and write both call
     * getAdapter on it, so it must be set before either runs.
     */
    public Gson gson;

    public NoReflectBankingNetEncryptConfig928f2a5ba92de3fc08b2452dc0a7a47bTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // The reader must sit on a JSON object; beginObject throws IllegalStateException for any
        // other token, a JSON null included.
        in.beginObject();
        HighConfigResp.BankingNetEncryptConfig instance = new HighConfigResp.BankingNetEncryptConfig();
        while (in.hasNext()) {
            String key = in.nextName();
            // Match the name's hash first, then the decoded field name
            int fieldIndex = -1;
            // The hash switch narrows the key to at most one candidate before the exact equals
            // check. A key whose hash matches but whose text differs keeps fieldIndex at -1 and is
            // skipped.
            switch (key.hashCode()) {
                case -1354792126:
                    if (key.equals(NativeCipher.applyKey("161819131E11", "uwwuwvvvw"))) {
                        fieldIndex = 2;
                    }
                    break;
                case -487785630:
                    if (key.equals(NativeCipher.applyKey("101B16171B10321915070C0701", "uuwuwuwwv"))) {
                        fieldIndex = 0;
                    }
                    break;
                case 1906281711:
                    if (key.equals(NativeCipher.applyKey("18101213321816050E0601", "vuwwwvuww"))) {
                        fieldIndex = 1;
                    }
                    break;
                default:
                    break;
            }
            // Indexes 0 to 2 select a field; -1, left for any unrecognized key, falls through to
            // default.
            switch (fieldIndex) {
                case 0:
                    // nextBoolean accepts only JSON true or false and throws IllegalStateException
                    // for a string, number or null.
                    instance.enableEncrypt = in.nextBoolean();
                    break;
                case 1:
                    instance.needEncrypt = in.nextBoolean();
                    break;
                case 2:
                    instance.config = gson.getAdapter(new com.google.gson.reflect.TypeToken<com.dalveren.bke.lib.config.net.BaseConfigResp.ConfigVersionInfo>() {
                    }).read(in);
                    break;
                default:
                    // Consuming the whole unknown value, nested objects and arrays included, keeps
                    // the reader aligned for the next nextName call.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The cast is unchecked and holds only when T is BankingNetEncryptConfig. Members absent
        // from the JSON keep whatever the no-arg constructor set.
        return (T) instance;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Any value of another type fails here with ClassCastException.
        HighConfigResp.BankingNetEncryptConfig instance = (HighConfigResp.BankingNetEncryptConfig) value;

        // All three members are always written, in this order, whatever their values.
        out.beginObject();
        out.name(NativeCipher.applyKey("101B14151912321814070C0503", "uuuwuwwvw"));
        out.value(instance.enableEncrypt);
        out.name(NativeCipher.applyKey("18121211301915070E0603", "vwwuuwvuw"));
        out.value(instance.needEncrypt);
        out.name(NativeCipher.applyKey("161A18111C10", "uuvwuwuuw"));
        gson.getAdapter(new com.google.gson.reflect.TypeToken<com.dalveren.bke.lib.config.net.BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, instance.config);

        out.endObject();
    }
}
