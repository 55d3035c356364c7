/*
 * Converts SuperRouterOptions objects to and from JSON field by field, without reflection. Every
 * key passes through NativeCipher.decode at runtime. read matches each incoming name to a numbered
 * slot and parses that slot's value into the matching field. write emits every field in a fixed
 * order. The Gson instance given to the constructor supplies the adapter for the nested string map
 * in both directions.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.lib.superrouter.bean.SuperRouterOptions;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;
import java.util.Map;

/**
 * T is only cast to and from SuperRouterOptions, so using this adapter for another type fails with
 * ClassCastException.
 */
public class NoReflectSuperRouterOptionsa1d164112f0b8d55103489c5efc9dec2TypeAdapter<T> extends TypeAdapter<T> {
 public Gson gson;

 public NoReflectSuperRouterOptionsa1d164112f0b8d55103489c5efc9dec2TypeAdapter(Gson gson) {
  this.gson = gson;
 }

 @Override
 public T read(JsonReader jsonReader) throws IOException {
  // The reader must sit on an object start, since beginObject throws IllegalStateException on any
  // other token.
  jsonReader.beginObject();
  // A fresh instance per call, so keys absent from the JSON keep whatever the SuperRouterOptions
  // constructor sets.
  SuperRouterOptions value = new SuperRouterOptions();
  while (jsonReader.hasNext()) {
   String name = jsonReader.nextName();
   // Field names are stored encoded; match by hash first, then by the decoded name
   int index = -1;
   // Unrelated strings can share a hash, so the equals call confirms the match, and a hash hit
   // with a different name leaves index at -1.
   switch (name.hashCode()) {
    case -2003648977:
    if (name.equals(NativeCipher.decode("01051619041C021E181B230E0712", "uwwwwuvww"))) {
     index = 2;
    }
    break;
    case -1820761141:
    if (name.equals(NativeCipher.decode("130D01120419161B", "vuuwvwwww"))) {
     index = 7;
    }
    break;
    case -1603441738:
    if (name.equals(NativeCipher.decode("00101734191B131C10", "wuuwvuuuw"))) {
     index = 1;
    }
    break;
    case -1323191193:
    if (name.equals(NativeCipher.decode("18181519140513", "wvwvuwwvw"))) {
     index = 9;
    }
    break;
    case -1289032093:
    if (name.equals(NativeCipher.decode("120D01051705", "wuuwvvwvu"))) {
     index = 10;
    }
    break;
    case -1250757947:
    if (name.equals(NativeCipher.decode("1200051B1C161702132600061F", "vuuwuuvvv"))) {
     index = 3;
    }
    break;
    case 3522:
    if (name.equals(NativeCipher.decode("1B05", "uuuwvuuwu"))) {
     index = 5;
    }
    break;
    case 96965648:
    if (name.equals(NativeCipher.decode("100D010417", "uuuvvvuww"))) {
     index = 6;
    }
    break;
    case 103149417:
    if (name.equals(NativeCipher.decode("1A18121C18", "vwuuvuuvu"))) {
     index = 0;
    }
    break;
    case 626686270:
    if (name.equals(NativeCipher.decode("051A073618031802", "uuwuwvvvv"))) {
     index = 4;
    }
    break;
    case 2120815020:
    if (name.equals(NativeCipher.decode("1417151E2716031E", "vvvuwwwvu"))) {
     index = 8;
    }
    break;
    default:
    break;
   }
   // Each index ties one confirmed key to one field: a key under hash 103149417 gives index 0 and
   // is read as a boolean into login. A repeated key overwrites the earlier value.
   switch (index) {
    case 0:
    value.login = jsonReader.nextBoolean();
    break;
    case 1:
    value.webConfig = jsonReader.nextString();
    break;
    case 2:
    value.transitionType = jsonReader.nextString();
    break;
    case 3:
    value.duplicatePush = jsonReader.nextBoolean();
    break;
    case 4:
    value.popCount = jsonReader.nextString();
    break;
    case 5:
    value.np = jsonReader.nextString();
    break;
    case 6:
    // Gson's map adapter consumes the whole nested object, so the loop resumes at the next name.
    value.extra = gson.getAdapter(new TypeToken<Map<String, String>>() {}).read(jsonReader);
    break;
    case 7:
    value.external = jsonReader.nextString();
    break;
    case 8:
    value.backPath = jsonReader.nextString();
    break;
    case 9:
    value.onboard = jsonReader.nextBoolean();
    break;
    case 10:
    value.extras = jsonReader.nextString();
    break;
    default:
    // Unmatched names arrive with index -1, and skipping their value keeps the reader positioned
    // on the next name for nextName.
    jsonReader.skipValue();
   }
  }
  jsonReader.endObject();
  return (T) value;
 }

 @Override
 public void write(JsonWriter jsonWriter, T t) throws IOException {
  // A null object becomes JSON null rather than an empty object.
  if (t == null) {
   jsonWriter.nullValue();
   return;
  }
  SuperRouterOptions value = (SuperRouterOptions) t;
  jsonWriter.beginObject();
  // Keys are decoded again on every write, and fields go out in this order regardless of the order
  // they were read in.
  jsonWriter.name(NativeCipher.decode("1A1A111C18", "vuvuvvuuv")).value(value.login);
  jsonWriter.name(NativeCipher.decode("011314361919101F12", "vvvuvwvvu")).value(value.webConfig);
  jsonWriter.name(NativeCipher.decode("0304141B041E011E1919220C0512", "wvuuwwuwv")).value(value.transitionType);
  jsonWriter.name(NativeCipher.decode("1300061A1F141703132700051E", "wuvvvwvwv")).value(value.duplicatePush);
  jsonWriter.name(NativeCipher.decode("0518063418031901", "uwvwwvwuv")).value(value.popCount);
  jsonWriter.name(NativeCipher.decode("1805", "vuuvuwwwu")).value(value.np);
  // Only the name is written here, and the map adapter writes the value that follows it.
  jsonWriter.name(NativeCipher.decode("120F010417", "wwuvvuvvw"));
  gson.getAdapter(new TypeToken<Map<String, String>>() {}).write(jsonWriter, value.extra);
  jsonWriter.name(NativeCipher.decode("120E01100418171B", "wvuuvvvwv")).value(value.external);
  jsonWriter.name(NativeCipher.decode("1516151C2516011E", "wwvwuwuvu")).value(value.backPath);
  jsonWriter.name(NativeCipher.decode("181B1719160513", "wuuvwwwvu")).value(value.onboard);
  jsonWriter.name(NativeCipher.decode("120E02071706", "wvvuvuwuw")).value(value.extras);
  jsonWriter.endObject();
 }
}
