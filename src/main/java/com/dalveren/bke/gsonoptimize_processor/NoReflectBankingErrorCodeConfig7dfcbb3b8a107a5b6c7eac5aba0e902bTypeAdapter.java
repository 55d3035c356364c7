/*
 * Maps HighConfigResp.BankingErrorCodeConfig to and from a JSON object with seven keys. They hold
 * one string, a string array, several error-code map types, an array of CustomizedMsgMap and the
 * ConfigVersionInfo. read matches each key to an index by hash and string comparison, then reads
 * that field directly or through the Gson adapter for its type, and skips unmatched keys. write is
 * the reverse pass: it writes all seven keys in a fixed order and delegates every nested value to
 * adapters from the stored Gson.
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

@SuppressWarnings("unchecked")
public class NoReflectBankingErrorCodeConfig7dfcbb3b8a107a5b6c7eac5aba0e902bTypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Provides every nested adapter. Each read or write of a map, array or config field calls
     * getAdapter on it, and Gson reuses the adapter it already built for a type.
     */
    public Gson gson;

    public NoReflectBankingErrorCodeConfig7dfcbb3b8a107a5b6c7eac5aba0e902bTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        reader.beginObject();
        HighConfigResp.BankingErrorCodeConfig value = new HighConfigResp.BankingErrorCodeConfig();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // Field names are matched by hash first, then against the decoded name.
            int index = -1;
            // The hash cases are listed by hash value, not by field, so the index each case sets
            // does not follow case order. For example, the case -1354792126 sets 5, which the
            // second switch maps to config.
            switch (nextName.hashCode()) {
                case -2113817534:
                    if (nextName.equals(NativeCipher.applyKey("1718011C1105140011", "vvuuwwuuu"))) {
                        index = 0;
                    }
                    break;
                case -1536016805:
                    if (nextName.equals(NativeCipher.applyKey("1419021C13071403133414021C1A1B06", "uwvuuuuvw"))) {
                        index = 2;
                    }
                    break;
                case -1354792126:
                    if (nextName.equals(NativeCipher.applyKey("151A1B101F12", "vuuvvuuuv"))) {
                        index = 5;
                    }
                    break;
                case -621562731:
                    if (nextName.equals(NativeCipher.applyKey("02181C131B2A111E1310281204071A07281619131229181405", "vwwvuuuwu"))) {
                        index = 3;
                    }
                    break;
                case -377426847:
                    if (nextName.equals(NativeCipher.applyKey("130504190529161A1113281B1707", "vwvvwvuuu"))) {
                        index = 6;
                    }
                    break;
                case 385201421:
                    if (nextName.equals(NativeCipher.applyKey("141F0C29120705190729151912122A1A1705", "vvvvwuwvu"))) {
                        index = 1;
                    }
                    break;
                case 1438449818:
                    if (nextName.equals(NativeCipher.applyKey("16020401191B1E0D1211281A0611291B1E0401", "uwwuvvwww"))) {
                        index = 4;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0: {
                    // nextString accepts a JSON string or a bare number, returning the number's
                    // text. It throws IllegalStateException on JSON null or on an object or array.
                    value.antifraud = reader.nextString();
                    break;
                }
                case 1: {
                    value.biz_error_code_map = gson.<HighConfigResp.BizErrorCodeMap>getAdapter(new TypeToken<HighConfigResp.BizErrorCodeMap>() {
                    }).read(reader);
                    break;
                }
                case 2: {
                    // The delegated adapter reads the whole array, leaving the reader just past
                    // the closing bracket and ready for the next key.
                    value.antifraudActions = gson.<String[]>getAdapter(new TypeToken<String[]>() {
                    }).read(reader);
                    break;
                }
                case 3: {
                    value.token_diff_error_code_map = gson.<HighConfigResp.TokenDiffErrorCodeMap>getAdapter(new TypeToken<HighConfigResp.TokenDiffErrorCodeMap>() {
                    }).read(reader);
                    break;
                }
                case 4: {
                    // The declared type is an array of CustomizedMsgMap, so the JSON value is
                    // expected to be an array of objects, each handed to the adapter Gson has for
                    // CustomizedMsgMap.
                    value.customized_msg_map = gson.<HighConfigResp.CustomizedMsgMap[]>getAdapter(new TypeToken<HighConfigResp.CustomizedMsgMap[]>() {
                    }).read(reader);
                    break;
                }
                case 5: {
                    value.config = gson.<BaseConfigResp.ConfigVersionInfo>getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    }).read(reader);
                    break;
                }
                case 6: {
                    value.error_code_map = gson.<HighConfigResp.AuthErrorCodeMap>getAdapter(new TypeToken<HighConfigResp.AuthErrorCodeMap>() {
                    }).read(reader);
                    break;
                }
                default: {
                    // Skipping consumes the entire value, so an unknown key whose value is a large
                    // nested object still leaves the reader at the next key.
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
        // Any object that is not a BankingErrorCodeConfig throws ClassCastException here, before
        // anything is written.
        HighConfigResp.BankingErrorCodeConfig value = (HighConfigResp.BankingErrorCodeConfig) any;
        writer.beginObject();

        // A null antifraud goes through JsonWriter.nullValue, which keeps or drops the key
        // depending on the writer's serializeNulls setting.
        writer.name(NativeCipher.applyKey("141B011E1307160011", "uuuwuuwuu")).value(value.antifraud);
        writer.name(NativeCipher.applyKey("141F0C291204071A05291519121229181407", "vvvvwvuuw"));
        gson.<HighConfigResp.BizErrorCodeMap>getAdapter(new TypeToken<HighConfigResp.BizErrorCodeMap>() {
        }).write(writer, value.biz_error_code_map);
        writer.name(NativeCipher.applyKey("161B021F11041402113616021F181806", "wuvvwvuwu"));
        gson.<String[]>getAdapter(new TypeToken<String[]>() {
        }).write(writer, value.antifraudActions);
        writer.name(NativeCipher.applyKey("021A1E101929111C11102A10070519072A141911102A1A1705", "vuuuwvuuw"));
        gson.<HighConfigResp.TokenDiffErrorCodeMap>getAdapter(new TypeToken<HighConfigResp.TokenDiffErrorCodeMap>() {
        }).write(writer, value.token_diff_error_code_map);
        writer.name(NativeCipher.applyKey("14000402181B1E0D10132A1A0510291B1E0603", "wuwvwvwwu"));
        gson.<HighConfigResp.CustomizedMsgMap[]>getAdapter(new TypeToken<HighConfigResp.CustomizedMsgMap[]>() {
        }).write(writer, value.customized_msg_map);
        writer.name(NativeCipher.applyKey("141A19111C11", "wuwwuvwvu"));
        gson.<BaseConfigResp.ConfigVersionInfo>getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(writer, value.config);
        writer.name(NativeCipher.applyKey("100505190729151A1210281A1705", "uwwvuvvuv"));
        gson.<HighConfigResp.AuthErrorCodeMap>getAdapter(new TypeToken<HighConfigResp.AuthErrorCodeMap>() {
        }).write(writer, value.error_code_map);
        writer.endObject();
    }
}
