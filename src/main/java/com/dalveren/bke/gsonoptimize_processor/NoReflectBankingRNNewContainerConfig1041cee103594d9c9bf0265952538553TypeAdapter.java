/*
 * Streams a HighConfigResp.BankingRNNewContainerConfig to and from a JSON object without
 * reflection. Three string lists and a ConfigVersionInfo go through adapters fetched from the
 * shared Gson, and the enabled flag is written and read directly as a JSON boolean. read resolves
 * each member name in two steps: a hashCode switch picks a candidate, and an equals check against
 * a NativeCipher.applyKey result confirms it. A second switch then assigns the value to the
 * matching field. Names that do not match are skipped, so extra members in the input are ignored.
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
import java.util.ArrayList;

public class NoReflectBankingRNNewContainerConfig1041cee103594d9c9bf0265952538553TypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Looked up on each call for the ArrayList<String> and ConfigVersionInfo adapters; it must be
     * non-null before use.
     */
    public Gson gson;

    public NoReflectBankingRNNewContainerConfig1041cee103594d9c9bf0265952538553TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        // The cast throws ClassCastException if the value is not a BankingRNNewContainerConfig,
        // because T is unchecked.
        HighConfigResp.BankingRNNewContainerConfig object = (HighConfigResp.BankingRNNewContainerConfig) value;
        writer.beginObject();

        // Each of the three string lists is written through the same ArrayList<String> adapter
        // type. A null list is left to that adapter to write.
        writer.name(NativeCipher.applyKey("101E19021007281A19120219131B141A1205", "vwuvuuwwv"));
        gson.getAdapter(new TypeToken<ArrayList<String>>(){}).write(writer, object.filterModuleNames);

        writer.name(NativeCipher.applyKey("1A10131C16281B18110219121B161A1304", "wuwuwwvwu"));
        gson.getAdapter(new TypeToken<ArrayList<String>>(){}).write(writer, object.mediaModuleNames);

        // enabled goes straight to JsonWriter.value, with no adapter lookup.
        writer.name(NativeCipher.applyKey("121B17171B1311", "wuvuwvuvw")).value(object.enabled);

        writer.name(NativeCipher.applyKey("151918131E10", "vvvuwwuuu"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>(){}).write(writer, object.config);

        writer.name(NativeCipher.applyKey("111E190112072A1402191319101914181304", "wwuuwuuvw"));
        gson.getAdapter(new TypeToken<ArrayList<String>>(){}).write(writer, object.filterBundleNames);

        writer.endObject();
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        reader.beginObject();
        HighConfigResp.BankingRNNewContainerConfig instance = new HighConfigResp.BankingRNNewContainerConfig();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // the name's hash narrows the candidate field before the exact comparison
            int field = -1;
            // There are five hash cases, one per field number 0 to 4. The numbers follow the order
            // of the assignment switch below, not the order in which write emits the members. For
            // example, the first name write emits resolves to field 0, but the third one resolves
            // to field 2.
            switch (nextName.hashCode()) {
                case -1609594047:
                    if (nextName.equals(NativeCipher.applyKey("101B1614191312", "uuwvuvvuu"))) {
                        field = 2;
                    }
                    break;
                case -1354792126:
                    if (nextName.equals(NativeCipher.applyKey("141A18131C11", "wuvuuvvvv"))) {
                        field = 3;
                    }
                    break;
                case 145910913:
                    if (nextName.equals(NativeCipher.applyKey("1A12121E16281A1A11021B1319161A1206", "wwvwwwwuu"))) {
                        field = 1;
                    }
                    break;
                case 807078421:
                    if (nextName.equals(NativeCipher.applyKey("101C1B03130729181812001B1218141B1004", "vuwwvuvuw"))) {
                        field = 0;
                    }
                    break;
                case 1756913087:
                    if (nextName.equals(NativeCipher.applyKey("101C1B03100428140318111B121B171A1305", "vuwwuvwvv"))) {
                        field = 4;
                    }
                    break;
                default:
                    break;
            }
            switch (field) {
                case 0:
                    instance.filterModuleNames = gson.getAdapter(new TypeToken<ArrayList<String>>(){}).read(reader);
                    break;
                case 1:
                    instance.mediaModuleNames = gson.getAdapter(new TypeToken<ArrayList<String>>(){}).read(reader);
                    break;
                case 2:
                    // nextBoolean accepts only a JSON boolean; a string, a number or null in this
                    // position throws and ends the whole read.
                    instance.enabled = reader.nextBoolean();
                    break;
                case 3:
                    instance.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>(){}).read(reader);
                    break;
                case 4:
                    instance.filterBundleNames = gson.getAdapter(new TypeToken<ArrayList<String>>(){}).read(reader);
                    break;
                default:
                    // skipValue consumes an entire nested object or array too, so the loop stays
                    // aligned on the next name.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The unchecked cast succeeds for any T at run time; a mismatch only shows up where the
        // caller uses the result.
        return (T) instance;
    }
}
