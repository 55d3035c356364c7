/*
 * Reads and writes HighConfigResp.BankingStartUpTaskMonitorConfig as a JSON object without
 * reflection, covering a boolean startUpTaskReportEnable and a nested ConfigVersionInfo config.
 * read turns each key into a slot through its hash and an exact match against a decrypted name,
 * then fills that field or skips the value. write emits the boolean first and config second, with
 * key text produced by NativeCipher.decrypt on each call.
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

public class NoReflectBankingStartUpTaskMonitorConfigabd9b5eac3fa8d5a77b5d2412314924dTypeAdapter<T> extends TypeAdapter<T> {
    /**
     * The shared Gson instance that supplies the ConfigVersionInfo adapter to both read and write.
     */
    public Gson gson;

    public NoReflectBankingStartUpTaskMonitorConfigabd9b5eac3fa8d5a77b5d2412314924dTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.BankingStartUpTaskMonitorConfig obj0 = new HighConfigResp.BankingStartUpTaskMonitorConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // Field names are stored encrypted; the hash selects the candidate before it is decrypted.
            int index = -1;
            // For example, a key hashing to -1281935690 that also equals the decrypted name gets
            // slot 0. Any other key, including a hash collision, stays at -1.
            switch (name.hashCode()) {
                case -1281935690:
                    if (name.equals(NativeCipher.decrypt("04021405020005280116051E2804100518070329101917171912", "wvuwvuuwu"))) {
                        index = 0;
                    }
                    break;
                case -1354792126:
                    if (name.equals(NativeCipher.decrypt("141818131F11", "wwvuvvwwv"))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    // A non-boolean token, null included, makes nextBoolean throw
                    // IllegalStateException.
                    obj0.startUpTaskReportEnable = in.nextBoolean();
                    break;
                case 1:
                    obj0.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    }).read(in);
                    break;
                default:
                    // skipValue consumes the whole value, nested content included, keeping the
                    // loop aligned on keys.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The unchecked cast is valid only when T is BankingStartUpTaskMonitorConfig.
        return (T) obj0;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // A value of any other class fails here with ClassCastException.
        HighConfigResp.BankingStartUpTaskMonitorConfig obj0 = (HighConfigResp.BankingStartUpTaskMonitorConfig) value;
        out.beginObject();
        out.name(NativeCipher.decrypt("04021704020206290116051D2904120619070329131817151A13", "wvvvvwvvu")).value(obj0.startUpTaskReportEnable);
        // The name is written before the nested adapter runs, so that adapter's output becomes the
        // value for this key.
        out.name(NativeCipher.decrypt("161A19131F10", "uuwuvwuuv"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, obj0.config);
        out.endObject();
    }
}
