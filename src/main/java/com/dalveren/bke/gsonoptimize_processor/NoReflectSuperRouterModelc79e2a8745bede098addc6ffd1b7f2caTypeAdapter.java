/*
 * Converts a SuperRouterModel to and from a JSON object with seven members: four strings, a nested
 * SuperRouterIdentifier, a WeakReference<Context> and an Object. read identifies each key by
 * hashCode plus equality with a NativeCipher.decode result. It reads the strings directly and
 * passes the other three values to adapters looked up on gson. write outputs desc, universalLink,
 * identifier, context, pattern, promise and module in that order, each under a decoded name,
 * whatever the input order was.
 */
package com.dalveren.bke.gsonoptimize_processor;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterIdentifier;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class NoReflectSuperRouterModelc79e2a8745bede098addc6ffd1b7f2caTypeAdapter<T> extends TypeAdapter<T> {

    /**
     * Needed for the identifier, context and promise members, whose adapters are looked up on
     * every read and write.
     */
    public Gson gson;

    public NoReflectSuperRouterModelc79e2a8745bede098addc6ffd1b7f2caTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        SuperRouterModel entityA = new SuperRouterModel();

        while (in.hasNext()) {
            String nextName = in.nextName();
            // Match the hash first, then the decoded field name.
            int index = -1;
            // Seven hash cases set indexes 0 to 6, in field order. Index stays -1 for any key not
            // confirmed by the equality test, which sends its value to skipValue.
            switch (nextName.hashCode()) {
                case -1618432855:
                    if (nextName.equals(NativeCipher.decode("1F131318031F111E1304", "vwvvwvwwv"))) {
                        index = 2;
                    }
                    break;
                case -1068784020:
                    if (nextName.equals(NativeCipher.decode("1A1813031A12", "wwwvvwvvv"))) {
                        index = 6;
                    }
                    break;
                case -791090288:
                    if (nextName.equals(NativeCipher.decode("07170301120518", "wvwuwwvvw"))) {
                        index = 4;
                    }
                    break;
                case -309216997:
                    if (nextName.equals(NativeCipher.decode("07041A181F0412", "wvuuvwwuw"))) {
                        index = 5;
                    }
                    break;
                case 3079825:
                    if (nextName.equals(NativeCipher.decode("12100614", "vuuwvuwuv"))) {
                        index = 0;
                    }
                    break;
                case 741147877:
                    if (nextName.equals(NativeCipher.decode("00181E03100404171B391F191E", "uvwuuvwvw"))) {
                        index = 1;
                    }
                    break;
                case 951530927:
                    if (nextName.equals(NativeCipher.decode("14191901130D01", "wvwuvuuwu"))) {
                        index = 3;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    // desc, universalLink, pattern and module use nextString, which also returns a
                    // number's text and throws on JSON null or on an object or array.
                    entityA.desc = in.nextString();
                    break;
                case 1:
                    entityA.universalLink = in.nextString();
                    break;
                case 2:
                    // The nested value is read by whatever adapter gson resolves for
                    // SuperRouterIdentifier. That adapter must consume the whole object so the
                    // loop continues at the next name.
                    entityA.identifier = gson.<SuperRouterIdentifier>getAdapter(new TypeToken<SuperRouterIdentifier>() {
                    }).read(in);
                    break;
                case 3:
                    // Reading is left entirely to the adapter gson resolves for
                    // WeakReference<Context>, which decides what JSON it accepts.
                    entityA.context = gson.<WeakReference<Context>>getAdapter(new TypeToken<WeakReference<Context>>() {
                    }).read(in);
                    break;
                case 4:
                    entityA.pattern = in.nextString();
                    break;
                case 5:
                    // Gson's built-in Object adapter yields generic values. It gives maps for
                    // objects and lists for arrays, and strings, numbers, booleans or null for
                    // scalars, not an instance of a specific class.
                    entityA.promise = gson.<Object>getAdapter(new TypeToken<Object>() {
                    }).read(in);
                    break;
                case 6:
                    entityA.module = in.nextString();
                    break;
                default:
                    // Unmatched keys are skipped with their whole value, nested content included.
                    in.skipValue();
                    break;
            }
       }
         in.endObject();
         // Keys absent from the input leave the constructor's values in place, and a repeated key
         // keeps its last value.
         return (T) entityA;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        SuperRouterModel realValue = (SuperRouterModel) value;
        out.beginObject();

        out.name(NativeCipher.decode("11100515", "uuvvwuvuw"));
        out.value(realValue.desc);

        out.name(NativeCipher.decode("00191E011305041419391E191C", "uwwwvwwuu"));
        out.value(realValue.universalLink);

        out.name(NativeCipher.decode("1E13121B031C101C1005", "wwwuwuvuu"));
        gson.<SuperRouterIdentifier>getAdapter(new TypeToken<SuperRouterIdentifier>() {
        }).write(out, realValue.identifier);

        out.name(NativeCipher.decode("151A1B03120D01", "vuuwwuuvv"));
        gson.<WeakReference<Context>>getAdapter(new TypeToken<WeakReference<Context>>() {
        }).write(out, realValue.context);

        out.name(NativeCipher.decode("07140103100418", "wuuwuvvuv"));
        out.value(realValue.pattern);

        out.name(NativeCipher.decode("0707181B1C0413", "wuwvuwvwv"));
        // When writing, Gson's Object adapter switches to the adapter for the value's runtime
        // class. The output shape for promise therefore depends on what the field holds at that
        // moment.
        gson.<Object>getAdapter(new TypeToken<Object>() {
        }).write(out, realValue.promise);

        out.name(NativeCipher.decode("181A12021A10", "uuvwvuvuu"));
        out.value(realValue.module);

        out.endObject();
    }


}
