/*
 * Converts a BankingMultiRnConfig.MultiRnConfig to and from a JSON object holding three strings,
 * using direct JsonReader and JsonWriter calls. read identifies each key by its hashCode and then
 * by equality with a NativeCipher.decode result, and sends the value to releaseId, lastModify or
 * configVersion. write outputs those three values in a fixed order, each under a name from
 * NativeCipher.decode.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.BankingMultiRnConfig;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

public class NoReflectMultiRnConfig2bf66fd1393471f96fd68bddee386970TypeAdapter<T> extends TypeAdapter<T> {

    public Gson gson;

    public NoReflectMultiRnConfig2bf66fd1393471f96fd68bddee386970TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // beginObject throws IllegalStateException unless the next token opens an object, and that
        // includes a JSON null. The endObject after the loop consumes the closing brace.
        in.beginObject();
        BankingMultiRnConfig.MultiRnConfig entityA = new BankingMultiRnConfig.MultiRnConfig();

        while (in.hasNext()) {
            String nextName = in.nextName();
            // Match the hash first, then the decoded field name.
            int index = -1;
            switch (nextName.hashCode()) {
                case -166567114:
                    if (nextName.equals(NativeCipher.decode("141819111E12201005041E1819", "wwwwwuvuw"))) {
                        index = 2;
                    }
                    break;
                case 89607042:
                    if (nextName.equals(NativeCipher.decode("041019101606103F12", "vuuuwuuvv"))) {
                        index = 0;
                    }
                    break;
                case 1762930416:
                    if (nextName.equals(NativeCipher.decode("191404033A18121F100C", "uuwwwwvvv"))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }
            // A key whose hash matches but whose text differs leaves index at -1 and reaches
            // skipValue. Because of this, exactly one value is consumed after every name, and the
            // reader stays aligned. A repeated key overwrites the earlier value.
            switch (index) {
                case 0:
                    // nextString also accepts a JSON number and returns its text. It throws on
                    // JSON null or on a nested object or array.
                    entityA.releaseId = in.nextString();
                    break;
                case 1:
                    entityA.lastModify = in.nextString();
                    break;
                case 2:
                    entityA.configVersion = in.nextString();
                    break;
                default:
                    in.skipValue();
                    break;
            }
       }
         in.endObject();
         // Unchecked cast: if the adapter is used for another type, it still returns a
         // MultiRnConfig, and the caller gets a ClassCastException.
         return (T) entityA;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        BankingMultiRnConfig.MultiRnConfig realValue = (BankingMultiRnConfig.MultiRnConfig) value;
        out.beginObject();

        out.name(NativeCipher.decode("04131A121606103C11", "vvvwwuuuu"));
        out.value(realValue.releaseId);

        out.name(NativeCipher.decode("19170403381A121C110C", "uvwwuuvuw"));
        out.value(realValue.lastModify);

        out.name(NativeCipher.decode("161A1B111F12231005061C1A19", "uuuwvuuuw"));
        out.value(realValue.configVersion);

        out.endObject();
    }


}
