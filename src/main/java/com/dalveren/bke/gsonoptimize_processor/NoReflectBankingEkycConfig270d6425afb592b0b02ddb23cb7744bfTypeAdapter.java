/*
 * Converts HighConfigResp.BankingEkycConfig objects to and from JSON for Gson without reflection,
 * with each key produced by NativeCipher.decode where it is used. read maps each key to an index
 * from 0 to 8 through a hash switch and an equality check, then stores the value in that index's
 * field. write emits the nine fields in the same index order. The shared gson supplies the adapter
 * for the nested ConfigVersionInfo value in both directions.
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

public class NoReflectBankingEkycConfig270d6425afb592b0b02ddb23cb7744bfTypeAdapter<T> extends TypeAdapter<T> {
    /**
     * Used only for the nested config value. Every non-null write needs it set, and so does any
     * read that meets that key.
     */
    public Gson gson;

    public NoReflectBankingEkycConfig270d6425afb592b0b02ddb23cb7744bfTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader jsonReader) throws IOException {
        // No null check comes first: beginObject throws IllegalStateException for a JSON null or
        // any other non-object token, so read accepts only an object.
        jsonReader.beginObject();
        // Fields whose keys are absent keep their constructor defaults, and a repeated key
        // overwrites the earlier value.
        HighConfigResp.BankingEkycConfig bean = new HighConfigResp.BankingEkycConfig();

        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            // Match the field name by its hash first, then against the decoded key.
            int index = -1;
            switch (name.hashCode()) {
                case -1811273957:
                    if (name.equals(NativeCipher.decode("160201182A1616060102051028011C1A131A02032A13000716021C1819", "wwuwuuwvu"))) {
                        index = 4;
                    }
                    break;
                case -1695069066:
                    if (name.equals(NativeCipher.decode("1E111018031F101C1516011C1919291A1C1B1E012A051E0C13", "wuuvwvvuv"))) {
                        index = 7;
                    }
                    break;
                case -1354792126:
                    if (name.equals(NativeCipher.decode("151A19101C12", "vuwvuuuwv"))) {
                        index = 5;
                    }
                    break;
                case -1195833582:
                    if (name.equals(NativeCipher.decode("1C0106291E1A14101028181904122816181807071305042810191415191312", "wuvvwwuwu"))) {
                        index = 6;
                    }
                    break;
                case -1084402198:
                    if (name.equals(NativeCipher.decode("1915052A1A1E1B1E01291518001803", "vvwuvwvwu"))) {
                        index = 8;
                    }
                    break;
                case -1044417250:
                    if (name.equals(NativeCipher.decode("1703031A28151606020304122A051304031A02291E1B03130500171A", "vvwuwvwvv"))) {
                        index = 0;
                    }
                    break;
                case -416613460:
                    if (name.equals(NativeCipher.decode("17000319291414070103071229101B14041D2911020417031C181B", "vuwvvwuwu"))) {
                        index = 1;
                    }
                    break;
                case 557766711:
                    if (name.equals(NativeCipher.decode("1400031A28151606020007122A070418151306061E1B102913030414011E1A19", "uuwuwvwvv"))) {
                        index = 2;
                    }
                    break;
                case 1646333490:
                    if (name.equals(NativeCipher.decode("061F1A021A2A191C1A1F032A051C0F10", "vwuvuuuuw"))) {
                        index = 3;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    // nextLong rejects a fractional value such as 2.5 with NumberFormatException,
                    // and a JSON null throws IllegalStateException.
                    bean.autoCaptureResultInterval = (long) jsonReader.nextLong();
                    break;
                case 1:
                    bean.autoCaptureFlashDuration = (long) jsonReader.nextLong();
                    break;
                case 2:
                    bean.autoCaptureProcessingDuration = (long) jsonReader.nextLong();
                    break;
                case 3:
                    // nextInt also throws NumberFormatException when the number falls outside the
                    // int range.
                    bean.photoLimitSize = (int) jsonReader.nextInt();
                    break;
                case 4:
                    bean.autoCaptureTimeoutDuration = (long) jsonReader.nextLong();
                    break;
                case 5:
                    // Handed entirely to Gson's adapter for ConfigVersionInfo, which must consume
                    // exactly one value.
                    bean.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() { })
                            .read(jsonReader);
                    break;
                case 6:
                    // nextBoolean accepts only the literals true and false. A quoted "true" or a
                    // number throws IllegalStateException.
                    bean.ktpImageMoreCompressEnabled = (boolean) jsonReader.nextBoolean();
                    break;
                case 7:
                    bean.identificationLimitSize = (int) jsonReader.nextInt();
                    break;
                case 8:
                    bean.count = (int) jsonReader.nextInt();
                    break;
                default:
                    // Unknown keys have their whole value skipped, nested structures included, so
                    // parsing continues at the next name.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return (T)  bean;
    }

    @Override
    public void write(JsonWriter out, T val) throws IOException {
        // Returns before beginObject, so a null bean produces a single null token, and gson is not
        // used.
        if (val == null) {
        	out.nullValue();
        	return;
        }

        HighConfigResp.BankingEkycConfig bean = (HighConfigResp.BankingEkycConfig) val;
        out.beginObject();
        // All nine fields are written unconditionally, in read's index order 0 to 8. Long and int
        // values are written as JSON numbers, and the boolean as a true or false literal.
        out.name(NativeCipher.decode("1600011A28161405010207102A0510060019032A1C1B03100703141B", "wuuuwuuuu"))
                .value(bean.autoCaptureResultInterval);
        out.name(NativeCipher.decode("160001192A1416060102071029131B16051D2811000414031E191B", "wuuvuwwvu"))
                .value(bean.autoCaptureFlashDuration);
        out.name(NativeCipher.decode("1603031A2A141407010204122A05051A141004051E1B122811020716021E1A1B", "wvwuuwuwu"))
                .value(bean.autoCaptureProcessingDuration);
        out.name(NativeCipher.decode("051F18021A291A1F1B1C0328051C0C13", "uwwvuvvvv")).value(bean.photoLimitSize);
        out.name(NativeCipher.decode("1402021A2A161607030005132A011C1A121800032911000716031E1A19", "uwvuuuwww"))
                .value(bean.autoCaptureTimeoutDuration);
        // Only the name is written here. The nested adapter below supplies exactly one value for
        // it, whether bean.config is null or not.
        out.name(NativeCipher.decode("141918111E11", "wvvwwvvwv"));
        gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() { })
                .write(out, bean.config);
        out.name(NativeCipher.decode("1E0206281F181411102A1B1905132A16191805041304052A101814171A1313", "uvvwvuuvu"))
                .value(bean.ktpImageMoreCompressEnabled);
        out.name(NativeCipher.decode("1F111218011E111F1417011E191B281B1F1A1F0128051C0D12", "vuwvuwwvw"))
                .value(bean.identificationLimitSize);
        // count is the last field, and endObject then closes the object.
        out.name(NativeCipher.decode("1A140529191F1B1E022A1418031B02", "uwwvuvvwv")).value(bean.count);
        out.endObject();
    }
}
