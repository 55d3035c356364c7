/*
 * Gson-mapped response with code, msg, data and errorShown, printed by toString under a BaseResp
 * label.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class UploadReturnData extends BaseModel {
   @SerializedName("code")
   public int code;
   @SerializedName("msg")
   public String msg;
   @SerializedName("data")
   public String data;
   @SerializedName("errorShown")
   public boolean errorShown;
   public static final String TAG = "UploadReturnData";

   /**
    * Gson uses this no-argument constructor, so a response missing code or msg keeps 200 and
    * success. data stays null and errorShown false unless set.
    */
   public UploadReturnData() {
      this.code = 200;
      this.msg = "success";
   }

   public UploadReturnData(int code, String msg) {
      this.code = code;
      this.msg = msg;
   }

   public UploadReturnData(int code, String msg, String data) {
      this.code = code;
      this.msg = msg;
      this.data = data;
   }

   @Override
   public String toString() {
      return "BaseResp{code=" + this.code + ", msg='" + this.msg + '\'' + ", data=" + this.data + ", errorShown=" + this.errorShown + '}';
   }
}
