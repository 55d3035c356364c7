/*
 * Gson-mapped response carrying a status code, message, error-shown flag and a nested file path;
 * the defaults describe a success with code 200.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class RetryResponse extends BaseModel {


    public static final String TYPE_NAME = "DownloadReturnData";

    @SerializedName("code")
    public int code = 200;

    @SerializedName("msg")
    public String msg = "success";

    /**
     * Created eagerly so setFilePath can write into it without a null check on default-constructed
     * instances.
     */
    @SerializedName("data")
    public FileData2 data = new FileData2();

    @SerializedName("errorShown")
    public boolean errorShown;

    public RetryResponse(){}

    public RetryResponse(int code, String msg){
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        // The label reads BaseResp, not the class name.
        return "BaseResp{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", errorShown=" + errorShown +
                '}';
    }


    public void setFilePath(String filePath){
        data.filePath = filePath;
    }

    public static class FileData2 extends BaseModel {

        @SerializedName("filePath")
        public String filePath;
    }
}
