/*
 * Converts MultiBundleRnConfig to and from a JSON object holding a string and a nested
 * BankingRnConfig. read accepts a JSON null for the whole object and for each property, storing
 * null instead of throwing. Names count only when they exactly equal a NativeCipher.applyKey
 * result. The nested object is read and written by the adapter the shared Gson returns for
 * BankingRnConfig, so gson must be set before either method runs.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.BankingRnConfig;
import com.dalveren.bke.digitalbank.container.base.config.MultiBundleRnConfig;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

public class NoReflectMultiBundleRnConfig48e2b83e31b1c6a1324da1e73788b114TypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Used to fetch the BankingRnConfig adapter on every read of that property and on every write.
     */
    public Gson gson;

    public NoReflectMultiBundleRnConfig48e2b83e31b1c6a1324da1e73788b114TypeAdapter (Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // A top-level JSON null returns null, matching write's nullValue, so a null written by
        // write reads back as null.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        in.beginObject();
        MultiBundleRnConfig obj = new MultiBundleRnConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // Resolve the field by the name's hash, then confirm with the full key
            int field = -1;
            switch (name.hashCode()) {
                case -1043218216:
                    if (name.equals(NativeCipher.applyKey("140018111A13281E1A022A030512170313", "vuvuvvwvu"))) {
                        field = 1;
                    }
                    break;
                case -245169112:
                    if (name.equals(NativeCipher.applyKey("15021B131A12291B161A12", "wwuwvwvuw"))) {
                        field = 0;
                    }
                    break;
                default:
                    break;
            }
            switch (field) {
                case 0:
                    // Checking peek first lets an explicit null clear the field; nextString alone
                    // would throw IllegalStateException.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        obj.bundleName = null;
                    } else {
                        obj.bundleName = in.nextString();
                    }
                    break;
                case 1:
                    // The null is handled here, so the nested adapter's read only sees non-null
                    // tokens.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        obj.bankingRnConfig = null;
                    } else {
                        obj.bankingRnConfig = gson.getAdapter(new TypeToken<BankingRnConfig>() {}).read(in);
                    }
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Unchecked cast; it holds only for callers expecting MultiBundleRnConfig.
        return (T) obj;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        MultiBundleRnConfig data = (MultiBundleRnConfig) value;
        out.beginObject();
        // value(String) writes a null bundleName as a JSON null. If the writer doesn't serialize
        // nulls, the name is dropped along with it.
        out.name(NativeCipher.applyKey("17021B1319102A19141812", "uwuwuuuwu")).value(data.bundleName);
        out.name(NativeCipher.applyKey("1502181319122A1D190328030711160110", "wwvwuwuuv"));
        // bankingRnConfig is passed even when null. The nested adapter's write must emit exactly
        // one value, null included, or endObject fails on the pending name.
        gson.getAdapter(new TypeToken<BankingRnConfig>() {}).write(out, data.bankingRnConfig);
        out.endObject();
    }
}
