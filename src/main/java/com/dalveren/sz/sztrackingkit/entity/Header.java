package com.dalveren.sz.sztrackingkit.entity;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** Wire message: who and where a tracking Event comes from (tags 1-17, in the order the builders set them). */
public final class Header extends Message {
    private static final long serialVersionUID = 0;
    @ProtoField(tag = 1, type = Datatype.INT32) public final Integer id;
    @ProtoField(tag = 2, type = Datatype.INT32) public final Integer scene_id;
    @ProtoField(tag = 3, type = Datatype.INT64) public final Long uid;
    @ProtoField(tag = 4, type = Datatype.STRING) public final String device_id;
    @ProtoField(tag = 5, type = Datatype.STRING) public final String device_model;
    @ProtoField(tag = 6, type = Datatype.INT32) public final Integer os;
    @ProtoField(tag = 7, type = Datatype.STRING) public final String os_version;
    @ProtoField(tag = 8, type = Datatype.STRING) public final String client_version;
    @ProtoField(tag = 9, type = Datatype.STRING) public final String client_ip;
    @ProtoField(tag = 10, type = Datatype.INT32) public final Integer network;
    @ProtoField(tag = 11, type = Datatype.STRING) public final String country;
    @ProtoField(tag = 12, type = Datatype.STRING) public final String ua;
    @ProtoField(tag = 13, type = Datatype.STRING) public final String sdk_version;
    @ProtoField(tag = 14, type = Datatype.INT64) public final Long timestamp;
    @ProtoField(tag = 15, type = Datatype.INT64) public final Long adjust_timestamp;
    @ProtoField(tag = 16, type = Datatype.INT32) public final Integer sdk_type;
    @ProtoField(tag = 17, type = Datatype.STRING) public final String ab_test;

    private Header(Builder b) {
        id = b.id; scene_id = b.scene_id; uid = b.uid; device_id = b.device_id; device_model = b.device_model;
        os = b.os; os_version = b.os_version; client_version = b.client_version; client_ip = b.client_ip;
        network = b.network; country = b.country; ua = b.ua; sdk_version = b.sdk_version; timestamp = b.timestamp;
        adjust_timestamp = b.adjust_timestamp; sdk_type = b.sdk_type; ab_test = b.ab_test;
        setBuilder(b);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Header)) return false;
        Header o = (Header) other;
        return equals(id, o.id) && equals(scene_id, o.scene_id) && equals(uid, o.uid) && equals(device_id, o.device_id)
                && equals(device_model, o.device_model) && equals(os, o.os) && equals(os_version, o.os_version)
                && equals(client_version, o.client_version) && equals(client_ip, o.client_ip) && equals(network, o.network)
                && equals(country, o.country) && equals(ua, o.ua) && equals(sdk_version, o.sdk_version)
                && equals(timestamp, o.timestamp) && equals(adjust_timestamp, o.adjust_timestamp)
                && equals(sdk_type, o.sdk_type) && equals(ab_test, o.ab_test);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = java.util.Arrays.hashCode(new Object[]{id, scene_id, uid, device_id, device_model, os, os_version,
                    client_version, client_ip, network, country, ua, sdk_version, timestamp, adjust_timestamp, sdk_type, ab_test});
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Header> {
        public Integer id, scene_id, os, network, sdk_type;
        public Long uid, timestamp, adjust_timestamp;
        public String device_id, device_model, os_version, client_version, client_ip, country, ua, sdk_version, ab_test;

        public Builder id(Integer v) { id = v; return this; }
        public Builder scene_id(Integer v) { scene_id = v; return this; }
        public Builder uid(Long v) { uid = v; return this; }
        public Builder device_id(String v) { device_id = v; return this; }
        public Builder device_model(String v) { device_model = v; return this; }
        public Builder os(Integer v) { os = v; return this; }
        public Builder os_version(String v) { os_version = v; return this; }
        public Builder client_version(String v) { client_version = v; return this; }
        public Builder client_ip(String v) { client_ip = v; return this; }
        public Builder network(Integer v) { network = v; return this; }
        public Builder country(String v) { country = v; return this; }
        public Builder ua(String v) { ua = v; return this; }
        public Builder sdk_version(String v) { sdk_version = v; return this; }
        public Builder timestamp(Long v) { timestamp = v; return this; }
        public Builder adjust_timestamp(Long v) { adjust_timestamp = v; return this; }
        public Builder sdk_type(Integer v) { sdk_type = v; return this; }
        public Builder ab_test(String v) { ab_test = v; return this; }

        @Override
        public Header build() {
            return new Header(this);
        }
    }
}
