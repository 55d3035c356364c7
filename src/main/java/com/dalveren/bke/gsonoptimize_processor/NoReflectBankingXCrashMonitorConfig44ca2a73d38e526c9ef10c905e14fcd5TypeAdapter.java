/*
 * Converts a HighConfigResp.BankingXCrashMonitorConfig to and from a JSON object using streaming
 * JsonReader and JsonWriter calls instead of reflection. read walks the object's names once and
 * maps each one to a numbered slot. A name counts only if it exactly equals a key built at runtime
 * by NativeCipher.applyKey. A second switch then stores the value: four booleans, plus a nested
 * ConfigVersionInfo read by the adapter the shared Gson returns. write emits the same five
 * properties in a fixed order and delegates the nested object the same way, so gson must be set
 * before either method runs.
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

public class NoReflectBankingXCrashMonitorConfig44ca2a73d38e526c9ef10c905e14fcd5TypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Only used to fetch the ConfigVersionInfo adapter. It is public and reassignable, so
     * replacing it changes which nested adapter later read and write calls use.
     */
    public Gson gson;

    public NoReflectBankingXCrashMonitorConfig44ca2a73d38e526c9ef10c905e14fcd5TypeAdapter (Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // beginObject requires an object start as the next token and throws IllegalStateException
        // for anything else.
        in.beginObject();
        // Starts from the no-arg constructor, so any property missing from the JSON keeps that
        // constructor's default.
        HighConfigResp.BankingXCrashMonitorConfig obj = new HighConfigResp.BankingXCrashMonitorConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // Resolve the field by the name's hash, then confirm with the full key
            int field = -1;
            // The case constants are String.hashCode values. Different names can share a hash, so
            // only the equals check decides. A name whose hash matches but whose text differs
            // leaves field at -1.
            switch (name.hashCode()) {
                case -1354792126:
                    if (name.equals(NativeCipher.applyKey("151A19111F12", "vuwwvuwuv"))) {
                        field = 3;
                    }
                    break;
                case -101397070:
                    if (name.equals(NativeCipher.applyKey("0F140514041D28161805281A1A191C03180428121914151912", "wwwuwuwwv"))) {
                        field = 1;
                    }
                    break;
                case 61490428:
                    if (name.equals(NativeCipher.applyKey("0F140416041D2A1A001205171B1B2A160717041F291619072A1819191E0218052A101B17151B13", "wwvwwuuuv"))) {
                        field = 0;
                    }
                    break;
                case 1141448888:
                    if (name.equals(NativeCipher.applyKey("0E140416051D291817021E001229160417051E281B18181C02190429121816141913", "vwvwvuvvv"))) {
                        field = 4;
                    }
                    break;
                case 2089011085:
                    if (name.equals(NativeCipher.applyKey("0F140417051F2A1D16011629150416061F281A18181F02180728121916141A13", "wwvvvwuww"))) {
                        field = 2;
                    }
                    break;
                default:
                    break;
            }
            // If a name appears twice, the later value overwrites the earlier one. Slot numbers
            // don't follow the write order: slot 3 is config, yet it is the fourth property
            // written.
            switch (field) {
                case 0:
                    // nextBoolean accepts only a true or false token. A quoted "true" or a JSON
                    // null throws IllegalStateException.
                    obj.xCrashOverallCrashAnrMonitorEnable = in.nextBoolean();
                    break;
                case 1:
                    obj.xCrashAnrMonitorEnable = in.nextBoolean();
                    break;
                case 2:
                    obj.xCrashJavaCrashMonitorEnable = in.nextBoolean();
                    break;
                case 3:
                    // The anonymous TypeToken subclass captures the exact type. Gson caches
                    // adapters per type, so repeated lookups reuse one adapter.
                    obj.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {}).read(in);
                    break;
                case 4:
                    obj.xCrashNativeCrashMonitorEnable = in.nextBoolean();
                    break;
                default:
                    // Names that are unknown, or that fail the equals check, have their whole
                    // value skipped, including nested objects or arrays. This keeps the reader
                    // aligned on the next name.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Unchecked cast: the caller must have requested this adapter for
        // BankingXCrashMonitorConfig, or a ClassCastException appears where the result is used.
        return (T) obj;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Throws ClassCastException if the value is some other type.
        HighConfigResp.BankingXCrashMonitorConfig data = (HighConfigResp.BankingXCrashMonitorConfig) value;
        out.beginObject();
        // Each property name comes from its own applyKey call, separate from the calls read
        // compares against. A renamed property must therefore change on both sides.
        out.name(NativeCipher.applyKey("0E150517051E2919001304161A1A29150417051E28171804291B19181F03190429131817141A12", "vvwvvvvvv")).value(data.xCrashOverallCrashAnrMonitorEnable);
        out.name(NativeCipher.applyKey("0E160714041E29141B042A181A191F021A0729101B14151A13", "vuuuwvvuu")).value(data.xCrashAnrMonitorEnable);
        out.name(NativeCipher.applyKey("0F140716041F291C1401162A140516051E2A1A181B1E03180429101916171B12", "wwuwwwvvu")).value(data.xCrashJavaCrashMonitorEnable);
        // name() must be followed by exactly one value, which the nested adapter's write on the
        // next line supplies. Without it, endObject fails with a dangling name.
        out.name(NativeCipher.applyKey("151A18101C12", "vuvvuuuuv"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {})
                .write(out, data.config);
        out.name(NativeCipher.applyKey("0D160717051E291817011C031329150417051D2A1819181F0219042A101B17141A13", "uuuvvvvvv")).value(data.xCrashNativeCrashMonitorEnable);
        out.endObject();
    }
}
