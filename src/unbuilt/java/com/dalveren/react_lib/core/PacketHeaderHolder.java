/*
 * Holds a newly built RequestId together with a PacketHeaderProto built in the constructor, whose
 * id is copied from that RequestId. The nested builder's build simply calls this constructor.
 */
package com.dalveren.react_lib.core;

import com.dalveren.net.tcp.proto.PacketHeaderProto;

public class PacketHeaderHolder {

    public final RequestId config;
    public PacketHeaderProto header;

    public PacketHeaderHolder(PacketHeaderHolderBuilder builder) {
        config = new RequestId.Builder().
            build();
        PacketHeaderProto.Builder headerBuilder = new PacketHeaderProto.Builder();
        // The header id is taken from config at construction, so both start with the same id;
        // header is public and can be replaced later.
        headerBuilder.id = this.config.getId();
        header = headerBuilder.build();
    }

    public PacketHeaderProto getHeader() {

        return header;
    }

    public RequestId getConfig() {
        return config;
    }

    public static class PacketHeaderHolderBuilder {

        public PacketHeaderHolderBuilder() {

        }

        public PacketHeaderHolder build() {
            return new PacketHeaderHolder(this);
        }
    }
}
