/*
 * Reads and writes HighConfigResp.BankingSentryOptionsConfig as a JSON object without reflection,
 * covering a boolean OkHttpEnable and a nested ConfigVersionInfo config. read maps each key to a
 * slot through its hash and an exact match against a decrypted name, then fills that field or
 * skips the value. write emits config first and OkHttpEnable second, with key text decrypted on
 * each call.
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

public class NoReflectBankingSentryOptionsConfigb6151759f4f0d6d39bc89f283b050125TypeAdapter<T> extends TypeAdapter<T> {
    /**
     * The shared Gson instance that read and write use to look up the ConfigVersionInfo adapter.
     */
    public Gson gson;

    public NoReflectBankingSentryOptionsConfigb6151759f4f0d6d39bc89f283b050125TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.BankingSentryOptionsConfig obj0 = new HighConfigResp.BankingSentryOptionsConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // Field names are stored encrypted; the hash selects the candidate before it is decrypted.
            int index = -1;
            // Slot 1 belongs to OkHttpEnable and slot 0 to config, so the slot numbers do not
            // follow field order. A key matching neither case stays at -1 and is skipped.
            switch (name.hashCode()) {
                case -208578970:
                    if (name.equals(NativeCipher.decrypt("181E1F01020628131B16171B1012", "wuwuvvwvu"))) {
                        index = 1;
                    }
                    break;
                case -1354792126:
                    if (name.equals(NativeCipher.decrypt("141918111E11", "wvvwwvvwu"))) {
                        index = 0;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 1:
                    // A non-boolean token, null included, makes nextBoolean throw
                    // IllegalStateException.
                    obj0.OkHttpEnable = in.nextBoolean();
                    break;
                case 0:
                    obj0.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    }).read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The unchecked cast holds only when T is BankingSentryOptionsConfig.
        return (T) obj0;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingSentryOptionsConfig obj0 = (HighConfigResp.BankingSentryOptionsConfig) value;
        out.beginObject();
        // The name is written before the nested adapter runs, so that adapter's output becomes
        // this key's value.
        out.name(NativeCipher.decrypt("141818111E11", "wwvwwvwwv"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, obj0.config);
        out.name(NativeCipher.decrypt("1A1D1E0101062A121B14141A1011", "uvvuuvuwu")).value(obj0.OkHttpEnable);
        out.endObject();
    }
}
