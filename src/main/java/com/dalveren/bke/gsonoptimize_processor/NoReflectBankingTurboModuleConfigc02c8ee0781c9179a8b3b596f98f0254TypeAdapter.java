/*
 * Converts a HighConfigResp.BankingTurboModuleConfig to and from a JSON object without reflection.
 * read matches each member name against a NativeCipher.applyKey result and reads the switch as a
 * boolean. It delegates the two maps to the adapters the shared Gson supplies for Map<String,
 * Float> and Map<String, Boolean>. write emits three members in this order: ratio map, switch,
 * list map. Reading does not depend on member order.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;
import java.util.Map;

// JSON keys are stored encoded and decoded at runtime by NativeCipher.
@SuppressWarnings(value = "unchecked")
public class NoReflectBankingTurboModuleConfigc02c8ee0781c9179a8b3b596f98f0254TypeAdapter<T> extends TypeAdapter<T> {

    /**
     * Both map members are read and written through this instance, so it must be set before either
     * is reached.
     */
    public Gson gson;

    public NoReflectBankingTurboModuleConfigc02c8ee0781c9179a8b3b596f98f0254TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.BankingTurboModuleConfig result = new HighConfigResp.BankingTurboModuleConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // Each comparison decodes its key again. Unmatched names are skipped, and members the
            // input lacks keep their constructor values.
            if (name.equals(NativeCipher.applyKey("02030717192A181A12031A102A131B14171A13290714021C1A2A1A1F0501", "vvuuvuuuv"))) {
                // The raw Map cast assigns the parsed map without a generic check. For {"a":0.5},
                // key a maps to the Float 0.5.
                result.turboModuleEnableRatioList = (Map) gson.getAdapter(new TypeToken<Map<String, Float>>(){}).read(in);
            } else if (name.equals(NativeCipher.applyKey("02020714182A1A1912031B1029121B16141A132806011E01141E", "vwuvwuwvv"))) {
                // nextBoolean takes only a JSON true or false. A string "true" or a null throws
                // IllegalStateException.
                result.turboModuleEnableSwitch = in.nextBoolean();
            } else if (name.equals(NativeCipher.applyKey("0102041418291B1913001B1329121817141B10281A1F0402", "uwvvwvvvw"))) {
                result.turboModuleEnableList = (Map) gson.getAdapter(new TypeToken<Map<String, Boolean>>(){}).read(in);
            } else {
                in.skipValue();
            }
        }
        in.endObject();
        return (T) result;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingTurboModuleConfig result = (HighConfigResp.BankingTurboModuleConfig)value;
        out.beginObject();
        out.name(NativeCipher.applyKey("0202051418281A1811031B1229121916151913280517031E1828191F0403", "vwwvwwwwu"));
        // The map adapter writes the value for the name just emitted, so these two calls must stay
        // paired.
        gson.getAdapter(new TypeToken<Map<String, Float>>(){}).write(out,result.turboModuleEnableRatioList);
        out.name(NativeCipher.applyKey("03020517192A1B1911021B122A131B171419122804021F01151E", "wwwuvuvvu")).value(result.turboModuleEnableSwitch);
        out.name(NativeCipher.applyKey("0100071719291B18110019102A1318171519102A191C0502", "uuuuvvvwu"));
        gson.getAdapter(new TypeToken<Map<String, Boolean>>(){}).write(out,result.turboModuleEnableList);
        out.endObject();
    }
}
