/*
 * Converts a SuperRouterIdentifier to and from a JSON object with four string members, a nested
 * SuperRouterOptions and a string-to-string map. read identifies each key by hashCode plus
 * equality with a NativeCipher.decode result. It takes strings straight from the reader and hands
 * options and config to the adapters gson resolves for SuperRouterOptions and Map<String, String>.
 * write outputs type, options, config, bundle, platform and path in that fixed order, each under a
 * decoded name.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterIdentifier;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterOptions;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;
import java.util.Map;

public class NoReflectSuperRouterIdentifier1eb5a356045961c1ec3c6807b219fc17TypeAdapter<T> extends TypeAdapter<T> {

    /**
     * Used only to obtain the SuperRouterOptions and Map<String, String> adapters, looked up again
     * on every read and write.
     */
    public Gson gson;

    public NoReflectSuperRouterIdentifier1eb5a356045961c1ec3c6807b219fc17TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        SuperRouterIdentifier entityA = new SuperRouterIdentifier();

        while (in.hasNext()) {
            String nextName = in.nextName();
            // Match the hash first, then the decoded field name.
            int index = -1;
            // Six hash cases set indexes 0 to 5, in field order. Java forbids duplicate case
            // labels, so two names with equal hashCode would have to share one case, with equality
            // telling them apart.
            switch (nextName.hashCode()) {
                case -1377881982:
                    if (nextName.equals(NativeCipher.decode("150019131910", "wuwwuuuvv"))) {
                        index = 3;
                    }
                    break;
                case -1354792126:
                    if (nextName.equals(NativeCipher.decode("161918111F10", "uvvwvwuuu"))) {
                        index = 2;
                    }
                    break;
                case -1249474914:
                    if (nextName.equals(NativeCipher.decode("1905021E181B06", "vuvwwuuuu"))) {
                        index = 1;
                    }
                    break;
                case 3433509:
                    if (nextName.equals(NativeCipher.decode("0514011E", "uuuvvwwvw"))) {
                        index = 5;
                    }
                    break;
                case 3575610:
                    if (nextName.equals(NativeCipher.decode("030F0613", "wvvvwwuuw"))) {
                        index = 0;
                    }
                    break;
                case 1874684019:
                    if (nextName.equals(NativeCipher.decode("071A1401131A051B", "wvuuuuwvu"))) {
                        index = 4;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    // type, bundle, platform and path all use nextString, which returns a number's
                    // text and throws on JSON null or on a nested value.
                    entityA.type = in.nextString();
                    break;
                case 1:
                    entityA.options = gson.<SuperRouterOptions>getAdapter(new TypeToken<SuperRouterOptions>() {
                    }).read(in);
                    break;
                case 2:
                    // With Gson's default map adapter, the object becomes a map of strings. A
                    // repeated key throws JsonSyntaxException, and a JSON null gives a null map.
                    entityA.config = gson.<Map<String, String>>getAdapter(new TypeToken<Map<String, String>>() {
                    }).read(in);
                    break;
                case 3:
                    entityA.bundle = in.nextString();
                    break;
                case 4:
                    entityA.platform = in.nextString();
                    break;
                case 5:
                    entityA.path = in.nextString();
                    break;
                default:
                    // Unknown keys, and hash hits that fail the equality test, are skipped along
                    // with their full value.
                    in.skipValue();
                    break;
            }
       }
         in.endObject();
         // Members missing from the input keep whatever the SuperRouterIdentifier constructor set,
         // and a repeated key keeps only its last value.
         return (T) entityA;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        SuperRouterIdentifier realValue = (SuperRouterIdentifier) value;
        out.beginObject();

        out.name(NativeCipher.decode("020F0712", "vvwwwuvwu"));
        // JsonWriter.value(String) routes a null string to nullValue. The writer's serializeNulls
        // setting then either emits it or drops it along with its name.
        out.value(realValue.type);

        out.name(NativeCipher.decode("1805031F1A1904", "wuwvuwwuv"));
        gson.<SuperRouterOptions>getAdapter(new TypeToken<SuperRouterOptions>() {
        }).write(out, realValue.options);

        out.name(NativeCipher.decode("151A1B131F11", "vuuuvvwvu"));
        gson.<Map<String, String>>getAdapter(new TypeToken<Map<String, String>>() {
        }).write(out, realValue.config);

        out.name(NativeCipher.decode("170019121A13", "uuwvvvuuu"));
        out.value(realValue.bundle);

        out.name(NativeCipher.decode("061A1601131A0718", "vvwuuuuuv"));
        out.value(realValue.platform);

        out.name(NativeCipher.decode("0517031F", "uvwwvvuwu"));
        out.value(realValue.path);

        out.endObject();
    }


}
