/*
 * Converts a HighConfigResp.BankingWebBridgeConfig to and from a JSON object without reflection.
 * Both members are nested, so read and write look up adapters through the shared Gson. One adapter
 * handles a Map<String, List<String>> host list and the other a BaseConfigResp.ConfigVersionInfo.
 * Member names are matched and written using keys from NativeCipher.applyKey, and unknown members
 * are skipped when reading.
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
import java.util.List;
import java.util.Map;

// JSON keys are stored encoded and decoded at runtime by NativeCipher.
@SuppressWarnings(value = "unchecked")
public class NoReflectBankingWebBridgeConfig0867017b181d0e98d2857c338fe3c352TypeAdapter<T> extends TypeAdapter<T> {

    /**
     * Every handled member is delegated through this instance, so it must be set before any read
     * or write.
     */
    public Gson gson;

    public NoReflectBankingWebBridgeConfig0867017b181d0e98d2857c338fe3c352TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.BankingWebBridgeConfig result = new HighConfigResp.BankingWebBridgeConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // The key is decoded again for each name. Unmatched names fall through to skipValue,
            // and a repeated key replaces the earlier value.
            if (name.equals(NativeCipher.applyKey("1F1A0401211F1E01123B1C0401", "wuwuvwwuw"))) {
                // The raw Map cast skips the generic check on assignment. For {"h":["a","b"]}, key
                // h maps to a two-element list.
                result.hostWhiteList = (Map) gson.getAdapter(new TypeToken<Map<String, List<String>>>(){}).read(in);
            } else if (name.equals(NativeCipher.applyKey("151918101C12", "vvvvuuvvu"))) {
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
        HighConfigResp.BankingWebBridgeConfig result = (HighConfigResp.BankingWebBridgeConfig)value;
        out.beginObject();
        // Each name is followed at once by its delegated write, which emits the matching value.
        out.name(NativeCipher.applyKey("1D1A0402221E1F0110391C0402", "uuwvuvvuu"));
        gson.getAdapter(new TypeToken<Map<String, List<String>>>(){}).write(out,result.hostWhiteList);
        out.name(NativeCipher.applyKey("161919111F12", "uvwwvuuvv"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>(){}).write(out,result.config);
        out.endObject();
    }
}
