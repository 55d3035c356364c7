package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

public class NoReflectBankingQrScanConfig8763d1888c196c8e583da49e1f1866e1TypeAdapter<T> extends TypeAdapter<T> {

    /**
     * Supplies the ConfigVersionInfo adapter used for the nested field in both directions.
     */
    public Gson gson;

    public NoReflectBankingQrScanConfig8763d1888c196c8e583da49e1f1866e1TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // beginObject throws IllegalStateException unless the current token is a JSON object, so a
        // JSON null cannot be read as this type here.
        in.beginObject();
        HighConfigResp.BankingQrScanConfig instance = new HighConfigResp.BankingQrScanConfig();
        while (in.hasNext()) {
            String key = in.nextName();
            // Match the name's hash first, then the decoded field name
            int fieldIndex = -1;
            // fieldIndex is set only when both the hash and the exact equals check match; any
            // other key leaves it at -1.
            switch (key.hashCode()) {
                case -1354792126:
                    if (key.equals(NativeCipher.applyKey("151819131C11", "vwwuuvvuw"))) {
                        fieldIndex = 0;
                    }
                    break;
                case 29211168:
                    if (key.equals(NativeCipher.applyKey("0705361913123A1A1225131E331916171A1312", "vwuvwwuvv"))) {
                        fieldIndex = 1;
                    }
                    break;
                case 1837266188:
                    if (key.equals(NativeCipher.applyKey("111A00191105141112301B16151A1211", "uuwwvwuuw"))) {
                        fieldIndex = 2;
                    }
                    break;
                default:
                    break;
            }
            // Index 0 is the nested config and 1 and 2 the booleans; the numbering differs from
            // the other adapters, so each switch must stay paired with its own hash switch.
            switch (fieldIndex) {
                case 0:
                    instance.config = gson.getAdapter(new com.google.gson.reflect.TypeToken<com.dalveren.bke.lib.config.net.BaseConfigResp.ConfigVersionInfo>() {
                    }).read(in);
                    break;
                case 1:
                    // Both boolean fields accept only JSON true or false; any other token throws
                    // IllegalStateException.
                    instance.qrCodeOldSdkEnabled = in.nextBoolean();
                    break;
                case 2:
                    instance.downgradeEnabled = in.nextBoolean();
                    break;
                default:
                    // Skipping the whole value keeps the reader positioned on the next member
                    // name.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Unchecked cast, valid only when T is BankingQrScanConfig; members missing from the input
        // keep the no-arg constructor's values.
        return (T) instance;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // A null value is written as a JSON null and no object is started.
        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingQrScanConfig instance = (HighConfigResp.BankingQrScanConfig) value;

        // All three members are always written, in this order: the nested config first, then the
        // two booleans.
        out.beginObject();
        out.name(NativeCipher.applyKey("141A18111C12", "wuvwuuuvw"));
        gson.getAdapter(new com.google.gson.reflect.TypeToken<com.dalveren.bke.lib.config.net.BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, instance.config);
        out.name(NativeCipher.applyKey("070534191213391B1125131C331817141B1012", "vwwvvvvwu"));
        out.value(instance.qrCodeOldSdkEnabled);
        out.name(NativeCipher.applyKey("131902181104141312321814141A1311", "wvuvvvuww"));
        out.value(instance.downgradeEnabled);

        out.endObject();
    }
}
