/*
 * Reads and writes a HighConfigResp.NetDiagnosisConfig as a JSON object with six members: a list
 * of strings, two booleans, a float and two ints. read identifies each key by hashCode plus
 * equality with a NativeCipher.decode result. It takes scalars straight from the JsonReader and
 * hands the list to the Gson adapter for List<String>. write uses that same adapter and outputs
 * the six values in a fixed order, whatever order the input had.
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
import java.util.List;

public class NoReflectNetDiagnosisConfig08b1f42573a3d9ab2601ba50f024d4b4TypeAdapter<T> extends TypeAdapter<T> {

    /**
     * Used only to look up the List<String> adapter for errorList, on every read of that key and
     * on every write.
     */
    public Gson gson;

    public NoReflectNetDiagnosisConfig08b1f42573a3d9ab2601ba50f024d4b4TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.NetDiagnosisConfig entityA = new HighConfigResp.NetDiagnosisConfig();

        while (in.hasNext()) {
            String nextName = in.nextName();
            // Match the hash first, then the decoded field name.
            int index = -1;
            // The cases run in ascending hash order, while the index numbers follow field order.
            // The two switches are linked only through index, so a new field needs an entry in
            // both.
            switch (nextName.hashCode()) {
                case -1760400612:
                    if (nextName.equals(NativeCipher.decode("051306031206012A021E1B12290205051004281A1E1B1E01", "wvwvwuuuv"))) {
                        index = 5;
                    }
                    break;
                case -1298848381:
                    if (nextName.equals(NativeCipher.decode("101816141912", "uvwvuwvvw"))) {
                        index = 1;
                    }
                    break;
                case -170369068:
                    if (nextName.equals(NativeCipher.decode("1019161719122512061A0503331A053B181812231E181025120603100403", "uwwuuwwwv"))) {
                        index = 4;
                    }
                    break;
                case 992324744:
                    if (nextName.equals(NativeCipher.decode("041206021204022806171A071B1E19112807170312", "vwwwwwvwu"))) {
                        index = 2;
                    }
                    break;
                case 1184647737:
                    if (nextName.equals(NativeCipher.decode("1207071A0429151A13122A191C0502", "wuuuvvvuw"))) {
                        index = 0;
                    }
                    break;
                case 1956493883:
                    if (nextName.equals(NativeCipher.decode("0713040310050329021C1B102919190013042A1A1C1B1C02", "uvuvuvwvv"))) {
                        index = 3;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    // With Gson's default collection adapter, the JSON array becomes a list of
                    // strings, and a JSON null gives null. A new anonymous TypeToken subclass is
                    // created each time this key is seen.
                    entityA.errorList = gson.<List<String>>getAdapter(new TypeToken<List<String>>() {
                    }).read(in);
                    break;
                case 1:
                    // nextBoolean accepts only the literals true and false. A string such as
                    // "true" or the number 1 throws IllegalStateException.
                    entityA.enable = in.nextBoolean();
                    break;
                case 2:
                    // The double is narrowed to float, so digits beyond float precision are lost.
                    // For example, 0.1 is stored as the nearest float, which is
                    // 0.100000001490116... when widened again.
                    entityA.requestSamplingRate = (float) in.nextDouble();
                    break;
                case 3:
                    // nextInt throws NumberFormatException for a value with a fraction, such as
                    // 2.5, or one outside int range, such as 3000000000. A value like 30.0 is
                    // accepted as 30.
                    entityA.requestTimeLowerLimit = in.nextInt();
                    break;
                case 4:
                    entityA.enableReportForLongTimeRequest = in.nextBoolean();
                    break;
                case 5:
                    entityA.requestTimeUpperLimit = in.nextInt();
                    break;
                default:
                    // Unmatched keys, including hash hits that fail the equality test, have their
                    // whole value skipped, nested arrays and objects included.
                    in.skipValue();
                    break;
            }
       }
         in.endObject();
         return (T) entityA;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        HighConfigResp.NetDiagnosisConfig realValue = (HighConfigResp.NetDiagnosisConfig) value;
        out.beginObject();

        // Writing goes through the same List<String> adapter, which decides how a null errorList
        // is written.
        out.name(NativeCipher.decode("130407190728141A131329191F0603", "vvuvuwwuw"));
        gson.<List<String>>getAdapter(new TypeToken<List<String>>() {
        }).write(out, realValue.errorList);

        out.name(NativeCipher.decode("101916151B10", "uwwwwuuvv"));
        out.value(realValue.enable);

        out.name(NativeCipher.decode("071304031205012906141B051A1E18122907140210", "uvuvwvuvu"));
        // JsonWriter rejects NaN or infinite values with IllegalArgumentException unless the
        // writer is lenient.
        out.value(realValue.requestSamplingRate);

        out.name(NativeCipher.decode("0712060010040329021C1A122A19180013042A1B1E181C03", "uwwuuwwvv"));
        out.value(realValue.requestTimeLowerLimit);

        out.name(NativeCipher.decode("131B16151A102513051907033119073B191B11211E1A1327120700130603", "vuwwvuwvu"));
        out.value(realValue.enableReportForLongTimeRequest);

        out.name(NativeCipher.decode("0512040010040129031E1A102A0007051305281B1C181C03", "wwuuuwuvw"));
        out.value(realValue.requestTimeUpperLimit);

        out.endObject();
    }


}
