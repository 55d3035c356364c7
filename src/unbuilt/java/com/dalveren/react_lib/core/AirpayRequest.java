/*
 * Holds one outgoing command: its request id, the command code, the encoded Packet, and a response
 * class and callback. The response class and callback can be set after construction from another
 * thread, which is why those two fields are volatile.
 */
package com.dalveren.react_lib.core;

import com.squareup.wire.Message;

public class AirpayRequest implements AirpayRequestSpec {
    public int command;
    public Packet payload;
    public RequestId requestId;
    public volatile ResponseCallback2 callback;
    public volatile Class responseClass;

    public AirpayRequest(RequestId requestId, int cmd, Message data) {
        // Only the low eight bits are kept as command, while the Packet gets the full code; for
        // example, 0x1A3 stores command 0xA3 but passes 0x1A3 to the Packet.
        this.command = cmd & 0xff;
        this.payload = new Packet(cmd, data.encode());
        this.requestId = requestId;
        LogUtils.logWarn("Airpay cmd-0x" + Integer.toHexString(cmd) + "--request data-- " + data.toString());
    }

    public AirpayRequest(RequestId requestId, int cmd, Packet data) {
        // Unlike the message constructor, this one stores the command unmasked and uses the Packet
        // as given.
        this.command = cmd;
        this.payload = data;
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "mRequestId=" + requestId +
            ", mCmd=" + command;
    }

    public RequestId getRequestId() {
        return requestId;
    }

    public Class getResponseClass() {
        return responseClass;
    }

    public <T> void setResponseClass(Class<T> responseClass) {
        this.responseClass = responseClass;
    }

    public <T> void setCallback(ResponseCallback2<T> callback) {
        this.callback = callback;
    }

    public ResponseCallback2 getCallback() {
        return callback;
    }

    public int getCommand() {
        return this.command;
    }

    public byte[] getPayloadBytes() {
        return this.payload.getBytes();
    }

    public int getPayloadLength() {
        return this.payload.getLength();
    }

    public Packet getPayload() {
        return this.payload;
    }

}
