/*
 * Converts HighConfigResp.BankingLogConfig to and from JSON field by field for Gson. read walks
 * the object's keys one at a time and turns each key into a field index. It does this with a
 * switch on the key's hash code and an equals check against a NativeCipher.applyKey result. It
 * then reads the value with the reader call that matches that field's type. write emits the nine
 * fields in a fixed order, under names also produced by NativeCipher.applyKey. In both directions
 * the nested config value is handed to the adapter that the stored Gson supplies for
 * BaseConfigResp.ConfigVersionInfo.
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

public class NoReflectBankingLogConfig09f26565aca2b359bdcef18e9815747dTypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Used only to look up the adapter for the nested config value, so it must be non-null before
     * read meets that key and before any non-null write.
     */
    public Gson gson;

    public NoReflectBankingLogConfig09f26565aca2b359bdcef18e9815747dTypeAdapter(Gson gson) {
        super();
        this.gson = gson;
    }

    /**
     * The reader must be positioned at the start of a JSON object, because beginObject throws on
     * any other token, a JSON null included. A key missing from the input leaves its field as the
     * no-argument constructor set it. A key that appears twice keeps its last value.
     */
    @Override
    public T read(JsonReader reader) throws IOException {
        reader.beginObject();
        HighConfigResp.BankingLogConfig bankingLogConfig = new HighConfigResp.BankingLogConfig();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys are matched by hash first, then by the decoded name
            int index = -1;
            // The equals check inside a case rejects a different name that happens to share the
            // hash, so that name keeps index -1. Example: a key hashing to 694001057 that equals
            // its expected string sets index 3, and its value is then read as a long into
            // maxUploadFileSize.
            switch (name.hashCode()) {
                case -1986327886:
                    if (name.equals(NativeCipher.applyKey("011D0513041E191B132A0D1B191029121E052A061E0C12", "uuwvwvvww"))) {
                        index = 1;
                    }
                    break;
                case -1354792126:
                    if (name.equals(NativeCipher.applyKey("161819101E10", "uwwvwwuuv"))) {
                        index = 7;
                    }
                    break;
                case -1181408277:
                    if (name.equals(NativeCipher.applyKey("1B140E290F1A181129121C0429041F0D13", "vuvvwvwvv"))) {
                        index = 0;
                    }
                    break;
                case -23057995:
                    if (name.equals(NativeCipher.applyKey("1B10121128151F13161E2A14141929111A00061D", "uuwuwvwvu"))) {
                        index = 2;
                    }
                    break;
                case 134393613:
                    if (name.equals(NativeCipher.applyKey("1F0622061A1A17133403071804172F1F0726031614130506", "vuwvvuvwu"))) {
                        index = 4;
                    }
                    break;
                case 694001057:
                    if (name.equals(NativeCipher.applyKey("1A170D2A02051B1A161329131C1B1028061E0D13", "wvuuwuwuw"))) {
                        index = 3;
                    }
                    break;
                case 1096407600:
                    if (name.equals(NativeCipher.applyKey("261510191325041E19071F010E", "uvuwvuvwv"))) {
                        index = 8;
                    }
                    break;
                case 1754590289:
                    if (name.equals(NativeCipher.applyKey("1B1210122A151F12141E2818131819050E281401141F19", "uwuvuvwww"))) {
                        index = 5;
                    }
                    break;
                case 1995731616:
                    if (name.equals(NativeCipher.applyKey("191A10391200131B", "uuwuwvvwv"))) {
                        index = 6;
                    }
                    break;
                default:
                    break;
            }
            // Each index calls the reader method for its field's type. A value of the wrong JSON
            // kind, such as a string where nextBoolean is expected, therefore throws instead of
            // being skipped.
            switch (index) {
                case 0:
                    bankingLogConfig.maxXlogDirSize = reader.nextLong();
                    break;
                case 1:
                    bankingLogConfig.thresholdXlogDirSize = reader.nextLong();
                    break;
                case 2:
                    bankingLogConfig.needCheckCanFlush = reader.nextBoolean();
                    break;
                case 3:
                    bankingLogConfig.maxUploadFileSize = reader.nextLong();
                    break;
                case 4:
                    bankingLogConfig.isUploadAuroraZipSuccess = reader.nextBoolean();
                    break;
                case 5:
                    // needCheckMemoryAvail is read as an int rather than a boolean. A value like
                    // 2.5, or one outside int range, makes nextInt throw NumberFormatException.
                    bankingLogConfig.needCheckMemoryAvail = reader.nextInt();
                    break;
                case 6:
                    bankingLogConfig.logLevel = reader.nextInt();
                    break;
                case 7:
                    // The anonymous subclass keeps the full generic type so Gson can return the
                    // matching adapter. That adapter consumes the whole nested value, which leaves
                    // the reader on the next key.
                    TypeToken<BaseConfigResp.ConfigVersionInfo> typeToken = new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    };
                    bankingLogConfig.config = gson.getAdapter(typeToken).read(reader);
                    break;
                case 8:
                    bankingLogConfig.scenePriority = reader.nextString();
                    break;

                default:
                    // Unknown keys land here, and so do keys whose hash matched but whose name did
                    // not. skipValue consumes the entire value, nested objects and arrays
                    // included, which keeps the loop aligned on the next name.
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Unchecked cast. Because of erasure, a caller whose T is not BankingLogConfig or a
        // supertype gets the ClassCastException where it uses the result, not here.
        return (T) bankingLogConfig;
    }

    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        // A null value becomes a bare JSON null and no keys are written.
        if (value == null) {
            writer.nullValue();
            return;
        }
        // A non-null value of any other class fails here with ClassCastException before anything
        // reaches the writer.
        HighConfigResp.BankingLogConfig bankingLogConfig = (HighConfigResp.BankingLogConfig) value;
        writer.beginObject();
        // Keys go out in a fixed order that need not follow the index numbers read uses, and read
        // accepts keys in any order.
        writer.name(NativeCipher.applyKey("1B160F290D1A19102A121E0529061F0C12", "vwwvuvvwu")).value(bankingLogConfig.maxXlogDirSize);
        writer.name(NativeCipher.applyKey("031D0510061D1A1B13280D1B1A122A111E0528061E0F10", "wuwuuuuww")).value(bankingLogConfig.thresholdXlogDirSize);
        writer.name(NativeCipher.applyKey("1B10131128141F12141E2A15141928111B02061D", "uuvuwwwww")).value(bankingLogConfig.needCheckCanFlush);
        writer.name(NativeCipher.applyKey("18170F2803061B1A171129111E1A1328061F0F13", "uvwwvvwuv")).value(bankingLogConfig.maxUploadFileSize);
        writer.name(NativeCipher.applyKey("1C0623071A1A17133700071905172F1F0725001615120506", "uuvwvuvwv")).value(bankingLogConfig.isUploadAuroraZipSuccess);
        writer.name(NativeCipher.applyKey("1B1310132A151E12161E2918121819040E2A1400141E19", "uvuwuvvwu")).value(bankingLogConfig.needCheckMemoryAvail);
        writer.name(NativeCipher.applyKey("1A19123B1303121B", "vvuwvuwww")).value(bankingLogConfig.logLevel);
        // name is called on its own because the nested adapter writes the value. JsonWriter
        // expects exactly one value after each name, so nothing may be written between this line
        // and the adapter call.
        writer.name(NativeCipher.applyKey("151A1B111F12", "vuuwvuwuv"));
        TypeToken<BaseConfigResp.ConfigVersionInfo> typeToken = new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        };
        gson.getAdapter(typeToken).write(writer, bankingLogConfig.config);
        writer.name(NativeCipher.applyKey("241413181226051E18051E020F", "wwvvwvwww")).value(bankingLogConfig.scenePriority);
        writer.endObject();
    }
}
