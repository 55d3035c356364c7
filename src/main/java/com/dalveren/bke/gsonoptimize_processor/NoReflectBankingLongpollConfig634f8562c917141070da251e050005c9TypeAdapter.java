/*
 * Converts HighConfigResp.BankingLongpollConfig to and from JSON by hand. read first turns a JSON
 * null into a null result, then maps each key to one of three indexes by hash and equals and reads
 * the matching value. write emits two int limits and the nested config object, which is delegated
 * to the Gson adapter for BaseConfigResp.ConfigVersionInfo.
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

public class NoReflectBankingLongpollConfig634f8562c917141070da251e050005c9TypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Used only to fetch the nested config adapter in read and write.
     */
    public Gson gson;

    public NoReflectBankingLongpollConfig634f8562c917141070da251e050005c9TypeAdapter(Gson gson) {
        super();
        this.gson = gson;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        // peek checks the token without consuming it. A JSON null is consumed by nextNull and
        // yields null, so it never reaches beginObject, which would throw on it.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        reader.beginObject();
        HighConfigResp.BankingLongpollConfig bankingLongpollConfig = new HighConfigResp.BankingLongpollConfig();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys are matched by hash first, then by the decoded name
            int index = -1;
            // Example: a key hashing to -979696492 whose text equals its expected string sets
            // index 0, and the value is read with nextInt into errorRequestLimit.
            switch (name.hashCode()) {
                case -979696492:
                    if (name.equals(NativeCipher.applyKey("1005041907251006001004023A1C1A1C03", "uwvvuwuwu"))) {
                        index = 0;
                    }
                    break;
                case -1334798093:
                    if (name.equals(NativeCipher.applyKey("1B18071B161A271006001206023B1F181C03", "uwuvwvuuw"))) {
                        index = 1;
                    }
                    break;
                case -1354792126:
                    if (name.equals(NativeCipher.applyKey("141A19131F10", "wuwuvwwvv"))) {
                        index = 2;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    // Both limits use nextInt, so a value like 2.5 or one beyond int range throws
                    // NumberFormatException.
                    bankingLongpollConfig.errorRequestLimit = reader.nextInt();
                    break;
                case 1:
                    bankingLongpollConfig.normalRequestLimit = reader.nextInt();
                    break;
                case 2:
                    TypeToken<BaseConfigResp.ConfigVersionInfo> typeToken = new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    };
                    bankingLongpollConfig.config = gson.getAdapter(typeToken).read(reader);
                    break;

                default:
                    // Unknown keys, and keys rejected by the equals check, have their whole value
                    // skipped so the loop stays on key boundaries.
                    reader.skipValue();
            }
        }
        reader.endObject();
        return (T) bankingLongpollConfig;
    }

    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        if (value == null) {
            // A null value is written as JSON null, which read above turns back into null.
            writer.nullValue();
            return;
        }
        HighConfigResp.BankingLongpollConfig bankingLongpollConfig = (HighConfigResp.BankingLongpollConfig) value;
        writer.beginObject();
        writer.name(NativeCipher.applyKey("1304071A0724120602130501391C1B1E03", "vvuuuvwww")).value(bankingLongpollConfig.errorRequestLimit);
        writer.name(NativeCipher.applyKey("18190518171B271006031304013A1E181C03", "vvwuvwuuw")).value(bankingLongpollConfig.normalRequestLimit);
        // Only the name is written here; the nested adapter writes its value next.
        writer.name(NativeCipher.applyKey("141819101F10", "wwwvvwvuv"));
        TypeToken<BaseConfigResp.ConfigVersionInfo> typeToken = new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        };
        gson.getAdapter(typeToken).write(writer, bankingLongpollConfig.config);
        writer.endObject();
    }
}
