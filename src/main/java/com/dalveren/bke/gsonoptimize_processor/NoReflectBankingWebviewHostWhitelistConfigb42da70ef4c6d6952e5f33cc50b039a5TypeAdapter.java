/*
 * Converts a HighConfigResp.BankingWebviewHostWhitelistConfig to and from a JSON object without
 * reflection. read matches member names against NativeCipher.applyKey results. It reads the enable
 * flag as a boolean and delegates the whitelist array and config to Gson adapters for String[] and
 * BaseConfigResp.ConfigVersionInfo. write emits the array first, then the flag, then config. The
 * member order on input does not matter.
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
public class NoReflectBankingWebviewHostWhitelistConfigb42da70ef4c6d6952e5f33cc50b039a5TypeAdapter<T> extends TypeAdapter<T> {

    /**
     * Needed for the array and config members; it must be set before either is read or written.
     */
    public Gson gson;

    public NoReflectBankingWebviewHostWhitelistConfigb42da70ef4c6d6952e5f33cc50b039a5TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.BankingWebviewHostWhitelistConfig result = new HighConfigResp.BankingWebviewHostWhitelistConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // Unmatched names are skipped, and members the input lacks keep their constructor
            // values.
            if (name.equals(NativeCipher.applyKey("121917171910211217211E13023D1A0503221F1E0210191C0503", "wwvuuuvwu"))) {
                // nextBoolean accepts only true or false; a string or null throws
                // IllegalStateException.
                result.enableWebViewHostWhitelist = in.nextBoolean();
            } else if (name.equals(NativeCipher.applyKey("011217231C10023F190503221D1C01101B1F0503340707140C", "vwuuuuuwv"))) {
                // For ["x","y"] the String[] adapter yields an array of length 2.
                result.webViewHostWhitelistArray = gson.getAdapter(new TypeToken<String[]>(){}).read(in);
            } else if (name.equals(NativeCipher.applyKey("161919101F10", "uvwvvwwuv"))) {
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
        HighConfigResp.BankingWebviewHostWhitelistConfig result = (HighConfigResp.BankingWebviewHostWhitelistConfig)value;
        out.beginObject();
        out.name(NativeCipher.applyKey("001315201C10023E1A0402201E1C01101A1C0402360407140C", "wvwvuuuvu"));
        // This delegated write supplies the value for the name emitted just before it.
        gson.getAdapter(new TypeToken<String[]>(){}).write(out,result.webViewHostWhitelistArray);
        out.name(NativeCipher.applyKey("131814151B13211214201F10003F190503211E1F01121B1F0503", "vvuwwvvwv")).value(result.enableWebViewHostWhitelist);
        out.name(NativeCipher.applyKey("151A18101F10", "vuvvvwuuv"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>(){}).write(out,result.config);
        out.endObject();
    }
}
