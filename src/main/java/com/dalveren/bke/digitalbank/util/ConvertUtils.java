/*
 * Builds a Gson whose deserializer for BaseV2Resp chooses how to parse from the response's type
 * argument, so that the data field fits the type a caller asked for. Void and ordinary types are
 * parsed directly. VoidObject and String responses are rebuilt from a raw parse. A typed parse
 * that hits a syntax error falls back to a raw parse with its data dropped. A last step replaces
 * null data with an empty collection, a singleton or a new instance.
 */
package com.dalveren.bke.digitalbank.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.react_lib.core.Logger4;
import com.dalveren.react_lib.core.NativeCipher;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ConvertUtils {
    public static final String encodedText = NativeCipher.applyKey("35181B0312040323011F1B06", "vwuuwvwvu");
    /**
     * Plain Gson with no custom adapters, created once and shared. The deserializer parses through
     * it, so its inner fromJson calls never reach the adapter registered below and cannot recurse
     * into it.
     */
    public static final Gson gson = new Gson();

    /**
     * Each call makes a new Gson holding a new deserializer. The deserializer expects to be handed
     * a parameterized type such as BaseV2Resp<Foo>, not the bare class.
     */
    public static Gson buildGson() {
        return new GsonBuilder().registerTypeAdapter(BaseV2Resp.class, new JsonDeserializer<BaseV2Resp>() {

            private BaseV2Resp convert(JsonElement json, Type typeOfT) throws JsonParseException {
                // Takes the first type argument. When typeOfT is the bare BaseV2Resp class, the
                // cast throws ClassCastException.
                Type getTypeParameter = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
                // Reduces the argument to a class: BaseV2Resp<List<Foo>> yields List, which the
                // null-fill step below compares against.
                Class cls = getTypeParameter instanceof Class ? (Class) getTypeParameter : (Class) ((ParameterizedType) getTypeParameter).getRawType();
                BaseV2Resp resp = null;
                if (cls == Void.class) {
                    // Void responses are parsed with the full type, and data gets no special
                    // treatment here.
                    resp = gson.fromJson(json, typeOfT);
                } else if (cls == VoidObject.class) {
                    // Parsed as raw BaseV2Resp only to lift code and msg. Whatever data held is
                    // discarded.
                    BaseV2Resp tempResp = gson.fromJson(json, BaseV2Resp.class);
                    resp = new BaseV2Resp();
                    resp.data = VoidObject.getInstance();// 当作void对象 取指定new
                    resp.code = tempResp.code;
                    resp.msg = tempResp.msg;
                } else if (cls == String.class) {
                    // With the type erased, a JSON string in data arrives as a Java String and is
                    // kept. An object or a number arrives as a map or a Double, which triggers the
                    // rebuild below.
                    resp = gson.fromJson(json, BaseV2Resp.class);
                    if (resp.data == null || !(resp.data instanceof String)) {
                        // rebuild the response with data as its raw JSON text
                        BaseV2Resp newResp = new BaseV2Resp();
                        boolean dealDataError = false;
                        try {
                            JsonObject jsonObject = json.getAsJsonObject();
                            JsonElement dataObj = jsonObject.get(NativeCipher.applyKey("13140317", "wuwvuvvww"));
                            if (dataObj != null) {
                                // toString gives compact JSON text, so an object {"a": 1} is
                                // stored as the string {"a":1}.
                                newResp.data = dataObj.toString();
                            } else {
                                newResp.data = "";
                            }
                            JsonElement codeObj = jsonObject.get(NativeCipher.applyKey("141A1213", "wuvvuwwuu"));
                            if (codeObj != null) {
                                // code is read as text, so a numeric 200 becomes "200" and a
                                // string code is taken without its quotes.
                                newResp.code = codeObj.isJsonPrimitive() ? codeObj.getAsString() : codeObj.toString();
                            } else {
                                newResp.code = Integer.toString(-1);
                            }
                            JsonElement msgObj = jsonObject.get(NativeCipher.applyKey("1B0412", "vwuvvuuuv"));
                            if (msgObj != null) {
                                newResp.msg = jsonObject.get(NativeCipher.applyKey("180510", "uvwvvwwuv")).getAsString();
                            } else {
                                newResp.msg = "";
                            }
                        } catch (Exception e) {
                            // Any failure in the rebuild switches to the fallback below. For
                            // example, a body that is not a JSON object makes getAsJsonObject
                            // throw.
                            dealDataError = true;
                            Logger4.error(NativeCipher.applyKey("3619190312040123021C1A04", "uvwuwvuvv"), NativeCipher.applyKey("330F161307011F1A184C", "vwuvwuvuv"), e);
                        }
                        if (dealDataError) {
                            // Overwrites whatever was set before the failure. Data becomes the
                            // JSON text of the raw-parsed value, so even a null value ends up as
                            // the four-letter text null.
                            newResp.data = gson.toJson(resp.data);
                            newResp.code = resp.code;
                            newResp.msg = resp.msg;
                        }
                        resp = newResp;
                    }
                } else {
                    boolean dealDataError = false;
                    try {
                        // Only JsonSyntaxException is caught here; any other parse error
                        // propagates out of deserialize.
                        resp = gson.fromJson(json, typeOfT);
                    } catch (JsonSyntaxException ex) {
                        resp = null;
                        dealDataError = true;
                        Logger4.error(NativeCipher.applyKey("3618180012070222011C1B05", "uwvvwuvwu"), NativeCipher.applyKey("3F051A19250C1B02160D330D141305011F181B4C", "uvuwvuuvw"), ex);
                    }
                    if (dealDataError) {
                        // Parses again without the type so that code and msg survive. Data is
                        // cleared so the null-fill step below supplies a default.
                        resp = gson.fromJson(json, BaseV2Resp.class);
                        resp.data = null;
                    }
                }
                // Runs after every branch. The String branch arrives here with non-null text
                // whenever it rebuilt the response.
                if (resp.data == null) { // 防止空指针
                    if (cls == List.class) {
                        // Typed lists and sets get the shared immutable empty collections, so
                        // callers can iterate them but not add to them.
                        resp.data = Collections.EMPTY_LIST;
                    } else if (cls == Set.class) {
                        resp.data = Collections.EMPTY_SET;
                    } else if (cls == VoidObject.class) {
                        resp.data = VoidObject.getInstance();
                    } else if (cls == Void.class) {
                        try {
                            // Void has only a private constructor, so an instance needs reflection
                            // with setAccessible. If that fails, the error is logged and data
                            // stays null.
                            Constructor<Void> constructor = Void.class.getDeclaredConstructor();
                            constructor.setAccessible(true);
                            resp.data = constructor.newInstance();
                        } catch (Exception e) {
                            Logger4.error(NativeCipher.applyKey("36181B0010040222011C1B06", "uwuvuvvwu"), NativeCipher.applyKey("330E161007021C1A194C", "vvuuwvuuw"), e);
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // Needs an accessible no-argument constructor. If instantiation fails,
                            // the error is logged and data stays null.
                            resp.data = cls.newInstance();
                        } catch (InstantiationException e) {
                            Logger4.error(NativeCipher.applyKey("341A180013070322031E1905", "wuvvvuwww"), NativeCipher.applyKey("3E190602141B011F14031E1A18300D161305031E1A184F", "wwuvuuuvu"), e);
                        } catch (IllegalAccessException e) {
                            Logger4.error(NativeCipher.applyKey("341A180312050223011E1905", "wuvuwwvvu"), NativeCipher.applyKey("3E1A1A1210171A361414130504320E151207031F19194D", "wvvwwvvww"), e);
                        }
                    }
                }
                return resp;
            }

            @Override
            public BaseV2Resp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                // The deserialization context is not used; all parsing happens in convert.
                return convert(json, typeOfT);
            }
        })
                .create();
    }
}
