/*
 * Parcelable envelope for a request or reply passed between components, with an id, priority,
 * success flag, result code, action, tag and a Bundle of extras. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, since a Parcel stores no field names.
 */
package com.dalveren.bke.lib.toolkit.rpc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalveren.react_lib.core.MessageListener;

public class RemoteMessage implements Parcelable {

    /**
     * Values for the code field: 0 success, -1 failure, -2 timeout.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILED = -1;
    public static final int CODE_TIMEOUT = -2;
    public int requestId;
    /**
     * Not written by writeToParcel, so a message rebuilt from a Parcel has a null payload.
     */
    public MessageListener payload;
    public boolean success;
    public int code;
    public String action;
    public String tag;
    public Bundle extras;
    public int priority;

    public RemoteMessage() {
        extras = new Bundle();
    }

    public RemoteMessage(int code) {
        extras = new Bundle();
        this.code = code;
    }

    public RemoteMessage(Parcel in) {
        extras = new Bundle();
        requestId = in.readInt();
        priority = in.readInt();
        success = in.readByte() != 0;
        action = in.readString();
        tag = in.readString();
        extras = in.readBundle();
        code = in.readInt();
    }

    public static final Creator<RemoteMessage> CREATOR = new Creator<RemoteMessage>() {
        @Override
        public RemoteMessage createFromParcel(Parcel in) {
            return new RemoteMessage(in);
        }

        @Override
        public RemoteMessage[] newArray(int size) {
            return new RemoteMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestId);
        dest.writeInt(priority);
        dest.writeByte((byte) ( success ? 1 : 0 ));
        dest.writeString(action);
        dest.writeString(tag);
        dest.writeBundle(extras);
        dest.writeInt(code);
    }
}
