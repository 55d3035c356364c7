/*
 * Converts a User bean to and from a JSON object by hand, with one fixed member per field, instead
 * of through reflection. Every JSON member name is computed at run time by NativeCipher.applyKey
 * from an encoded string and a key, on both the write side and the read side. write emits all
 * twenty-eight fields in one fixed order. read accepts members in any order: it narrows each name
 * by its hash, confirms it with an equals check against a decoded name, and then stores the value
 * into the field chosen by a numeric index from 0 to 27. The Gson given to the constructor is
 * stored, but neither method here calls it.
 */
package com.dalveren.bke.gsonoptimize_processor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.react_lib.core.NativeCipher;

import java.io.IOException;

/**
 * T is unchecked: write casts any non-null value to User, so a value of another type throws
 * ClassCastException, and read always builds a User and casts it to T.
 */
public class NoReflectUser142ee8563780e2433e89cc19533f9c89TypeAdapter<T> extends TypeAdapter<T> {

    /**
     * Kept for callers; nothing in this class reads it.
     */
    public Gson gson;

    public NoReflectUser142ee8563780e2433e89cc19533f9c89TypeAdapter(Gson gson) {
        this.gson = gson;
    }


    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // A null User becomes a JSON null rather than an empty object, and read's NULL check turns
        // that back into null.
        if (value == null) {
            out.nullValue();
            return;
        }
        // The cast runs before any output, so a wrong type fails before beginObject and nothing is
        // written.
        User bean = (User) value;

        // Each name is decoded again on every call. The declared type of each User field picks
        // which JsonWriter.value overload runs. A reference-typed field holding null is written as
        // a JSON null, or its name and value are both dropped when the writer is not set to
        // serialize nulls.
        out.beginObject();
        // The order of these calls only fixes the order of members in the output; read does not
        // depend on it because it matches by name.
        out.name(NativeCipher.applyKey("041F190710123B141812", "wwvwuwuuu")).value(bean.shopeeName);
        out.name(NativeCipher.applyKey("1B1E121319103B171B13", "vwvwuuuvv")).value(bean.middleName);
        out.name(NativeCipher.applyKey("1619180305141603250117020204", "uvvwwuuwv")).value(bean.contractStatus);
        out.name(NativeCipher.applyKey("13031A1B38161B12", "uvvwvwvwu")).value(bean.userName);
        out.name(NativeCipher.applyKey("051F1A051010331A171F1B", "vwuuuuvwv")).value(bean.shopeeEmail);
        out.name(NativeCipher.applyKey("141E05011E11160E", "vwwuvuwwu")).value(bean.birthday);
        out.name(NativeCipher.applyKey("041D18071313231F13", "wuwwvvvvw")).value(bean.shopeeUid);
        out.name(NativeCipher.applyKey("051D1A1B10", "uuuuuwvvv")).value(bean.phoneNo);
        out.name(NativeCipher.applyKey("1B14040339171B10", "wuwwwvvuv")).value(bean.lastName);
        out.name(NativeCipher.applyKey("1919111E19210F071306", "uvvwwuvwv")).value(bean.loginTypes);
        out.name(NativeCipher.applyKey("001F11", "uvuuuwvvv")).value(bean.userId);
        out.name(NativeCipher.applyKey("131E0706023B171B10", "uwuuvuvvu")).value(bean.firstName);
        out.name(NativeCipher.applyKey("141B1B2713041F18131C152512001F1300240117030205", "uvwwvvvww")).value(bean.amlPeriodicReviewStatus);
        out.name(NativeCipher.applyKey("05130F", "vvwuuuvuv")).value(bean.sex);
        out.name(NativeCipher.applyKey("1B1E161D39141810", "uwuvwuuuv")).value(bean.nickName);
        out.name(NativeCipher.applyKey("141E1911240317020005", "vwwuwwvvu")).value(bean.bindStatus);
        out.name(NativeCipher.applyKey("051E19061210251F191813", "vvvvwuuwv")).value(bean.shopeePhone);
        out.name(NativeCipher.applyKey("14181A3B100F022410031C130231160213", "uuvuuwvvu")).value(bean.amlNextReviewDate);
        out.name(NativeCipher.applyKey("171616250114010206", "vuuvuuuwu")).value(bean.accStatus);
        out.name(NativeCipher.applyKey("061F18051312391C1B1E231E1813", "uwwuvwuuu")).value(bean.shopeeLinkTime);
        out.name(NativeCipher.applyKey("041D19071313250217030005", "wuvwvvvvv")).value(bean.shopeeStatus);
        out.name(NativeCipher.applyKey("051E1A071312360116021707", "vvuwvwwww")).value(bean.shopeeAvatar);
        out.name(NativeCipher.applyKey("141E18181201071E14331916171B10", "vwwuwuuww")).value(bean.biometricEnable);
        out.name(NativeCipher.applyKey("1018141E19", "uuuwuvwwv")).value(bean.email);
        out.name(NativeCipher.applyKey("140314021705", "uuuvvwuuu")).value(bean.avatar);
        out.name(NativeCipher.applyKey("140E36181113", "wwuwuvvvw")).value(bean.cyCode);
        out.name(NativeCipher.applyKey("040217020206", "wvvvwuuuu")).value(bean.status);
        out.name(NativeCipher.applyKey("141B1F101802260216030205", "wwvuvvuvw")).value(bean.clientStatus);
        // Closes the object opened above, and keeps the writer's nesting balanced for whatever
        // encloses this value.
        out.endObject();
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        // A JSON null reads back as null. Otherwise the reader must sit on an object start, and
        // beginObject throws on any other token.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        reader.beginObject();
        // Members that are missing from the JSON leave their fields as the User constructor set
        // them.
        User bean = new User();
        // Loops until the closing brace. If a name appears twice, its field is assigned twice and
        // the last value wins.
        while (reader.hasNext()) {
            // nextName must be called before the value is read or skipped, so each pass consumes
            // exactly one name and one value.
            String name = reader.nextName();
            // match the name by hash first, then against its encoded key
            int index = -1;
            // String.hashCode picks one candidate case, and the equals check is still needed
            // because different names can share a hash. For example, a name whose hash is 113766
            // but whose text differs from the decoded string leaves index at -1 and is skipped
            // below.
            switch (name.hashCode()) {
                case -2098656678:
                    if (name.equals(NativeCipher.applyKey("041E1A071310231E13", "wvuwvuvww"))) {
                        index = 6;
                    }
                    break;
                case -2013611943:
                    if (name.equals(NativeCipher.applyKey("14181B3B120D032412031C120233140313", "uuwuwuwvw"))) {
                        index = 17;
                    }
                    break;
                case -1757629808:
                    if (name.equals(NativeCipher.applyKey("191A101E18210C061206", "uuwwvuuvw"))) {
                        index = 9;
                    }
                    break;
                case -1459599807:
                    if (name.equals(NativeCipher.applyKey("1B14040239171810", "wuwvwvuuw"))) {
                        index = 8;
                    }
                    break;
                case -1433113699:
                    if (name.equals(NativeCipher.applyKey("151B1E121B01260314020204", "vwwwuuuwu"))) {
                        index = 27;
                    }
                    break;
                case -1405959847:
                    if (name.equals(NativeCipher.applyKey("170117031607", "vwvwwuvuu"))) {
                        index = 24;
                    }
                    break;
                case -1346829437:
                    if (name.equals(NativeCipher.applyKey("150C36191213", "vuuvvvwvv"))) {
                        index = 25;
                    }
                    break;
                case -1111280549:
                    if (name.equals(NativeCipher.applyKey("171F19181003051C14301817171912", "uvvuuwwuw"))) {
                        index = 22;
                    }
                    break;
                case -892481550:
                    if (name.equals(NativeCipher.applyKey("060116010005", "uuwuuvwvu"))) {
                        index = 26;
                    }
                    break;
                case -818219584:
                    if (name.equals(NativeCipher.applyKey("181C13121A1039161A10", "uuwvvuwww"))) {
                        index = 1;
                    }
                    break;
                case -634063423:
                    if (name.equals(NativeCipher.applyKey("041D1805101038141812", "wuwuuuvuu"))) {
                        index = 0;
                    }
                    break;
                case 113766:
                    if (name.equals(NativeCipher.applyKey("04130F", "wvwvwwuvw"))) {
                        index = 13;
                    }
                    break;
                case 115792:
                    if (name.equals(NativeCipher.applyKey("021F11", "wvuuwvwuv"))) {
                        index = 10;
                    }
                    break;
                case 15915549:
                    if (name.equals(NativeCipher.applyKey("051F1A0710123B1E181D231C1A10", "vwuwuwwwv"))) {
                        index = 19;
                    }
                    break;
                case 69737614:
                    if (name.equals(NativeCipher.applyKey("1B1F141E38161813", "uvwuvwuvw"))) {
                        index = 14;
                    }
                    break;
                case 96619420:
                    if (name.equals(NativeCipher.applyKey("1318141F19", "vuuvuvwww"))) {
                        index = 23;
                    }
                    break;
                case 106642798:
                    if (name.equals(NativeCipher.applyKey("071E181913", "wvwwvvuvu"))) {
                        index = 7;
                    }
                    break;
                case 132835675:
                    if (name.equals(NativeCipher.applyKey("131F04040238141813", "uvvwvvuuv"))) {
                        index = 11;
                    }
                    break;
                case 197281551:
                    if (name.equals(NativeCipher.applyKey("041D18051310340314031405", "wuwuvuuuu"))) {
                        index = 21;
                    }
                    break;
                case 710759848:
                    if (name.equals(NativeCipher.applyKey("051D19061212260116020005", "vuvvwwuuw"))) {
                        index = 20;
                    }
                    break;
                case 890371727:
                    if (name.equals(NativeCipher.applyKey("151E1B11250117030304", "wwuuvuvwv"))) {
                        index = 15;
                    }
                    break;
                case 952580004:
                    if (name.equals(NativeCipher.applyKey("141A190304161501260314030205", "wuwwvwvuu"))) {
                        index = 2;
                    }
                    break;
                case 1069376125:
                    if (name.equals(NativeCipher.applyKey("141E05031D12170C", "vwwwuvvuu"))) {
                        index = 5;
                    }
                    break;
                case 1330852282:
                    if (name.equals(NativeCipher.applyKey("10021B1A3B161A13", "vwwvuwwvw"))) {
                        index = 3;
                    }
                    break;
                case 1665011667:
                    if (name.equals(NativeCipher.applyKey("161514250314010205", "wvwvwuuwv"))) {
                        index = 18;
                    }
                    break;
                case 1751480709:
                    if (name.equals(NativeCipher.applyKey("171A1B2510051F19131F142510031E1301240216030006", "vwwuuwvvw"))) {
                        index = 12;
                    }
                    break;
                case 1810904870:
                    if (name.equals(NativeCipher.applyKey("041F19061312321A161E1B", "wwvvvwwww"))) {
                        index = 4;
                    }
                    break;
                case 1820928248:
                    if (name.equals(NativeCipher.applyKey("051F19061010251E181812", "vwvvuuuvw"))) {
                        index = 16;
                    }
                    break;
                // A hash that matches no case leaves index at -1.
                default:
                    break;
            }
            // A JSON null for a known key leaves that field as new User() set it.
            if (index != -1 && reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                continue;
            }
            // The index chosen above picks the reader method, and so the JSON type each field
            // accepts.
            switch (index) {
                case 0:
                    // A JSON null never reaches nextString here. Numeric values are accepted and
                    // returned as text.
                    bean.shopeeName = reader.nextString();
                    break;
                case 1:
                    bean.middleName = reader.nextString();
                    break;
                case 2:
                    // nextBoolean accepts only a JSON true or false and throws
                    // IllegalStateException on any other token, including a quoted string.
                    bean.contractStatus = reader.nextBoolean();
                    break;
                case 3:
                    bean.userName = reader.nextString();
                    break;
                case 4:
                    bean.shopeeEmail = reader.nextString();
                    break;
                case 5:
                    bean.birthday = reader.nextString();
                    break;
                case 6:
                    // nextLong accepts a JSON number or a numeric string, such as 12345 or
                    // "12345". A fractional value such as 1.5 throws NumberFormatException because
                    // a long cannot hold it exactly.
                    bean.shopeeUid = reader.nextLong();
                    break;
                case 7:
                    bean.phoneNo = reader.nextString();
                    break;
                case 8:
                    bean.lastName = reader.nextString();
                    break;
                case 9:
                    bean.loginTypes = reader.nextString();
                    break;
                case 10:
                    bean.userId = reader.nextString();
                    break;
                case 11:
                    bean.firstName = reader.nextString();
                    break;
                case 12:
                    bean.amlPeriodicReviewStatus = reader.nextString();
                    break;
                case 13:
                    bean.sex = reader.nextString();
                    break;
                case 14:
                    bean.nickName = reader.nextString();
                    break;
                case 15:
                    // nextInt behaves like nextLong but also throws NumberFormatException when the
                    // number falls outside the int range, for example 3000000000.
                    bean.bindStatus = reader.nextInt();
                    break;
                case 16:
                    bean.shopeePhone = reader.nextString();
                    break;
                case 17:
                    bean.amlNextReviewDate = reader.nextString();
                    break;
                case 18:
                    bean.accStatus = reader.nextString();
                    break;
                case 19:
                    // Same rules as shopeeUid: whole numbers only, given either as a number or as
                    // a numeric string.
                    bean.shopeeLinkTime = reader.nextLong();
                    break;
                case 20:
                    // Same rules as bindStatus: the value must be a whole number that fits in an
                    // int.
                    bean.shopeeStatus = reader.nextInt();
                    break;
                case 21:
                    bean.shopeeAvatar = reader.nextString();
                    break;
                case 22:
                    bean.biometricEnable = reader.nextString();
                    break;
                case 23:
                    bean.email = reader.nextString();
                    break;
                case 24:
                    bean.avatar = reader.nextString();
                    break;
                case 25:
                    bean.cyCode = reader.nextString();
                    break;
                case 26:
                    bean.status = reader.nextString();
                    break;
                case 27:
                    bean.clientStatus = reader.nextString();
                    break;
                default:
                    // Unknown names land here. skipValue discards the whole value whatever its
                    // type, so nested objects, arrays and nulls are stepped over without being
                    // parsed into fields.
                    reader.skipValue();
                    break;
            }
        }
        // Consumes the closing brace, leaving the caller's reader just after this object.
        reader.endObject();
        // Unchecked cast: the result is always a User, whatever T the caller bound.
        return (T) bean;
    }
}
