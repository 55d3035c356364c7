/*
 * Converts HighConfigResp.BankingSecurityConfig.UrlBlackRuleConfig to and from a JSON object with
 * two string members. read matches each key by hash and then by text against a
 * NativeCipher.applyKey result, and stores the string value in domain or path. It skips JSON nulls
 * and unknown keys. write emits both strings in a fixed order.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

public class NoReflectUrlBlackRuleConfig59c4544dd7fe0844f1e46095ff826f9cTypeAdapter<T> extends TypeAdapter<T> {
    public Gson gson;

    public NoReflectUrlBlackRuleConfig59c4544dd7fe0844f1e46095ff826f9cTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // No null check comes before beginObject, so a top-level JSON null throws
        // IllegalStateException unless the adapter is wrapped, as the factory's nullSafe does.
        in.beginObject();
        HighConfigResp.BankingSecurityConfig.UrlBlackRuleConfig bean = new HighConfigResp.BankingSecurityConfig.UrlBlackRuleConfig();
        while (in.hasNext()) {
            String keyName = in.nextName();
            // 0 = domain, 1 = path, -1 = unknown key
            int index = -1;
            // Example: a key with hashCode 3433509 whose text equals the first applyKey string
            // gets index 1 and fills path. A hash match with different text stays at -1.
            int hashCode = keyName.hashCode();
            if (hashCode != -1326197564) {
                if (hashCode == 3433509 && keyName.equals(NativeCipher.applyKey("0514021E", "uuvvwuuvu"))) {
                    index = 1;
                }
            } else if (keyName.equals(NativeCipher.applyKey("121A18171C19", "vuuvuwuvw"))) {
                index = 0;
            }
            // This runs for every key, known or not, so a null value is consumed and the field
            // keeps its constructor default instead of being set to null.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            if (index != 0) {
                if (index != 1) {
                    // Consumes the whole unknown value, nested structure included, so the loop
                    // stays aligned on keys.
                    in.skipValue();
                    continue;
                }
                // nextString accepts a JSON string or a number, the number returned as text. A
                // null is consumed above and leaves the field at its default; a boolean, object or
                // array throws IllegalStateException and aborts the whole parse.
                bean.path = in.nextString();
                continue;
            }
            // domain accepts the same value types as path: a string or a number, and anything else
            // aborts the parse.
            bean.domain = in.nextString();
        }
        in.endObject();
        return (T) bean;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingSecurityConfig.UrlBlackRuleConfig data = (HighConfigResp.BankingSecurityConfig.UrlBlackRuleConfig) value;
        out.beginObject();
        // JsonWriter.value(String) writes null for a null field, and with serializeNulls off the
        // name is dropped as well, so a null domain or path can be absent from the output.
        out.name(NativeCipher.applyKey("13191A141C19", "wvwuuwwuw")).value(data.domain);
        out.name(NativeCipher.applyKey("0716011D", "wwuuwwvwv")).value(data.path);
        out.endObject();
    }
}
