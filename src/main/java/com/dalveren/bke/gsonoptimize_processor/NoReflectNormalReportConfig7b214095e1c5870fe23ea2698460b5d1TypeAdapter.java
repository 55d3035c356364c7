/*
 * Converts a HighConfigResp.NormalReportConfig to and from a JSON object holding a string array,
 * an int and a nested BaseConfigResp.ConfigVersionInfo. read matches each key by hashCode and then
 * by equality with a NativeCipher.decode result. It reads the int directly and hands the array and
 * the nested object to adapters looked up on gson. write outputs checkList, reportIntervalMinute
 * and config in that order, through the same routes.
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

public class NoReflectNormalReportConfig7b214095e1c5870fe23ea2698460b5d1TypeAdapter<T> extends TypeAdapter<T> {

    public Gson gson;

    public NoReflectNormalReportConfig7b214095e1c5870fe23ea2698460b5d1TypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        HighConfigResp.NormalReportConfig entityA = new HighConfigResp.NormalReportConfig();

        while (in.hasNext()) {
            String nextName = in.nextName();
            // Match the hash first, then the decoded field name.
            int index = -1;
            switch (nextName.hashCode()) {
                // The same hash constant selects the config field in the other config adapters
                // here. Within this class, the match is still settled by equality with this
                // class's decoded name.
                case -1354792126:
                    if (nextName.equals(NativeCipher.decode("14181B131E11", "wwuuwvuvw"))) {
                        index = 2;
                    }
                    break;
                case -461568627:
                    if (nextName.equals(NativeCipher.decode("0513061804033E1B02120400161A3A1E1B030313", "wvvwvwwuv"))) {
                        index = 1;
                    }
                    break;
                case 398345670:
                    if (nextName.equals(NativeCipher.decode("141D13141E391C0401", "wuvwuuuwu"))) {
                        index = 0;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    // With Gson's default array adapter, the JSON array becomes a String[], and a
                    // JSON null yields null.
                    entityA.checkList = gson.<String[]>getAdapter(new TypeToken<String[]>() {
                    }).read(in);
                    break;
                case 1:
                    // nextInt rejects fractions and out-of-range numbers with
                    // NumberFormatException. For example, 1.5 fails, while 15 and 15.0 both give
                    // 15.
                    entityA.reportIntervalMinute = in.nextInt();
                    break;
                case 2:
                    entityA.config = gson.<BaseConfigResp.ConfigVersionInfo>getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
                    }).read(in);
                    break;
                default:
                    // An unmatched key has its whole value skipped, so the reader lands on the
                    // next name.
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
        HighConfigResp.NormalReportConfig realValue = (HighConfigResp.NormalReportConfig) value;
        out.beginObject();

        out.name(NativeCipher.decode("151D12161D391F0403", "vuwuvuvww"));
        gson.<String[]>getAdapter(new TypeToken<String[]>() {
        }).write(out, realValue.checkList);

        out.name(NativeCipher.decode("0512051905033C1B01120503171B3A1C1B000312", "wwuvwwuuu"));
        // The interval is written as a plain JSON number between the array and the nested config.
        out.value(realValue.reportIntervalMinute);

        out.name(NativeCipher.decode("161A19111C11", "uuwwuvwuu"));
        gson.<BaseConfigResp.ConfigVersionInfo>getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {
        }).write(out, realValue.config);

        out.endObject();
    }


}
