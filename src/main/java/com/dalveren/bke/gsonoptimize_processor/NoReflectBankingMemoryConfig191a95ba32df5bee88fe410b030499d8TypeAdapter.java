/*
 * Converts BankingMemoryConfig to and from JSON without reflection. read returns null for a JSON
 * null; otherwise it walks the object, maps each key to one of nine field indexes through a hash
 * switch plus an equals check, and reads the value with the call for that field's type. Three
 * thresholds are read as doubles and narrowed to float. whiteList is handed to Gson's String[]
 * adapter in both directions. write emits all nine fields in a fixed order.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.lib.apm.monitor.memory.BankingMemoryConfig;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

public class NoReflectBankingMemoryConfig191a95ba32df5bee88fe410b030499d8TypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Used only to look up the String[] adapter for whiteList.
     */
    public Gson gson;

    public NoReflectBankingMemoryConfig191a95ba32df5bee88fe410b030499d8TypeAdapter(Gson gson) {
        super();
        this.gson = gson;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        // A JSON null is consumed and returned as null without creating an object. Any other
        // non-object token makes beginObject throw.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        reader.beginObject();
        BankingMemoryConfig bankingMemoryConfig = new BankingMemoryConfig();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys are matched by hash first, then by the decoded name
            int index = -1;
            // Example: a key hashing to 258330356 that equals its expected string gets index 3,
            // and its value is read by the String[] adapter into whiteList. A colliding hash with
            // different text leaves index -1.
            switch (name.hashCode()) {
                case -1280899796:
                    if (name.equals(NativeCipher.applyKey("051718061B1E1B11291A1303131B", "vvuvwwuvv"))) {
                        index = 4;
                    }
                    break;
                case -1042372975:
                    if (name.equals(NativeCipher.applyKey("031E0412041D181A13281D130519101B", "wvvwwuwvw"))) {
                        index = 2;
                    }
                    break;
                case -690107436:
                    if (name.equals(NativeCipher.applyKey("031D0413051D1A1A12281F001B291D1C111E", "wuvvvuuvv"))) {
                        index = 8;
                    }
                    break;
                case 175124744:
                    if (name.equals(NativeCipher.applyKey("05171B05191E1B122A131A17050612112A011F1B13", "vvvuuwuuu"))) {
                        index = 0;
                    }
                    break;
                case 175345394:
                    if (name.equals(NativeCipher.applyKey("18160D2A05161B071B1C19122A1518031903", "uwuuvwvww"))) {
                        index = 5;
                    }
                    break;
                case 258330356:
                    if (name.equals(NativeCipher.applyKey("001F1C02132A191C0403", "wwuvvuuuw"))) {
                        index = 3;
                    }
                    break;
                case 1640310498:
                    if (name.equals(NativeCipher.applyKey("031E0510061E1A1A11281C01182A1A1A01", "wvwuuvuvu"))) {
                        index = 1;
                    }
                    break;
                case 1658821551:
                    if (name.equals(NativeCipher.applyKey("05171A071B1E1912281F1803120501161928021F1A12", "vvwwwwwuw"))) {
                        index = 6;
                    }
                    break;
                case 1953203250:
                    if (name.equals(NativeCipher.applyKey("1A121B18050E2805021E03151F", "wwvwwwwvu"))) {
                        index = 7;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    bankingMemoryConfig.samplingElapsedTime = reader.nextLong();
                    break;
                case 1:
                    // nextDouble accepts any JSON number, and the cast rounds it to the nearest
                    // float. A value beyond float range, such as 1e39, becomes Infinity.
                    bankingMemoryConfig.thresholdJvmLow = (float) reader.nextDouble();
                    break;
                case 2:
                    bankingMemoryConfig.thresholdKernel = (float) reader.nextDouble();
                    break;
                case 3:
                    // The anonymous TypeToken subclass carries the array type, so Gson returns an
                    // adapter that reads a whole JSON array of strings.
                    TypeToken<String[]> typeToken = new TypeToken<String[]>() {
                    };
                    bankingMemoryConfig.whiteList = gson.getAdapter(typeToken).read(reader);
                    break;
                case 4:
                    // samplingLevel and maxSamplingCount use nextInt, which throws
                    // NumberFormatException on a fractional or out-of-range number.
                    bankingMemoryConfig.samplingLevel = reader.nextInt();
                    break;
                case 5:
                    bankingMemoryConfig.maxSamplingCount = reader.nextInt();
                    break;
                case 6:
                    bankingMemoryConfig.samplingIntervalTime = reader.nextLong();
                    break;
                case 7:
                    // memorySwitch needs a JSON boolean, and any other token makes nextBoolean
                    // throw.
                    bankingMemoryConfig.memorySwitch = reader.nextBoolean();
                    break;
                case 8:
                    bankingMemoryConfig.thresholdJvmHigh = (float) reader.nextDouble();
                    break;

                default:
                    // Keys outside the nine known ones are skipped whole, nested values included.
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Unchecked cast; the result is always a BankingMemoryConfig.
        return (T) bankingMemoryConfig;
    }

    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // A non-null value of another class throws ClassCastException here, before anything is
        // written.
        BankingMemoryConfig bankingMemoryConfig = (BankingMemoryConfig) value;
        writer.beginObject();
        writer.name(NativeCipher.applyKey("04141B061A1E1910291219170605121328021E1813", "wuvvvwwwv")).value(bankingMemoryConfig.samplingElapsedTime);
        writer.name(NativeCipher.applyKey("021F0510051D181B11291D011829191800", "vwwuvuwwu")).value(bankingMemoryConfig.thresholdJvmLow);
        writer.name(NativeCipher.applyKey("021F0510051D191912291C120718101A", "vwwuvuvuv")).value(bankingMemoryConfig.thresholdKernel);
        // whiteList's name is written alone because the array adapter on the next lines writes its
        // value. The two must stay adjacent for JsonWriter to accept the output.
        writer.name(NativeCipher.applyKey("011E1E03132A191F0402", "vvwwvuuvw"));
        TypeToken<String[]> typeToken = new TypeToken<String[]>() {
        };
        gson.getAdapter(typeToken).write(writer, bankingMemoryConfig.whiteList);
        writer.name(NativeCipher.applyKey("05161806191F1910291A12031319", "vwuvuvwwv")).value(bankingMemoryConfig.samplingLevel);
        // Field order in write is fixed and does not follow read's index numbers; read accepts
        // keys in any order.
        writer.name(NativeCipher.applyKey("18140F2A04141A051A1C1B102A141A021B02", "uuwuwuwuv")).value(bankingMemoryConfig.maxSamplingCount);
        writer.name(NativeCipher.applyKey("06141A071A1C1B11281C1B03120403141A28011C1A12", "uuwwvuuvw")).value(bankingMemoryConfig.samplingIntervalTime);
        writer.name(NativeCipher.applyKey("18131B18040F2804001C02151F", "uvvwvvwww")).value(bankingMemoryConfig.memorySwitch);
        writer.name(NativeCipher.applyKey("021E0710051F191913291C0318291F1F121F", "vvuuvwvuw")).value(bankingMemoryConfig.thresholdJvmHigh);
        writer.endObject();
    }
}
