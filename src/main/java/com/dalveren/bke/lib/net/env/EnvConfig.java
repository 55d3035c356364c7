package com.dalveren.bke.lib.net.env;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The network environment the app talks to (saved between runs): environment type (2 and 4 put
 * the disaster-recovery hosts first), the API hosts, the tracking domain and the machine room.
 */
public class EnvConfig implements Parcelable {

    public int envType;
    public int machineRoom;
    public String trackingDomain;
    public ArrayList<String> hosts = new ArrayList<>();

    public EnvConfig() {
    }

    protected EnvConfig(Parcel in) {
        envType = in.readInt();
        machineRoom = in.readInt();
        trackingDomain = in.readString();
        hosts = in.createStringArrayList();
    }

    public EnvConfig copy() {
        EnvConfig copy = new EnvConfig();
        copy.envType = envType;
        copy.machineRoom = machineRoom;
        copy.trackingDomain = trackingDomain;
        copy.hosts = hosts == null ? null : new ArrayList<>(hosts);
        return copy;
    }

    public boolean isSame(EnvConfig other) {
        return other != null && envType == other.envType && machineRoom == other.machineRoom
                && Objects.equals(trackingDomain, other.trackingDomain) && Objects.equals(hosts, other.hosts);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(envType);
        dest.writeInt(machineRoom);
        dest.writeString(trackingDomain);
        dest.writeStringList(hosts);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EnvConfig> CREATOR = new Creator<EnvConfig>() {
        @Override
        public EnvConfig createFromParcel(Parcel in) {
            return new EnvConfig(in);
        }

        @Override
        public EnvConfig[] newArray(int size) {
            return new EnvConfig[size];
        }
    };
}
