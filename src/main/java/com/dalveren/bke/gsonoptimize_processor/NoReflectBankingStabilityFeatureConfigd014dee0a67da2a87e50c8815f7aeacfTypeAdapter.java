/*
 * Reads and writes HighConfigResp.BankingStabilityFeatureConfig as a JSON object without
 * reflection, covering a boolean patronsEnabled and a nested ConfigVersionInfo config. read maps
 * each key to a slot through its hash and an exact match against a decrypted name. It then fills
 * that field or skips the value. write emits patronsEnabled and then config, decrypting each key
 * name at call time.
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

public class NoReflectBankingStabilityFeatureConfigd014dee0a67da2a87e50c8815f7aeacfTypeAdapter<T> extends TypeAdapter<T> {
    /**
     * The shared Gson instance that read and write use for the ConfigVersionInfo adapter.
     */
    public Gson gson;

    public NoReflectBankingStabilityFeatureConfigd014dee0a67da2a87e50c8815f7aeacfTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.BankingStabilityFeatureConfig obj0 = new HighConfigResp.BankingStabilityFeatureConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // Field names are stored encrypted; the hash selects the candidate before it is decrypted.
            int index = -1;
            // A key whose hash matches neither case, or whose text fails equals after a hash
            // match, keeps index -1 and its value is skipped.
            switch (name.hashCode()) {
                case 1236483996:
                    if (name.equals(NativeCipher.decrypt("07140105191B06331B1617191212", "wuuwvuuvu"))) {
                        index = 0;
                    }
                    break;
                case -1354792126:
                    if (name.equals(NativeCipher.decrypt("141A19101C10", "wuwvuwwuu"))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    // nextBoolean throws IllegalStateException on any non-boolean token, including
                    // a JSON null.
                    obj0.patronsEnabled = in.nextBoolean();
                    break;
                case 1:
                    obj0.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    }).read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The unchecked cast holds only when T is BankingStabilityFeatureConfig.
        return (T) obj0;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingStabilityFeatureConfig obj0 = (HighConfigResp.BankingStabilityFeatureConfig) value;
        out.beginObject();
        out.name(NativeCipher.decrypt("06160207181904301B17151A1013", "vwvuwwwuu")).value(obj0.patronsEnabled);
        // The name is written first so that the nested adapter's output becomes this key's value.
        out.name(NativeCipher.decrypt("14191B131C11", "wvuuuvwvw"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, obj0.config);
        out.endObject();
    }
}
