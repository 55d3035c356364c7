/*
 * Serializes HighConfigResp.BankingEventCenterConfig, which mixes int, long and boolean settings
 * with a list of strings and the nested ConfigVersionInfo. read resolves each key to an index
 * through a hash switch and string check. It reads primitives straight from the JsonReader,
 * delegates the list and config to Gson adapters, and skips any other key. write emits all seven
 * keys in one fixed order.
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

@SuppressWarnings("unchecked")
public class NoReflectBankingEventCenterConfig3562297ccc44a86a37049e4902ff2258TypeAdapter<T> extends TypeAdapter<T> {
    public Gson gson;

    public NoReflectBankingEventCenterConfig3562297ccc44a86a37049e4902ff2258TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        // The new instance is filled only for keys that are present; absent keys keep the values
        // it was constructed with.
        reader.beginObject();
        HighConfigResp.BankingEventCenterConfig value = new HighConfigResp.BankingEventCenterConfig();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // Field names are matched by hash first, then against the decoded name.
            int index = -1;
            switch (nextName.hashCode()) {
                case -1354792126:
                    if (nextName.equals(NativeCipher.applyKey("141918131F12", "wvvuvuuuw"))) {
                        index = 5;
                    }
                    break;
                case -712829549:
                    if (nextName.equals(NativeCipher.applyKey("1303121B03291413180210052A051303040F291618001902", "vuwuwvwvv"))) {
                        index = 0;
                    }
                    break;
                case -712212985:
                    if (nextName.equals(NativeCipher.applyKey("13031319022A16131802100428041001040F2911131B170C", "vuvwvuuvv"))) {
                        index = 6;
                    }
                    break;
                case -606059323:
                    if (nextName.equals(NativeCipher.applyKey("10031218032816121B011005290512051807012A141902190128191C181E02", "uuwvwwuwu"))) {
                        index = 3;
                    }
                    break;
                case 242969544:
                    if (nextName.equals(NativeCipher.applyKey("13001219032A14121B02130528121B16151913", "vvwwwuwwu"))) {
                        index = 4;
                    }
                    break;
                case 1347070994:
                    if (nextName.equals(NativeCipher.applyKey("13011319032914131B02120428031F1A132A1F1902120500161A", "vwvwwvwvu"))) {
                        index = 1;
                    }
                    break;
                case 1753784129:
                    if (nextName.equals(NativeCipher.applyKey("10011019032A161019011207281E121B1A05102801161006", "uwuwwuuuw"))) {
                        index = 2;
                    }
                    break;
                default:
                    break;
            }
            // Indexes 0 to 6 each name one field. A key whose hash matched but whose text did not
            // keeps index -1 and is skipped.
            switch (index) {
                case 0: {
                    value.eventCenterRetryCount = reader.nextInt();
                    break;
                }
                case 1: {
                    // nextLong reads values beyond int range, so 5000000000 is kept as
                    // 5000000000L. A fractional value such as 2.5 throws NumberFormatException.
                    value.eventCenterTimeInterval = reader.nextLong();
                    break;
                }
                case 2: {
                    // The anonymous TypeToken subclass keeps the String element type at runtime,
                    // so Gson picks a collection adapter that reads each element as a String.
                    value.eventCenterIgnoredTAGList = gson.<List<String>>getAdapter(new TypeToken<List<String>>() {
                    }).read(reader);
                    break;
                }
                case 3: {
                    value.eventCenterReportCountLimit = reader.nextInt();
                    break;
                }
                case 4: {
                    // nextBoolean takes only JSON true or false; a quoted "true" or a number
                    // throws IllegalStateException.
                    value.eventCenterEnable = reader.nextBoolean();
                    break;
                }
                case 5: {
                    value.config = gson.<BaseConfigResp.ConfigVersionInfo>getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    }).read(reader);
                    break;
                }
                case 6: {
                    value.eventCenterRetryDelay = reader.nextLong();
                    break;
                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        reader.endObject();
        return (T) value;
    }

    @Override
    public void write(JsonWriter writer, T any) throws IOException {
        if (any == null) {
            writer.nullValue();
            return;
        }
        // The cast throws ClassCastException for any other type before the object is opened, so no
        // partial JSON is written.
        HighConfigResp.BankingEventCenterConfig value = (HighConfigResp.BankingEventCenterConfig) any;
        writer.beginObject();

        // Primitive fields are written with JsonWriter.value, whose long and boolean overloads
        // output bare numbers and true or false.
        writer.name(NativeCipher.applyKey("10011318022A15121B01120429041002050C2A1419031801", "uwvvvuvwu")).value(value.eventCenterRetryCount);
        writer.name(NativeCipher.applyKey("13011018032915121B02120729031F1B122A1F1901130500171B", "vwuvwvvwu")).value(value.eventCenterTimeInterval);
        // The list is written as a JSON array through the same List<String> adapter that read
        // uses, so both directions handle elements the same way.
        writer.name(NativeCipher.applyKey("10011319032916101B011204281E111B1A07102802161005", "uwvwwvuuu"));
        gson.<List<String>>getAdapter(new TypeToken<List<String>>() {
        }).write(writer, value.eventCenterIgnoredTAGList);
        writer.name(NativeCipher.applyKey("12011319012A14101B031204280710071A0703281518001B032A191E1A1F03", "wwvwuuwuu")).value(value.eventCenterReportCountLimit);
        writer.name(NativeCipher.applyKey("10001319032816101901130428121914171B10", "uvvwwwuuw")).value(value.eventCenterEnable);
        writer.name(NativeCipher.applyKey("141819131E12", "wwwuwuvww"));
        gson.<BaseConfigResp.ConfigVersionInfo>getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(writer, value.config);
        // The order of keys in the output is fixed by these calls and does not depend on the order
        // the keys had when read.
        writer.name(NativeCipher.applyKey("12001319022A14131B03130428041003040C2812131B170C", "wvvwvuwvu")).value(value.eventCenterRetryDelay);
        writer.endObject();
    }
}
