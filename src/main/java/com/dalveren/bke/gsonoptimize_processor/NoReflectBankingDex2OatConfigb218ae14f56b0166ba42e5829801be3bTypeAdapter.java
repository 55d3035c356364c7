/*
 * Maps HighConfigResp.BankingDex2OatConfig to and from a JSON object with a boolean enabled flag
 * and a ConfigVersionInfo. Read returns null for JSON null, dispatches keys by hash and decoded
 * name, and skips the rest; write emits both keys in a fixed order, fetching the config adapter
 * from gson.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

public class NoReflectBankingDex2OatConfigb218ae14f56b0166ba42e5829801be3bTypeAdapter<T> extends TypeAdapter<T> {


    public Gson gson;

    public NoReflectBankingDex2OatConfigb218ae14f56b0166ba42e5829801be3bTypeAdapter(Gson gson) {

        this.gson = gson;

    }

    @Override
    public T read(JsonReader in) throws IOException {

        // Null input yields a null result, so callers must handle a missing config object.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        in.beginObject();
        HighConfigResp.BankingDex2OatConfig mBankingDex2OatConfig = new HighConfigResp.BankingDex2OatConfig();
        while (in.hasNext()) {
            String keyName = in.nextName();
            // dispatch on the key's hash, then confirm against the decoded key name
            switch (keyName.hashCode()) {
                case -1609594047:
                    if (keyName.equals(NativeCipher.decode("121914151B1212", "wwuwwwvuv"))) {
                        // nextBoolean needs a literal true or false; "true" as a string, or a JSON
                        // null, throws IllegalStateException.
                        mBankingDex2OatConfig.enabled = in.nextBoolean();
                        continue;
                    }
                    break;
                case -1354792126:
                    if (keyName.equals(NativeCipher.decode("141918101C10", "wvvvuwuvw"))) {
                        mBankingDex2OatConfig.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                        }).read(in);
                        continue;
                    }
                    break;
                default:
                    break;
            }
            // Unmatched keys are skipped along with their values, leaving enabled at its
            // constructor default when its key is absent.
            in.skipValue();

        }
        in.endObject();
        // The cast to T is unchecked; T must be BankingDex2OatConfig for callers to use the result
        // without a ClassCastException.
        return (T) mBankingDex2OatConfig;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {

        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingDex2OatConfig mBankingDex2OatConfig = (HighConfigResp.BankingDex2OatConfig) value;
        out.beginObject();

        // enabled is always written, so a false flag appears explicitly rather than being omitted.
        out.name(NativeCipher.decode("10191614191011", "uwwvuuuvv")).value(mBankingDex2OatConfig.enabled);

        out.name(NativeCipher.decode("141A1B101F10", "wuuvvwvvu"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, mBankingDex2OatConfig.config);
        out.endObject();
    }

}
