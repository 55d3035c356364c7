/*
 * Maps HighConfigResp.BankingApmEventTrackerConfig to and from a JSON object, reading a long
 * reportScheduledTime, an int strategyType and an int reportQuota straight from the stream and
 * delegating config to the ConfigVersionInfo adapter in gson. A JSON null reads back as null, and
 * a null value writes JSON null. Read takes keys in any order and skips unmatched ones; write
 * emits all four in a fixed order.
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

public class NoReflectBankingApmEventTrackerConfigc0fe77ba5224737f9f5221f2a61d9787TypeAdapter<T> extends TypeAdapter<T> {


    public Gson gson;

    public NoReflectBankingApmEventTrackerConfigc0fe77ba5224737f9f5221f2a61d9787TypeAdapter(Gson gson) {

        this.gson = gson;

    }

    @Override
    public T read(JsonReader in) throws IOException {

        // Checking for NULL first lets a missing tracker config deserialize as null instead of
        // failing in beginObject.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        in.beginObject();
        // A fresh instance per call; keys absent from the JSON leave its constructor defaults in
        // place.
        HighConfigResp.BankingApmEventTrackerConfig mBankingApmEventTrackerConfig = new HighConfigResp.BankingApmEventTrackerConfig();
        while (in.hasNext()) {
            String keyName = in.nextName();
            // dispatch on the key's hash, then confirm against the decoded key name
            switch (keyName.hashCode()) {
                case -1552647254:
                    if (keyName.equals(NativeCipher.decode("0513071A05012904161F1313001B1029031C1A13", "wvwuwuvwu"))) {
                        // nextLong takes integral JSON numbers or numeric strings; a value like
                        // 2.5 throws NumberFormatException, and null throws IllegalStateException.
                        mBankingApmEventTrackerConfig.reportScheduledTime = in.nextLong();
                        continue;
                    }
                    break;
                case -965946234:
                    if (keyName.equals(NativeCipher.decode("050305170110120E2A020E0713", "vwwvuuuwu"))) {
                        mBankingApmEventTrackerConfig.strategyType = in.nextInt();
                        continue;
                    }
                    break;
                case 944258989:
                    if (keyName.equals(NativeCipher.decode("0712061904012907031A0317", "uwvvvuvvv"))) {
                        // Read with nextInt, so 3000000000 throws NumberFormatException even
                        // though that value fits in the long used for reportScheduledTime.
                        mBankingApmEventTrackerConfig.reportQuota = in.nextInt();
                        continue;
                    }
                    break;
                case -1354792126:
                    if (keyName.equals(NativeCipher.decode("161A19131C11", "uuwuuvvvv"))) {
                        mBankingApmEventTrackerConfig.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                        }).read(in);
                        continue;
                    }
                    break;
                default:
                    break;
            }
            // Discards the values of unmatched keys, including whole nested objects, so extra
            // fields do not break parsing.
            in.skipValue();

        }
        in.endObject();
        return (T) mBankingApmEventTrackerConfig;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {

        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingApmEventTrackerConfig mBankingApmEventTrackerConfig = (HighConfigResp.BankingApmEventTrackerConfig) value;
        out.beginObject();

        // Primitive fields are written with value() directly, so they appear in the output
        // whatever their value, zero included.
        out.name(NativeCipher.decode("0513061A05032806161F1312001B1228011C1A13", "wvvuwwwuu"))
                .value(mBankingApmEventTrackerConfig.reportScheduledTime);

        out.name(NativeCipher.decode("060107160113110C2A010C0512", "uuuwuvvuu"))
                .value(mBankingApmEventTrackerConfig.strategyType);

        out.name(NativeCipher.decode("0710051904022804031A0114", "uuuvvvwuv"))
                .value(mBankingApmEventTrackerConfig.reportQuota);

        out.name(NativeCipher.decode("141A18111E11", "wuvwwvvvw"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, mBankingApmEventTrackerConfig.config);
        out.endObject();
    }

}
