/*
 * Converts HighConfigResp.TokenDiffErrorCodeMap to and from JSON without reflection, using three
 * keys decoded through NativeCipher. read maps each name to a slot and hands every field to an
 * adapter from the shared Gson: two int arrays and one ConfigVersionInfo. write emits the same
 * fields in a fixed order through those adapters.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.digitalbank.container.base.config.HighConfigResp;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

public class NoReflectTokenDiffErrorCodeMap892df941f40d712ae410d4b2f981bf04TypeAdapter<T> extends TypeAdapter<T> {
 /**
  * Looked up on every field read or write to fetch the int[] and ConfigVersionInfo adapters.
  */
 public Gson gson;

 public NoReflectTokenDiffErrorCodeMap892df941f40d712ae410d4b2f981bf04TypeAdapter(Gson gson) {
  this.gson = gson;
 }

 @Override
 public T read(JsonReader jsonReader) throws IOException {
  // A JSON null yields a null result, and nextNull consumes that token so the reader stays
  // aligned.
  if (jsonReader.peek() == JsonToken.NULL) {
   jsonReader.nextNull();
   return null;
  }
  jsonReader.beginObject();
  HighConfigResp.TokenDiffErrorCodeMap value = new HighConfigResp.TokenDiffErrorCodeMap();
  while (jsonReader.hasNext()) {
   String name = jsonReader.nextName();
   // Field names are stored encoded; match by hash first, then by the decoded name
   int index = -1;
   // The nested ifs act as a three-way switch on the hash: -1354792126 gives index 2, 81130 gives
   // 1 and 81564 gives 0, each only if the decoded name also matches.
   int hashCode = name.hashCode();
   if (hashCode != -1354792126) {
    if (hashCode != 81130) {
     if (hashCode == 81564 && name.equals(NativeCipher.decode("252034", "wwuvvvvuw"))) {
      index = 0;
     }
    } else if (name.equals(NativeCipher.decode("243F37", "vvvvwwuvu"))) {
     index = 1;
    }
   } else if (name.equals(NativeCipher.decode("161818101E12", "uwvvwuwuw"))) {
    index = 2;
   }
   switch (index) {
    case 0:
    value.RWA = gson.getAdapter(new TypeToken<int[]>() {}).read(jsonReader);
    break;
    case 1:
    value.RIA = gson.getAdapter(new TypeToken<int[]>() {}).read(jsonReader);
    break;
    case 2:
    value.config = gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {}).read(jsonReader);
    break;
    default:
    // Unmatched keys are skipped so the loop lands on the next name.
    jsonReader.skipValue();
   }
  }
  jsonReader.endObject();
  return (T) value;
 }

 @Override
 public void write(JsonWriter jsonWriter, T t) throws IOException {
  if (t == null) {
   jsonWriter.nullValue();
   return;
  }
  HighConfigResp.TokenDiffErrorCodeMap value = (HighConfigResp.TokenDiffErrorCodeMap) t;
  jsonWriter.beginObject();
  // Each name is followed directly by the value written by Gson's adapter for that field's type.
  jsonWriter.name(NativeCipher.decode("272137", "uvvvuwuvu"));
  gson.getAdapter(new TypeToken<int[]>() {}).write(jsonWriter, value.RWA);
  jsonWriter.name(NativeCipher.decode("273C37", "uuvuvvuwv"));
  gson.getAdapter(new TypeToken<int[]>() {}).write(jsonWriter, value.RIA);
  jsonWriter.name(NativeCipher.decode("161A1B101E12", "uuuvwuwww"));
  gson.getAdapter(new TypeToken<BaseConfigResp.ConfigVersionInfo>() {}).write(jsonWriter, value.config);
  jsonWriter.endObject();
 }
}
