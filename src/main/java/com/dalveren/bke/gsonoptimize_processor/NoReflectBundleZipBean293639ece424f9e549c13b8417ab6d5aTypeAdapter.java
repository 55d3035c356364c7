/*
 * Maps Manifest.DataBean.BundleZipBean to and from a flat JSON object of seven string properties.
 * read matches each name exactly against a NativeCipher.applyKey result and stores it through a
 * setter, except one value that is assigned straight to the public etag field. write emits the
 * seven properties in slot order through the matching getters. Every value passes through
 * nextString on the way in and value(String) on the way out.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.lib.react.update.Manifest;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

public class NoReflectBundleZipBean293639ece424f9e549c13b8417ab6d5aTypeAdapter<T> extends TypeAdapter<T> {
    public Gson gson;

    public NoReflectBundleZipBean293639ece424f9e549c13b8417ab6d5aTypeAdapter (Gson gson) {
        this.gson = gson;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        in.beginObject();
        // Properties missing from the JSON are never set, so they keep whatever the constructor
        // leaves.
        Manifest.DataBean.BundleZipBean obj = new Manifest.DataBean.BundleZipBean();
        while (in.hasNext()) {
            String name = in.nextName();
            // Resolve the field by the name's hash, then confirm with the full key
            int field = -1;
            // A name that matches no case, or matches a hash but not the exact text, leaves field
            // at -1, and its value is skipped.
            switch (name.hashCode()) {
                case -701829250:
                    if (name.equals(NativeCipher.applyKey("0F1F063E120C", "uvvuwuuvw"))) {
                        field = 3;
                    }
                    break;
                case -560793528:
                    if (name.equals(NativeCipher.applyKey("161A1A311F1A12063A1343", "wvvwvvwuw"))) {
                        field = 0;
                    }
                    break;
                case 107902:
                    if (name.equals(NativeCipher.applyKey("1A1240", "wvuvvuuvw"))) {
                        field = 5;
                    }
                    break;
                case 116079:
                    if (name.equals(NativeCipher.applyKey("000419", "uvuwwvuvv"))) {
                        field = 4;
                    }
                    break;
                case 3123477:
                    if (name.equals(NativeCipher.applyKey("10021710", "uvvwvwvvw"))) {
                        field = 6;
                    }
                    break;
                case 1073584312:
                    if (name.equals(NativeCipher.applyKey("051C12181601020510", "vuuvwuwwu"))) {
                        field = 1;
                    }
                    break;
                case 1263721484:
                    if (name.equals(NativeCipher.applyKey("131C1B1419331F1A12381140", "uuuuuuvvw"))) {
                        field = 2;
                    }
                    break;
                default:
                    break;
            }
            // Every case reads with nextString, which throws IllegalStateException on a JSON null,
            // so a null in any of the seven properties aborts the read. A numeric value is
            // returned as its text, so 12 becomes "12".
            switch (field) {
                case 0:
                    obj.setAllFilesMd5(in.nextString());
                    break;
                case 1:
                    obj.setSignatures(in.nextString());
                    break;
                case 2:
                    obj.setFinalFileMd5(in.nextString());
                    break;
                case 3:
                    obj.setZipKey(in.nextString());
                    break;
                case 4:
                    obj.setUrl(in.nextString());
                    break;
                case 5:
                    obj.setMd5(in.nextString());
                    break;
                case 6:
                    // etag is assigned directly, so unlike the other six, no setter is called for
                    // it.
                    obj.etag = in.nextString();
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Unchecked cast; it holds only when the adapter was requested for BundleZipBean.
        return (T) obj;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        Manifest.DataBean.BundleZipBean data = (Manifest.DataBean.BundleZipBean) value;
        out.beginObject();
        // value(String) turns a null getter result into a JSON null. When the writer isn't
        // serializing nulls, the pending name is dropped too, so that property vanishes from the
        // output.
        out.name(NativeCipher.applyKey("161B1B331E1A1004381342", "wwwuwvuwu")).value(data.getAllFilesMd5());
        out.name(NativeCipher.applyKey("051E11181701020712", "vwvvvuwuw")).value(data.getSignatures());
        out.name(NativeCipher.applyKey("111E1B171B331C1A123A1340", "wwuvwuuvw")).value(data.getFinalFileMd5());
        out.name(NativeCipher.applyKey("0F1F063C130C", "uvvwvuwwu")).value(data.getZipKey());
        out.name(NativeCipher.applyKey("03051A", "vwvvwuuvu")).value(data.getUrl());
        out.name(NativeCipher.applyKey("181243", "uvvvuuvvv")).value(data.getMd5());
        // Read from the public field, matching how read stores it.
        out.name(NativeCipher.applyKey("12021711", "wvvvuuuvu")).value(data.etag);
        out.endObject();
    }
}
