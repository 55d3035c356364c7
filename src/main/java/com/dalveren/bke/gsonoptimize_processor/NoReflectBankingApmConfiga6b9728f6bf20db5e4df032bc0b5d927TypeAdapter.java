/*
 * Maps HighConfigResp.BankingApmConfig to and from a JSON object field by field: a nested
 * BankingMemoryConfig, a numeric memoryOpenVersionCode and a ConfigVersionInfo. The two
 * object-valued fields are delegated to adapters fetched from gson, while the number is read and
 * written directly on the stream. Read dispatches keys by hash and then by decoded name; write
 * emits all three keys in a fixed order.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.apm.monitor.memory.BankingMemoryConfig;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

public class NoReflectBankingApmConfiga6b9728f6bf20db5e4df032bc0b5d927TypeAdapter<T> extends TypeAdapter<T> {


    /**
     * Shared by read and write to resolve the BankingMemoryConfig and ConfigVersionInfo adapters
     * on each call.
     */
    public Gson gson;

    public NoReflectBankingApmConfiga6b9728f6bf20db5e4df032bc0b5d927TypeAdapter(Gson gson) {

        this.gson = gson;

    }

    /**
     * Expects a JSON object or JSON null, which reads as null. Fields whose keys are missing keep their constructor values, and a
     * repeated key keeps the last value.
     */
    @Override
    public T read(JsonReader in) throws IOException {

        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        in.beginObject();
        HighConfigResp.BankingApmConfig mBankingApmConfig = new HighConfigResp.BankingApmConfig();
        while (in.hasNext()) {
            String keyName = in.nextName();
            // dispatch on the key's hash, then confirm against the decoded key name
            switch (keyName.hashCode()) {
                case 1924005863:
                    if (keyName.equals(NativeCipher.decode("17161B1D1F19102918101A1A040F2814191B131E12", "uwuvvwwvu"))) {
                        // Whatever adapter gson supplies for BankingMemoryConfig decides how the
                        // nested object is parsed, including a JSON null.
                        mBankingApmConfig.bankingMemoryConfig = gson.getAdapter(new TypeToken<BankingMemoryConfig>() {
                        }).read(in);
                        continue;
                    }
                    break;
                case 339572484:
                    if (keyName.equals(NativeCipher.decode(
                            "17141B1C1F19122A1A10181A050F281A05121B2A031204041C1A192A161A1313", "uuuwvwuuw"))) {
                        // nextInt also accepts a quoted integer such as "42", but throws
                        // NumberFormatException for 1.5 or 3000000000 and IllegalStateException
                        // for null, aborting the whole read.
                        mBankingApmConfig.memoryOpenVersionCode = in.nextInt();
                        continue;
                    }
                    break;
                case -1354792126:
                    if (keyName.equals(NativeCipher.decode("151919101C11", "vvwvuvuwv"))) {
                        mBankingApmConfig.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                        }).read(in);
                        continue;
                    }
                    break;
                default:
                    break;
            }
            // Reached for keys that matched no case or failed the equality check; their values are
            // discarded so the loop stays aligned on the next name.
            in.skipValue();

        }
        in.endObject();
        return (T) mBankingApmConfig;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {

        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingApmConfig mBankingApmConfig = (HighConfigResp.BankingApmConfig) value;
        out.beginObject();

        out.name(NativeCipher.decode("1416181C1C1B112818131A19050C2A15181B101E11", "vwvwuuvwu"));
        gson.getAdapter(new TypeToken<BankingMemoryConfig>() {
        }).write(out, mBankingApmConfig.bankingMemoryConfig);

        // The numeric field is written inline with value(), so it never goes through an adapter
        // and is always present in the output.
        out.name(NativeCipher.decode("1516191C1C1B122918121A18050C2A1A06101928011207061C191B2814181310", "wwwwuuuvu"))
                .value(mBankingApmConfig.memoryOpenVersionCode);

        out.name(NativeCipher.decode("161A19131F12", "uuwuvuwvu"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, mBankingApmConfig.config);
        out.endObject();
    }

}
