/*
 * Describes one navigation target as a name, path, URL, scheme or Activity class, and any of these
 * may be left unset. Each static for* factory fills exactly one field through Builder, and
 * Builder.build copies every builder field into a new instance. The has* checks let callers see
 * which kinds of target are present. Parcelable support lets an instance travel inside an Intent
 * or Bundle, with writeToParcel and the Parcel constructor sharing one field order.
 */
package com.dalveren.livechat.chatcommon.interfaces.nav;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class NavigationPath implements Parcelable {
    /**
     * Parcel-side factory the system uses to rebuild instances; it hands off to the Parcel
     * constructor.
     */
    public static final Creator<NavigationPath> CREATOR = new Creator<NavigationPath>() {
        public NavigationPath createFromParcel(Parcel source) {
            return new NavigationPath(source);
        }

        public NavigationPath[] newArray(int size) {
            return new NavigationPath[size];
        }
    };

    public String name;
    public String path;
    public String url;
    public String scheme;

    public static NavigationPath forActivity (Class<? extends Activity> activityClass) {
        return new Builder().setActivityClass(activityClass).build();
    }

    public static NavigationPath forScheme (String scheme) {
        return new Builder().setScheme(scheme).build();
    }

    public static NavigationPath forPath(String path) {
        return new Builder().setPath(path).build();
    }

    public static NavigationPath forName (String name) {
        return new Builder().setName(name).build();
    }

    public static NavigationPath forUrl (String url) {
        return new Builder().setUrl(url).build();
    }


    /**
     * Mutable holder whose setters return the builder itself so calls can be chained; any field
     * left unset stays null in the built path.
     */
    public static final class Builder {
        public String name;
        public String url;
        public Class<? extends Activity> activityClass;
        public String scheme;
        public String path;

        public Builder setActivityClass (Class<? extends Activity> activityClass) {
            this.activityClass = activityClass;
            return this;
        }

        public Builder setScheme (String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setName (String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl (String url) {
            this.url = url;
            return this;
        }

        public NavigationPath build() {
            return new NavigationPath(this);
        }
    }

    public Class<? extends Activity> activityClass;
    /**
     * Copies the builder's five fields as they are, so later changes to the builder do not affect
     * this instance.
     */
    public NavigationPath (Builder builder) {
        this.name = builder.name;
        this.activityClass = builder.activityClass;
        this.url = builder.url;
        this.scheme = builder.scheme;
        this.path = builder.path;
    }

    public boolean hasActivityClass () {
        return this.activityClass != null;
    }

    /**
     * Empty and null both count as absent, so forUrl("") gives hasUrl() false; hasActivityClass,
     * by contrast, checks only for null.
     */
    public boolean hasUrl () {
        return !TextUtils.isEmpty(this.url);
    }

    public boolean hasScheme () {
        return !TextUtils.isEmpty(scheme);
    }

    public boolean hasName () {
        return !TextUtils.isEmpty(name);
    }

    /**
     * Reads fields in the same order writeToParcel writes them: name, activity class, url, scheme,
     * path. Changing one side without the other assigns values to the wrong fields.
     */
    public NavigationPath(Parcel in) {
        this.name = in.readString();
        // Class implements Serializable, so the activity class travels as a serialized object and
        // is cast back here without a check.
        this.activityClass = (Class<? extends Activity>) in.readSerializable();
        this.url = in.readString();
        this.scheme = in.readString();
        this.path = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeSerializable(this.activityClass);
        dest.writeString(this.url);
        dest.writeString(this.scheme);
        dest.writeString(this.path);
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public String getPath() {
        return path;
    }

    public boolean hasPath () {
        return !TextUtils.isEmpty(path);
    }

    public String getUrl() {
        return url;
    }

    public String getScheme() {
        return scheme;
    }

    public String getName() {
        return name;
    }
}
