/*
 * Describes a navigation target by up to five optional fields: a path string, an Activity class, a
 * name, a tag and a key. Instances come from the Builder or from the ofX factories. Each factory
 * sets exactly one field and leaves the rest null. The hasX methods let callers test which fields
 * are present, and the object can be written to and rebuilt from a Parcel.
 */
package com.dalveren.sdk.modules.ui.navigator;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 路径描述信息
 */
public class NavigationPath implements Parcelable {
    public String path;
    public Class<? extends Activity> activityClass;
    public String name;
    public String tag;
    public String key;

    /**
     * Example: ofPath("a") gives path "a" with activityClass, name, tag and key all null, so only
     * hasPath() returns true.
     */
    public static NavigationPath ofPath(String path) {
        return new NavigationPath.Builder().setPath(path).build();
    }

    public static NavigationPath ofActivity(Class<? extends Activity> activityClass) {
        return new NavigationPath.Builder().setActivityClass(activityClass).build();
    }

    public static NavigationPath ofName(String name) {
        return new NavigationPath.Builder().setName(name).build();
    }

    public static NavigationPath ofTag(String tag) {
        return new NavigationPath.Builder().setTag(tag).build();
    }

    public static NavigationPath ofKey(String key) {
        return new NavigationPath.Builder().setKey(key).build();
    }

    /**
     * Field order here must match the Parcel constructor; the Activity class goes through
     * writeSerializable because Class implements Serializable.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeSerializable(this.activityClass);
        dest.writeString(this.name);
        dest.writeString(this.tag);
        dest.writeString(this.key);
    }

    /**
     * Copies the five Builder fields through its static getters; building twice from one Builder
     * gives two separate objects with equal fields.
     */
    public NavigationPath(Builder builder){
        path = Builder.getPath(builder);
        activityClass = Builder.getActivityClass(builder);
        name = Builder.getName(builder);
        tag = Builder.getTag(builder);
        key = Builder.getKey(builder);
    }

    public NavigationPath(Parcel in) {
        this.path = in.readString();
        // Only the Class type is checked at runtime here; whether the class extends Activity is
        // not checked.
        this.activityClass = (Class<? extends Activity>) in.readSerializable();
        this.name = in.readString();
        this.tag = in.readString();
        this.key = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NavigationPath> CREATOR = new Creator<NavigationPath>() {
        public NavigationPath createFromParcel(Parcel source) {return new NavigationPath(source);}
        public NavigationPath[] newArray(int size) {return new NavigationPath[size];}
    };

    /**
     * Mutable holder whose setters return this for chaining; any field left unset stays null.
     */
    public static final class Builder{
        public String path;
        public Class<? extends Activity> activityClass;
        public String name;
        public String tag;
        public String key;

        public Builder() {
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public static String getPath(Builder builder) {
            return builder.path;
        }

        public Builder setActivityClass(Class<? extends Activity> activityClass) {
            this.activityClass = activityClass;
            return this;
        }

        /**
         * Returns a raw Class, which the NavigationPath constructor assigns to its bounded field
         * without a check.
         */
        public static Class getActivityClass(Builder builder) {
            return builder.activityClass;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public static String getName(Builder builder) {
            return builder.name;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public Builder setKey(String key){
            this.key = key;
            return this;
        }

        public static String getKey(Builder builder){
            return builder.key;
        }

        public NavigationPath build() {
            return new NavigationPath(this);
        }
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public String getKey() {
        return key;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Only null counts as absent here, unlike the string fields, which also treat an empty string
     * as absent.
     */
    public boolean hasActivityClass(){
        return null != activityClass;
    }

    /**
     * TextUtils.isEmpty treats an empty key as absent, the same as null.
     */
    public boolean hasKey(){
        return !TextUtils.isEmpty(key);
    }

    public boolean hasName(){
        return !TextUtils.isEmpty(name);
    }

    public boolean hasTag() {
        return !TextUtils.isEmpty(tag);
    }

    public boolean hasPath(){
        return !TextUtils.isEmpty(path);
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
