/*
 * Reads and writes a BankingRnConfig as a JSON object through streaming calls instead of
 * reflection. It has eleven members: three Manifest.DataBean.BundleZipBean values, a list of
 * BundleDependencies, a list of nested BankingRnConfig, four strings and two booleans. Object and
 * list members are delegated to adapters from the shared Gson, while strings and booleans use
 * JsonWriter.value and JsonReader's nextString and nextBoolean directly. read resolves names
 * through an eleven-way hashCode switch, confirms each with an equals check against a
 * NativeCipher.applyKey result, and then assigns by field number. Names it cannot place are
 * skipped.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.BankingRnConfig;
import com.dalveren.bke.lib.react.update.Manifest;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NoReflectBankingRnConfig9e814e737381ff73d981492870a3aab3TypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Supplies the adapters for the BundleZipBean, the dependency list and the nested config list
     * on every call.
     */
    public Gson gson;

    public NoReflectBankingRnConfig9e814e737381ff73d981492870a3aab3TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        // The cast fixes the concrete type; T is never checked, so a wrong type throws
        // ClassCastException here.
        BankingRnConfig object = (BankingRnConfig) value;
        writer.beginObject();

        writer.name(NativeCipher.applyKey("140319111B12280C1C06", "vvwuwwwvu"));
        // The three BundleZipBean members are written through the same TypeToken, so Gson resolves
        // one adapter type for all of them.
        gson.getAdapter(new TypeToken<Manifest.DataBean.BundleZipBean>(){}).write(writer, object.bundle_zip);

        writer.name(NativeCipher.applyKey("161B1929131206121913121B151E1205", "wwuvwwvww"));
        gson.getAdapter(new TypeToken<List<Manifest.DataBean.BundleDependencies>>(){}).write(writer, object.all_dependencies);

        writer.name(NativeCipher.applyKey("17001B111B132A0C1C052A111C1110", "uuuuwvuvu"));
        // Each element of this list is itself a BankingRnConfig, so writing nests through whatever
        // adapter Gson holds for that class, one level per nesting.
        gson.getAdapter(new TypeToken<ArrayList<BankingRnConfig>>(){}).write(writer, object.bundle_zip_diff);

        // JsonWriter.value with a null String writes JSON null for that member rather than
        // dropping it.
        writer.name(NativeCipher.applyKey("001204051C191B", "vwvvuvuuu")).value(object.version);

        writer.name(NativeCipher.applyKey("15031B111910290D1F0729460D", "wvuuuuvwv"));
        gson.getAdapter(new TypeToken<Manifest.DataBean.BundleZipBean>(){}).write(writer, object.bundle_zip_3x);

        writer.name(NativeCipher.applyKey("021711", "vvvuuvwwu")).value(object.tag);

        writer.name(NativeCipher.applyKey("140219111A13280D1F0628450D", "vwwuvvwwv"));
        gson.getAdapter(new TypeToken<Manifest.DataBean.BundleZipBean>(){}).write(writer, object.bundle_zip_2x);

        writer.name(NativeCipher.applyKey("131E131129051601161F", "wwuwvuwuu")).value(object.diff_patch);

        writer.name(NativeCipher.applyKey("1319071510230612140113", "uvuvuvvvu")).value(object.forceUpdate);

        writer.name(NativeCipher.applyKey("17140613", "uuuvvwwwu")).value(object.base);

        writer.name(NativeCipher.applyKey("121803", "wvuuwvwuu")).value(object.env);

        writer.endObject();
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        reader.beginObject();
        BankingRnConfig instance = new BankingRnConfig();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            // the name's hash narrows the candidate field before the exact comparison
            int field = -1;
            // There are eleven cases, each setting a distinct field number from 0 to 10. Field
            // numbers follow the assignment switch below, not the write order. For example,
            // version is written fourth but its case sets 3, and the tag case sets 5.
            switch (nextName.hashCode()) {
                case -406875244:
                    if (nextName.equals(NativeCipher.applyKey("1318071513220611140112", "uwuvvwvuu"))) {
                        field = 8;
                    }
                    break;
                case 100589:
                    if (nextName.equals(NativeCipher.applyKey("131900", "vwvwvwwwv"))) {
                        field = 10;
                    }
                    break;
                case 114586:
                    if (nextName.equals(NativeCipher.applyKey("011412", "uuuuwvuwv"))) {
                        field = 5;
                    }
                    break;
                case 3016401:
                    if (nextName.equals(NativeCipher.applyKey("15140512", "wuvwvvwvu"))) {
                        field = 9;
                    }
                    break;
                case 351608024:
                    if (nextName.equals(NativeCipher.applyKey("011307051F191B", "wvuvvvuwv"))) {
                        field = 3;
                    }
                    break;
                case 966707905:
                    if (nextName.equals(NativeCipher.applyKey("150219131A102A0F1F0728450F", "wwwwvuuuv"))) {
                        field = 6;
                    }
                    break;
                case 966707936:
                    if (nextName.equals(NativeCipher.applyKey("1503181119102A0C1E0729450D", "wvvuuuuvw"))) {
                        field = 4;
                    }
                    break;
                case 1259166471:
                    if (nextName.equals(NativeCipher.applyKey("161B192A131306131813121B161E1305", "wwuuwvvvv"))) {
                        field = 1;
                    }
                    break;
                case 1294839168:
                    if (nextName.equals(NativeCipher.applyKey("140218111910280F1F0628121C1313", "vwvuuuwuv"))) {
                        field = 2;
                    }
                    break;
                case 1377576420:
                    if (nextName.equals(NativeCipher.applyKey("150219121A13290D1C07", "wwwvvvvwu"))) {
                        field = 0;
                    }
                    break;
                case 1554626446:
                    if (nextName.equals(NativeCipher.applyKey("111F10112A061403151D", "uvvwuvuwv"))) {
                        field = 7;
                    }
                    break;
                default:
                    break;
            }
            switch (field) {
                case 0:
                    instance.bundle_zip = gson.getAdapter(new TypeToken<Manifest.DataBean.BundleZipBean>(){}).read(reader);
                    break;
                case 1:
                    instance.all_dependencies = gson.getAdapter(new TypeToken<List<Manifest.DataBean.BundleDependencies>>(){}).read(reader);
                    break;
                case 2:
                    // Reading recurses the same way writing does: each element is a full
                    // BankingRnConfig object parsed by the adapter Gson returns for that class.
                    instance.bundle_zip_diff = gson.getAdapter(new TypeToken<ArrayList<BankingRnConfig>>(){}).read(reader);
                    break;
                case 3:
                    // nextString also accepts a JSON number and returns its text, so a value such
                    // as 2.1 is stored as "2.1". A JSON null here throws instead.
                    instance.version = reader.nextString();
                    break;
                case 4:
                    instance.bundle_zip_3x = gson.getAdapter(new TypeToken<Manifest.DataBean.BundleZipBean>(){}).read(reader);
                    break;
                case 5:
                    instance.tag = reader.nextString();
                    break;
                case 6:
                    instance.bundle_zip_2x = gson.getAdapter(new TypeToken<Manifest.DataBean.BundleZipBean>(){}).read(reader);
                    break;
                case 7:
                    // The two boolean fields require literal true or false; any other token throws
                    // and aborts the read.
                    instance.diff_patch = reader.nextBoolean();
                    break;
                case 8:
                    instance.forceUpdate = reader.nextBoolean();
                    break;
                case 9:
                    instance.base = reader.nextString();
                    break;
                case 10:
                    instance.env = reader.nextString();
                    break;
                default:
                    // Unmatched names, including those that share a hash with a known name but
                    // differ in text, have their entire value skipped.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The closing brace has already been consumed, so the caller's reader continues after this
        // object.
        return (T) instance;
    }
}
