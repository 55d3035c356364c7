/*
 * Converts a HighConfigResp.BankingUploadContactConfig to and from a JSON object without
 * reflection. Member names are compared with keys produced by NativeCipher.applyKey. interval and
 * enable are read and written directly, and config goes through the shared Gson's adapter for
 * BaseConfigResp.ConfigVersionInfo. read accepts members in any order, while write emits enable,
 * interval, config.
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
public class NoReflectBankingUploadContactConfigf0f113d21c96138f674c2e5d3eb9134cTypeAdapter<T> extends TypeAdapter<T> {

    /**
     * It must be non-null whenever a config member is read or written, because the nested adapter
     * comes from it.
     */
    public Gson gson;

    public NoReflectBankingUploadContactConfigf0f113d21c96138f674c2e5d3eb9134cTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.BankingUploadContactConfig result = new HighConfigResp.BankingUploadContactConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // Names that match no branch are skipped. A key seen twice overwrites the first value,
            // and unseen members keep constructor defaults.
            if (name.equals(NativeCipher.applyKey("1E1803130500141A", "wvwvwvuvu"))) {
                // nextInt turns 30.0 or "30" into 30 and rejects 30.5 with NumberFormatException.
                result.interval = in.nextInt();
            } else if (name.equals(NativeCipher.applyKey("101B17141B13", "uuvvwvwvu"))) {
                // A quoted "true" or a null is rejected with IllegalStateException.
                result.enable = in.nextBoolean();
            } else if (name.equals(NativeCipher.applyKey("141919131F11", "wvwuvvuvv"))) {
                result.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>(){}).read(in);
            } else {
                in.skipValue();
            }
        }
        in.endObject();
        // Unchecked because T is erased; a caller expecting another type gets ClassCastException
        // at its use site.
        return (T) result;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingUploadContactConfig result = (HighConfigResp.BankingUploadContactConfig)value;
        out.beginObject();
        out.name(NativeCipher.applyKey("121916151910", "wwwwuuwvw")).value(result.enable);
        out.name(NativeCipher.applyKey("1E1803120403141A", "wvwwvuuvu")).value(result.interval);
        // The delegated adapter supplies the value for this name, so it must follow immediately.
        out.name(NativeCipher.applyKey("151818111E11", "vwvwwvvwv"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>(){}).write(out,result.config);
        out.endObject();
    }
}
