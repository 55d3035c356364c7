package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

public class NoReflectBankingNetHttpDNSV2Config940d82676d352fdad1dc5569344032beTypeAdapter<T> extends TypeAdapter<T> {

    /**
     * Supplies adapters for the int[], List<String> and ConfigVersionInfo fields; Gson caches
     * adapters by type, so repeated getAdapter calls reuse one instance.
     */
    public Gson gson;

    public NoReflectBankingNetHttpDNSV2Config940d82676d352fdad1dc5569344032beTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // beginObject throws IllegalStateException unless the current token is a JSON object, so a
        // JSON null for this type cannot be read here.
        in.beginObject();
        HighConfigResp.BankingNetHttpDNSV2Config instance = new HighConfigResp.BankingNetHttpDNSV2Config();
        while (in.hasNext()) {
            String key = in.nextName();
            // Match the name's hash first, then the decoded field name
            int fieldIndex = -1;
            // Nine hash cases each guard one name; the equals check inside decides, so a differing
            // key with an equal hash leaves fieldIndex at -1.
            switch (key.hashCode()) {
                case -1354792126:
                    if (key.equals(NativeCipher.applyKey("161819131F11", "uwwuvvvwv"))) {
                        fieldIndex = 6;
                    }
                    break;
                case -1298848381:
                    if (key.equals(NativeCipher.applyKey("101917151912", "uwvwuwvwv"))) {
                        fieldIndex = 0;
                    }
                    break;
                case -649365262:
                    if (key.equals(NativeCipher.applyKey("1E05291D030105291219052905051C1A04", "wvvuwuuvv"))) {
                        fieldIndex = 2;
                    }
                    break;
                case -363733356:
                    if (key.equals(NativeCipher.applyKey("1618181B1014012910141E1A1011281119011B10041411122A021E0712051D1A1B11", "uwvuuwuvv"))) {
                        fieldIndex = 8;
                    }
                    break;
                case -97980591:
                    if (key.equals(NativeCipher.applyKey("041004191B011229051307011305281F190502", "vuwvwwwvv"))) {
                        fieldIndex = 4;
                    }
                    break;
                case 240325171:
                    if (key.equals(NativeCipher.applyKey("1C052919191A0E2905000606190502281F060342", "uvvvwvwvv"))) {
                        fieldIndex = 5;
                    }
                    break;
                case 413902563:
                    if (key.equals(NativeCipher.applyKey("1E0101052913050518042A161A121328001F1F0110191F0503", "vuuuvvwww"))) {
                        fieldIndex = 1;
                    }
                    break;
                case 1420658127:
                    if (key.equals(NativeCipher.applyKey("041206001006022913171E1B10112A12190218100514111029021D0412041D1A1912", "vwwuuuvvu"))) {
                        fieldIndex = 3;
                    }
                    break;
                case 2048126231:
                    if (key.equals(NativeCipher.applyKey("071006191A0312280510070313042A13121107141113291C071B1F0601", "uuuvvuwwv"))) {
                        fieldIndex = 7;
                    }
                    break;
                default:
                    break;
            }
            // Indexes 0 to 8 map one-to-one to the nine fields; the numbering follows the hash
            // cases above, not the order used by write.
            switch (fieldIndex) {
                case 0:
                    instance.enable = in.nextBoolean();
                    break;
                case 1:
                    // The int[] adapter expects a JSON array of numbers.
                    instance.httpErrorCodeWhiteList = gson.getAdapter(new com.google.gson.reflect.TypeToken<int[]>() {
                    }).read(in);
                    break;
                case 2:
                    instance.isHttpDNSPrior = in.nextBoolean();
                    break;
                case 3:
                    // nextInt takes a number or a numeric string that fits in an int exactly.
                    // Values such as 2.5 or 3000000000 throw NumberFormatException.
                    instance.requestFailedDowngradeThreshold = in.nextInt();
                    break;
                case 4:
                    // nextString also accepts a JSON number and returns its text, for example 80
                    // becomes "80". It throws IllegalStateException for a boolean or null.
                    instance.resolveServerHost = in.nextString();
                    break;
                case 5:
                    instance.isOnlySupportIPV4 = in.nextBoolean();
                    break;
                case 6:
                    instance.config = gson.getAdapter(new com.google.gson.reflect.TypeToken<com.dalveren.bke.lib.config.net.BaseConfigResp.ConfigVersionInfo>() {
                    }).read(in);
                    break;
                case 7:
                    // The List<String> adapter comes from Gson's collection support and reads a
                    // JSON array into a list.
                    instance.resolveServerDegradeIPList = gson.getAdapter(new com.google.gson.reflect.TypeToken<java.util.List<String>>() {
                    }).read(in);
                    break;
                case 8:
                    // Same int rules as the other threshold field: a non-integral or out-of-range
                    // value throws NumberFormatException.
                    instance.connectFailedDowngradeThreshold = in.nextInt();
                    break;
                default:
                    // Unrecognized members are consumed whole so the loop can continue with the
                    // next name.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The cast is unchecked and valid only when T is BankingNetHttpDNSV2Config. Members
        // missing from the input keep the no-arg constructor's values.
        return (T) instance;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // A null value becomes a JSON null instead of an object.
        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.BankingNetHttpDNSV2Config instance = (HighConfigResp.BankingNetHttpDNSV2Config) value;

        // All nine members are written every time, in this order, including those that hold
        // default values.
        out.beginObject();
        out.name(NativeCipher.applyKey("131B17171A12", "vuvuvwwuu"));
        out.value(instance.enable);
        out.name(NativeCipher.applyKey("1D0103072A13050419072A1418111328011E1C01121B1C0503", "uuwwuvwvv"));
        // The int[] field is written through Gson's array adapter as a JSON array of numbers.
        gson.getAdapter(new com.google.gson.reflect.TypeToken<int[]>() {
        }).write(out, instance.httpErrorCodeWhiteList);
        out.name(NativeCipher.applyKey("1F052A1E030306291118052A06051E1904", "vvuvwwvvu"));
        out.value(instance.isHttpDNSPrior);
        out.name(NativeCipher.applyKey("051307001205032913161F1A10132913190219110414131328021D0513051D181A13", "wvvuwvwvu"));
        // int fields are written as plain JSON numbers.
        out.value(instance.requestFailedDowngradeThreshold);
        out.name(NativeCipher.applyKey("0710041A1B03122A0610070110052A1F1A0601", "uuwuwuwuu"));
        // JsonWriter.value(String) writes a JSON null when the string is null, so the member name
        // is still emitted.
        out.value(instance.resolveServerHost);
        out.name(NativeCipher.applyKey("1F062918191A0C28040305061805022A1E070041", "vuvwwvuww"));
        out.value(instance.isOnlySupportIPV4);
        out.name(NativeCipher.applyKey("141819101C11", "wwwvuvwww"));
        gson.getAdapter(new com.google.gson.reflect.TypeToken<com.dalveren.bke.lib.config.net.BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, instance.config);
        out.name(NativeCipher.applyKey("071305191B0013280610040013052912121207171213281F061B1C0602", "uvvvwvvwu"));
        // The List<String> field goes through the collection adapter from Gson and is written as a
        // JSON array.
        gson.getAdapter(new com.google.gson.reflect.TypeToken<java.util.List<String>>() {
        }).write(out, instance.resolveServerDegradeIPList);
        out.name(NativeCipher.applyKey("1518191B1215032811171E1B10132913180018100514131328031F0412041D181A13", "vwwuwvwww"));
        out.value(instance.connectFailedDowngradeThreshold);

        out.endObject();
    }
}
