/*
 * Converts BankingMultiRnConfig to and from JSON by hand. read maps each key, through a hash
 * switch and an equals check, to one of five indexes. Simple values are read directly, while both
 * MultiBundleRnConfig lists and the nested MultiRnConfig go to adapters fetched from the stored
 * Gson. write emits the same five values in a fixed order, delegating the same three to those
 * adapters.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.BankingMultiRnConfig;
import com.dalveren.bke.digitalbank.container.base.config.MultiBundleRnConfig;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;
import java.util.ArrayList;

public class NoReflectBankingMultiRnConfigba8aca6ffca786689437594104b6ea40TypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Supplies adapters for the two ArrayList<MultiBundleRnConfig> fields and the nested
     * MultiRnConfig. It must be set before those keys are read and before any non-null write.
     */
    public Gson gson;

    public NoReflectBankingMultiRnConfigba8aca6ffca786689437594104b6ea40TypeAdapter(Gson gson) {
        super();
        this.gson = gson;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        reader.beginObject();
        BankingMultiRnConfig bankingMultiRnConfig = new BankingMultiRnConfig();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys are matched by hash first, then by the decoded name
            int index = -1;
            // Example: a key hashing to 351608024 that equals its expected string sets index 3,
            // and its value is read with nextString into allBundleVersion. nextString also accepts
            // a JSON number and returns its text.
            switch (name.hashCode()) {
                case -1354792126:
                    if (name.equals(NativeCipher.applyKey("161918111C10", "uvvwuwvwv"))) {
                        index = 2;
                    }
                    break;
                case -406875244:
                    if (name.equals(NativeCipher.applyKey("1319051413200613160113", "uvwwvuvww"))) {
                        index = 0;
                    }
                    break;
                case 351608024:
                    if (name.equals(NativeCipher.applyKey("001204041C1A19", "vwvwuuwvw"))) {
                        index = 3;
                    }
                    break;
                case 1358836977:
                    if (name.equals(NativeCipher.applyKey("1B021A011C29150218121B132A45584044", "vwvuuvwwv"))) {
                        index = 4;
                    }
                    break;
                case 2077341256:
                    if (name.equals(NativeCipher.applyKey("18031B021F28150019111A12", "uvwvvwwuw"))) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    bankingMultiRnConfig.forceUpdate = reader.nextBoolean();
                    break;
                case 1:
                    // Index 1 and index 4 share the list element type but fill different fields,
                    // multiBundleRnConfig and multiBundleRnConfig073. Each read builds a separate
                    // list from its own JSON array.
                    bankingMultiRnConfig.multiBundleRnConfig = gson.getAdapter(new TypeToken<ArrayList<MultiBundleRnConfig>>() {
                    }).read(reader);
                    break;
                case 2:
                    bankingMultiRnConfig.config = gson.getAdapter(new TypeToken<BankingMultiRnConfig.MultiRnConfig>() {
                    }).read(reader);
                    break;
                case 3:
                    bankingMultiRnConfig.allBundleVersion = reader.nextString();
                    break;
                case 4:
                    bankingMultiRnConfig.multiBundleRnConfig073 = gson.getAdapter(new TypeToken<ArrayList<MultiBundleRnConfig>>() {
                    }).read(reader);
                    break;

                default:
                    // Unmatched keys have their whole value skipped so the reader stays on key
                    // boundaries.
                    reader.skipValue();
            }
        }
        reader.endObject();
        return (T) bankingMultiRnConfig;
    }

    @Override
    public void write(JsonWriter writer, T t) throws IOException {
        // A null value is written as JSON null with no keys.
        if (t == null) {
            writer.nullValue();
            return;
        }
        // A non-null value that is not a BankingMultiRnConfig throws ClassCastException before any
        // output.
        BankingMultiRnConfig bankingMultiRnConfig = (BankingMultiRnConfig) t;
        writer.beginObject();
        writer.name(NativeCipher.applyKey("1319051412200511140113", "uvwwwuuuu")).value(bankingMultiRnConfig.forceUpdate);
        // Each name without a value is followed directly by an adapter write that supplies it.
        // Putting anything between the two calls would break JsonWriter's name-then-value
        // sequence.
        writer.name(NativeCipher.applyKey("180219031C29150019111B10", "uwuwuvwuw"));
        gson.getAdapter(new TypeToken<ArrayList<MultiBundleRnConfig>>() {
        }).write(writer, bankingMultiRnConfig.multiBundleRnConfig);
        writer.name(NativeCipher.applyKey("15181B111C10", "vwuwuwwwv"));
        gson.getAdapter(new TypeToken<BankingMultiRnConfig.MultiRnConfig>() {
        }).write(writer, bankingMultiRnConfig.config);
        // allBundleVersion is written directly as a string, between the nested config and the
        // second list.
        writer.name(NativeCipher.applyKey("011307041E181B", "wvuwwwuwu")).value(bankingMultiRnConfig.allBundleVersion);
        writer.name(NativeCipher.applyKey("180019011E281700191119102A47594246", "uuuuwwuuw"));
        gson.getAdapter(new TypeToken<ArrayList<MultiBundleRnConfig>>() {
        }).write(writer, bankingMultiRnConfig.multiBundleRnConfig073);
        // Closes the object after the five keys, in a fixed order that read does not rely on.
        writer.endObject();
    }
}
