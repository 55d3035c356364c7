package com.dalveren.sz.mediasdk.network;

/** A parsed server answer of the media SDK: status code, message, "data" as JSON text and the raw body. */
public class SSZNetWorkResult {
    private int status;
    private String msg;
    private String data;
    private String responseString;

    public void setStatus(int status) { this.status = status; }

    public void setMsg(String msg) { this.msg = msg; }

    public String getData() { return data; }

    public void setData(String data) { this.data = data; }

    public String getResponseString() { return responseString; }

    public void setResponseString(String responseString) { this.responseString = responseString; }
}
