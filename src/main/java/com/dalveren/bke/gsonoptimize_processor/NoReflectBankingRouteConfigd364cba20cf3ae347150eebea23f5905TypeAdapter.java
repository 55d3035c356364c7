/*
 * Streams a BankingRouteConfig to and from a JSON object without reflection. The route list is
 * delegated to the adapter the shared Gson returns for List<SuperRouterModel>, and the enabled
 * flag is handled directly as a JSON boolean. read uses a hashCode switch confirmed by an equals
 * check against a NativeCipher.applyKey result to choose the field, and skips every unmatched
 * member.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.BankingRouteConfig;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;
import java.util.List;

public class NoReflectBankingRouteConfigd364cba20cf3ae347150eebea23f5905TypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Used for the route list adapter in both directions.
     */
    public Gson gson;

    public NoReflectBankingRouteConfigd364cba20cf3ae347150eebea23f5905TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        // The cast throws ClassCastException for any value that is not a BankingRouteConfig.
        BankingRouteConfig object = (BankingRouteConfig) value;
        writer.beginObject();

        writer.name(NativeCipher.applyKey("071800021306", "uwuvvuwwu"));
        // A null route list is passed to the list adapter as is.
        gson.getAdapter(new TypeToken<List<SuperRouterModel>>(){}).write(writer, object.routes);

        writer.name(NativeCipher.applyKey("101914141A1312", "uwuvvvvuw")).value(object.enabled);

        writer.endObject();
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        reader.beginObject();
        BankingRouteConfig instance = new BankingRouteConfig();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // the name's hash narrows the candidate field before the exact comparison
            int field = -1;
            // The -1609594047 case is also used for the boolean field in the container config
            // adapter; here it selects field 1.
            switch (nextName.hashCode()) {
                case -1609594047:
                    if (nextName.equals(NativeCipher.applyKey("12191417191312", "wwuuuvvuv"))) {
                        field = 1;
                    }
                    break;
                case -925132982:
                    if (nextName.equals(NativeCipher.applyKey("041A02031204", "vuwwwwvwu"))) {
                        field = 0;
                    }
                    break;
                default:
                    break;
            }
            switch (field) {
                case 0:
                    // The list adapter reads the whole array, so the reader is positioned at the
                    // next member name afterwards.
                    instance.routes = gson.getAdapter(new TypeToken<List<SuperRouterModel>>(){}).read(reader);
                    break;
                case 1:
                    // Only true or false is accepted; JSON null here throws.
                    instance.enabled = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // If the input has no route member, routes keeps the value the no-arg constructor gave it.
        return (T) instance;
    }
}
