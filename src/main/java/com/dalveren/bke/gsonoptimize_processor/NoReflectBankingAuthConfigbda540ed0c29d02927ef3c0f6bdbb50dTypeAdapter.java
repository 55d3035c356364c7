/*
 * Maps HighConfigResp.BankingAuthConfig to and from a JSON object holding four boolean flags and a
 * ConfigVersionInfo. Flags are read with nextBoolean and written with value(), while config goes
 * through the adapter obtained from gson. Read matches each key by hash and then by decoded name,
 * skipping the rest; write emits all five keys in a fixed order.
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

public class NoReflectBankingAuthConfigbda540ed0c29d02927ef3c0f6bdbb50dTypeAdapter<T> extends TypeAdapter<T> {


    /**
     * Used only to fetch the ConfigVersionInfo adapter; the boolean flags never touch it.
     */
    public Gson gson;

    public NoReflectBankingAuthConfigbda540ed0c29d02927ef3c0f6bdbb50dTypeAdapter(Gson gson) {

        this.gson = gson;

    }

    @Override
    public T read(JsonReader in) throws IOException {

        // A JSON null maps to a null result rather than to an object with default flags.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        in.beginObject();
        HighConfigResp.BankingAuthConfig mBankingAuthConfig = new HighConfigResp.BankingAuthConfig();
        while (in.hasNext()) {
            String keyName = in.nextName();
            // dispatch on the key's hash, then confirm against the decoded key name
            switch (keyName.hashCode()) {
                case 1274647944:
                    if (keyName.equals(NativeCipher.decode("1C063806101B261E1B391A101F1B", "uuwvuuvwu"))) {
                        // nextBoolean accepts only the literals true and false; the string "true",
                        // a number such as 1, or null each throw IllegalStateException.
                        mBankingAuthConfig.isOpenPinLogin = in.nextBoolean();
                        continue;
                    }
                    break;
                case 18858095:
                    if (keyName.equals(NativeCipher.decode("1E053A051318371F191A1301071F1506", "wvuuvvuvv"))) {
                        mBankingAuthConfig.isOpenBiometrics = in.nextBoolean();
                        continue;
                    }
                    break;
                case -1204181056:
                    if (keyName.equals(NativeCipher.decode("1E043A061018261F18071210351A181B121403", "wwuvuvuww"))) {
                        mBankingAuthConfig.isOpenShopeeConnect = in.nextBoolean();
                        continue;
                    }
                    break;
                case -1354792126:
                    if (keyName.equals(NativeCipher.decode("16181B101F10", "uwuvvwuvw"))) {
                        // The nested config is parsed entirely by gson's ConfigVersionInfo
                        // adapter, which must leave the reader just past the value for the loop to
                        // continue.
                        mBankingAuthConfig.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                        }).read(in);
                        continue;
                    }
                    break;
                case -590124772:
                    if (keyName.equals(NativeCipher.decode("1C063A07101920121730070718072512071A0701", "uuuwuwwwu"))) {
                        mBankingAuthConfig.isOpenWebErrorReport = in.nextBoolean();
                        continue;
                    }
                    break;
                default:
                    break;
            }
            // Values of unmatched keys are discarded, so a flag whose key is absent or does not
            // match stays at its constructor default.
            in.skipValue();

        }
        in.endObject();
        return (T) mBankingAuthConfig;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {

        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingAuthConfig mBankingAuthConfig = (HighConfigResp.BankingAuthConfig) value;
        out.beginObject();

        out.name(NativeCipher.decode("1C0439061019261F183918111F1B", "uwvvuwvvv"))
                .value(mBankingAuthConfig.isOpenPinLogin);

        out.name(NativeCipher.decode("1E053807101B371E181A1303051C1606", "wvwwuuuww"))
                .value(mBankingAuthConfig.isOpenBiometrics);

        out.name(NativeCipher.decode("1F043A061219241F1A06121035181919121602", "vwuvwwwwu"))
                .value(mBankingAuthConfig.isOpenShopeeConnect);

        out.name(NativeCipher.decode("15181B131F11", "vwuuvvuvw"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, mBankingAuthConfig.config);

        // Written after config, matching the case order in read; output key order does not matter
        // to read, which accepts keys in any order.
        out.name(NativeCipher.decode("1C053A0610192113153004071907251306180702", "uvuvuwvvw"))
                .value(mBankingAuthConfig.isOpenWebErrorReport);
        out.endObject();
    }

}
