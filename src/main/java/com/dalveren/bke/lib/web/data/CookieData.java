/*
 * Holds one cookie's name and value and lets it travel in an Android Parcel. writeToParcel writes
 * the two strings as name then value, and the Parcel constructor reads them back in that same
 * order.
 */
package com.dalveren.bke.lib.web.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CookieData implements Parcelable {

    public String name;
    public String value;

    /**
     * The key argument becomes the cookie name.
     */
    public CookieData(String key, String value) {
        this.name = key;
        this.value = value;
    }

    /**
     * Read order must match writeToParcel; reading value first would swap name and value.
     */
    public CookieData(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CookieData> CREATOR = new Creator<CookieData>() {
        @Override
        public CookieData createFromParcel(Parcel in) {
            return new CookieData(in);
        }

        @Override
        public CookieData[] newArray(int size) {
            return new CookieData[size];
        }
    };

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setName(String name) {
        this.name = name;
    }
}
