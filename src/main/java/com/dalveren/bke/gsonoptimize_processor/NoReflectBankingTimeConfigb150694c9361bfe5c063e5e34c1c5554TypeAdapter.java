/*
 * Converts a HighConfigResp.BankingTimeConfig to and from a JSON object without reflection. read
 * streams the object's members into a new instance, matching each member name against a key from
 * NativeCipher.applyKey. write emits the two integers itself and passes the nested config to the
 * adapter the shared Gson supplies for BaseConfigResp.ConfigVersionInfo.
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
public class NoReflectBankingTimeConfigb150694c9361bfe5c063e5e34c1c5554TypeAdapter<T> extends TypeAdapter<T> {

    /**
     * Nested adapters are looked up through this instance, so it must be non-null before a config
     * member is read or written.
     */
    public Gson gson;

    public NoReflectBankingTimeConfigb150694c9361bfe5c063e5e34c1c5554TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.BankingTimeConfig result = new HighConfigResp.BankingTimeConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // The key is rebuilt for each name read. A name matching no branch is skipped, a
            // member absent from the input keeps its constructor value, and a repeated key
            // overwrites the earlier value.
            if (name.equals(NativeCipher.applyKey("051302050F231E1813", "wvvwvwwuv"))) {
                // nextInt gives 3 for 3, 3.0 or "3", but throws on 3.5 or null.
                result.retryTime = in.nextInt();
            } else if (name.equals(NativeCipher.applyKey("051001040F341A001903", "wuuvvwuuw"))) {
                result.retryCount = in.nextInt();
            } else if (name.equals(NativeCipher.applyKey("151A19111F11", "vuwwvvvvw"))) {
                result.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>(){}).read(in);
            } else {
                in.skipValue();
            }
        }
        in.endObject();
        // The cast is unchecked, so a wrong T fails only where the caller uses the result.
        return (T) result;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingTimeConfig result = (HighConfigResp.BankingTimeConfig)value;
        out.beginObject();
        out.name(NativeCipher.applyKey("051001070C231E1B10", "wuuuuwwvu")).value(result.retryTime);
        out.name(NativeCipher.applyKey("051302050C3519021803", "wvvwuvvwv")).value(result.retryCount);
        // The name must come before the delegated write, which supplies its value.
        out.name(NativeCipher.applyKey("141819101C12", "wwwvuuvuw"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>(){}).write(out,result.config);
        out.endObject();
    }
}
