/*
 * Converts HighConfigResp.BankingLoginConfig to and from JSON without reflection. read maps each
 * incoming key to one of six field indexes through a hash switch confirmed by an equals check,
 * then reads the value with the type-specific reader call. write emits the same six fields in a
 * fixed order. The nested config value goes through the Gson adapter for
 * BaseConfigResp.ConfigVersionInfo in both directions.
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

public class NoReflectBankingLoginConfig87238106a94a1b1487b4f1f3fed30fa9TypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Needed only for the nested config adapter lookup. It must be set before that key is read and
     * before any non-null write.
     */
    public Gson gson;

    public NoReflectBankingLoginConfig87238106a94a1b1487b4f1f3fed30fa9TypeAdapter(Gson gson) {
        super();
        this.gson = gson;
    }

    /**
     * beginObject runs first with no null check, so the input must open with an object. Keys that
     * are absent leave constructor defaults in place, and a repeated key overwrites the earlier
     * value.
     */
    @Override
    public T read(JsonReader reader) throws IOException {
        reader.beginObject();
        HighConfigResp.BankingLoginConfig bankingLoginConfig = new HighConfigResp.BankingLoginConfig();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys are matched by hash first, then by the decoded name
            int index = -1;
            // Example: a key hashing to 1462448896 that equals its expected string gets index 0,
            // so its value is read with nextBoolean into asyncReqAfterLoginEnable. A name with a
            // colliding hash but different text keeps index -1.
            switch (name.hashCode()) {
                case -1864123519:
                    if (name.equals(NativeCipher.applyKey("1A170D2A100E02101B1313112A061305061C18182A011C1B13", "wvuuuvvuu"))) {
                        index = 3;
                    }
                    break;
                case -1699011926:
                    if (name.equals(NativeCipher.applyKey("18120510122A051F192A1B18101E1B2A131914151B12", "uwwwwuuvw"))) {
                        index = 2;
                    }
                    break;
                case -1354792126:
                    if (name.equals(NativeCipher.applyKey("151A19111C10", "vuwwuwuww"))) {
                        index = 4;
                    }
                    break;
                case 360199011:
                    if (name.equals(NativeCipher.applyKey("191A121A000128171B1007012A141D1217132A011C1810", "uuuuuuwvw"))) {
                        index = 1;
                    }
                    break;
                case 1357733329:
                    if (name.equals(NativeCipher.applyKey("18140F2A051305041E1A1B28011F1B13", "uuwuvvvww"))) {
                        index = 5;
                    }
                    break;
                case 1462448896:
                    if (name.equals(NativeCipher.applyKey("16050F1B1529051306281710011304281A18101F182A131816141B12", "wvvuvvwvw"))) {
                        index = 0;
                    }
                    break;
                default:
                    break;
            }
            // Index 1 (waitTime), index 3 (maxExtendedLoginTime) and index 5 (maxLoginTime) all
            // use nextLong, so a fractional number such as 1.5 there throws NumberFormatException.
            switch (index) {
                case 0:
                    bankingLoginConfig.asyncReqAfterLoginEnable = reader.nextBoolean();
                    break;
                case 1:
                    bankingLoginConfig.waitTime = reader.nextLong();
                    break;
                case 2:
                    bankingLoginConfig.mergePinLoginEnable = reader.nextBoolean();
                    break;
                case 3:
                    bankingLoginConfig.maxExtendedLoginTime = reader.nextLong();
                    break;
                case 4:
                    // The nested adapter reads the complete config value and returns with the
                    // reader positioned on the next key.
                    TypeToken<BaseConfigResp.ConfigVersionInfo> typeToken = new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    };
                    bankingLoginConfig.config = gson.getAdapter(typeToken).read(reader);
                    break;
                case 5:
                    bankingLoginConfig.maxLoginTime = reader.nextLong();
                    break;

                default:
                    // Unmatched keys are skipped whole, including any nested structure, so later
                    // keys are still read correctly.
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Unchecked cast: the object is always a BankingLoginConfig, and a mismatched T only fails
        // where the caller uses it.
        return (T) bankingLoginConfig;
    }

    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // Any non-null value that is not a BankingLoginConfig throws ClassCastException here,
        // before any output.
        HighConfigResp.BankingLoginConfig bankingLoginConfig = (HighConfigResp.BankingLoginConfig) value;
        writer.beginObject();
        writer.name(NativeCipher.applyKey("17050E181629051206291711021004281B18111F1929101816151B13", "vvwvuvwww")).value(bankingLoginConfig.asyncReqAfterLoginEnable);
        writer.name(NativeCipher.applyKey("191A111900022A141A10070229141E1014122A011F1B10", "uuvvuvuuv")).value(bankingLoginConfig.waitTime);
        writer.name(NativeCipher.applyKey("1B1004111329051C18291919111F182A101817171A13", "vuvvvvuuv")).value(bankingLoginConfig.mergePinLoginEnable);
        writer.name(NativeCipher.applyKey("1A160D28120E02121913121128041305041E18192A031E1B13", "wwuwwvvww")).value(bankingLoginConfig.maxExtendedLoginTime);
        // The value for this name comes from the nested adapter on the next statement. JsonWriter
        // needs exactly one value after a name, so the two calls must stay adjacent.
        writer.name(NativeCipher.applyKey("151819111F11", "vwwwvvvwv"));
        TypeToken<BaseConfigResp.ConfigVersionInfo> typeToken = new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        };
        gson.getAdapter(typeToken).write(writer, bankingLoginConfig.config);
        // maxLoginTime is written after config, so write's key order differs from read's index
        // order. read does not depend on key order.
        writer.name(NativeCipher.applyKey("1A170D2A051306051C18182A011F1B10", "wvuuvvuvu")).value(bankingLoginConfig.maxLoginTime);
        writer.endObject();
    }
}
