package com.dalveren.sz.mediasdk.data;

import android.os.Parcel;
import android.os.Parcelable;

/** One slot rule of a template (the server's "source" list): how long the slot plays, in ms. */
public class SSZMediaTemplateRuleEntity implements Parcelable {
    private long duration;

    public SSZMediaTemplateRuleEntity() {
    }

    protected SSZMediaTemplateRuleEntity(Parcel in) {
        duration = in.readLong();
    }

    public long getDuration() { return duration; }

    public void setDuration(long duration) { this.duration = duration; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<SSZMediaTemplateRuleEntity> CREATOR = new Creator<SSZMediaTemplateRuleEntity>() {
        @Override
        public SSZMediaTemplateRuleEntity createFromParcel(Parcel in) { return new SSZMediaTemplateRuleEntity(in); }

        @Override
        public SSZMediaTemplateRuleEntity[] newArray(int size) { return new SSZMediaTemplateRuleEntity[size]; }
    };
}
