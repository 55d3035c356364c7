/*
 * Holds a post-status notification: an integer message type, an error message and the
 * FeedsPostData it concerns. These are plain fields with getters and setters on a Jsonable base.
 */
package com.dalveren.react.sdk.bridge.protocol.feed;

import com.dalveren.react_lib.core.Jsonable;

public class PostStatusNotifyData extends Jsonable {

    private String errorMsg;
    /**
     * A plain int with no range check. If it is never set, it reads as 0.
     */
    private int msgType;
    private FeedsPostData payload;

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getMsgType() {
        return msgType;
    }

    public FeedsPostData getPayload() {
        return payload;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPayload(FeedsPostData payload) {
        this.payload = payload;
    }

}
