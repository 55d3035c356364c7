/*
 * Holds a JSON object as a string, an int request code and an animated flag, and moves them
 * through an Android Parcel. The create overloads fill any part left out with an empty JSON
 * object, request code 0 and animated true. The Parcel constructor must read the fields in the
 * order writeToParcel writes them: string, then byte, then int.
 */
package com.dalveren.navigator.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.dalveren.react_lib.core.Json;

public class JumpOption implements Parcelable {

    /**
     * Kept as text so it can be written with writeString; toJsonObject turns it back into an
     * object.
     */
    public String json;

    public boolean animated;

    public int requestCode;

    public JumpOption(JsonObject json, int requestCode, boolean animated) {
        // The JSON argument must not be null, because calling toString on it throws
        // NullPointerException.
        this.json = json.toString();
        this.requestCode = requestCode;
        this.animated = animated;
    }

    public JumpOption(Parcel in) {
        json = in.readString();
        // The flag is written as 1 or 0, and any nonzero byte reads back as true.
        animated = in.readByte() != 0;
        requestCode = in.readInt();
    }

    public static JumpOption create(JsonObject json, int requestCode, boolean animated) {
        return new JumpOption(json, requestCode, animated);
    }

    public static JumpOption create(JsonObject json) {
        return new JumpOption(json, 0, true);
    }

    public static JumpOption create(int requestCode) {
        return new JumpOption(new JsonObject(), requestCode, true);
    }

    public static JumpOption create() {
        return new JumpOption(new JsonObject(), 0, true);
    }

    public static JumpOption create(boolean animated) {
        return new JumpOption(new JsonObject(), 0, animated);
    }

    public int getRequestCode() {
        return requestCode;
    }

    public JsonObject toJsonObject() {
        // The stored string is parsed again on every call, so edits to the returned object are not
        // kept in this option.
        return Json.jsonParser.parse(json).getAsJsonObject();
    }

    public boolean isAnimated() {
        return animated;
    }

    public static final Creator<JumpOption> CREATOR = new Creator<JumpOption>() {
        @Override
        public JumpOption createFromParcel(Parcel in) {
            return new JumpOption(in);
        }

        @Override
        public JumpOption[] newArray(int size) {
            return new JumpOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order string, byte, int must stay in step with the Parcel constructor.
        dest.writeString(json);
        dest.writeByte((byte) (animated ? 1 : 0));
        dest.writeInt(requestCode);
    }

}
