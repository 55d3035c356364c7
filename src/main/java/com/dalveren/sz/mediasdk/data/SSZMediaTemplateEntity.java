package com.dalveren.sz.mediasdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

/** A template slot: its rule, the media put in it, and how the bottom bar shows it (0 source, 1 replace). */
public class SSZMediaTemplateEntity implements Parcelable {
    private SSZMediaTemplateRuleEntity rule;
    private SSZLocalMedia data;
    private int adapterType;

    public SSZMediaTemplateEntity() {
    }

    protected SSZMediaTemplateEntity(Parcel in) {
        rule = in.readParcelable(SSZMediaTemplateRuleEntity.class.getClassLoader());
        data = in.readParcelable(SSZLocalMedia.class.getClassLoader());
        adapterType = in.readInt();
    }

    public SSZMediaTemplateRuleEntity getRule() { return rule; }

    public void setRule(SSZMediaTemplateRuleEntity rule) { this.rule = rule; }

    public SSZLocalMedia getData() { return data; }

    public void setData(SSZLocalMedia data) { this.data = data; }

    public int getAdapterType() { return adapterType; }

    public void setAdapterType(int adapterType) { this.adapterType = adapterType; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(rule, flags);
        dest.writeParcelable(data, flags);
        dest.writeInt(adapterType);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<SSZMediaTemplateEntity> CREATOR = new Creator<SSZMediaTemplateEntity>() {
        @Override
        public SSZMediaTemplateEntity createFromParcel(Parcel in) { return new SSZMediaTemplateEntity(in); }

        @Override
        public SSZMediaTemplateEntity[] newArray(int size) { return new SSZMediaTemplateEntity[size]; }
    };
}
