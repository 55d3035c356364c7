/*
 * Immutable response model for file-preview calls, built only through the static factories because
 * the constructor is private. An error value of 0 means success; the factories without an explicit
 * code use 1 for failure. When no data is given, every factory substitutes one shared empty
 * BaseModel instance, and an empty string stands in for a missing message, so neither field is
 * null unless a caller passes null.
 */
package com.dalveren.bke.lib.compactmodule.rn.filemanager;

import com.google.gson.annotations.SerializedName;
import com.dalveren.react_lib.core.BaseModel;

public class FilePreviewResponse<T extends BaseModel> extends BaseModel
{
    /**
     * Shared anonymous BaseModel used as the "data" of every response built without a payload.
     */
    private static final BaseModel emptyJsonable = new BaseModel()
    {
    };

    @SerializedName("error")
    private final int error;
    @SerializedName("data")
    private final BaseModel data;
    @SerializedName("errorMessage")
    private final String errorMessage;

    public static FilePreviewResponse<BaseModel> error()
    {
        return new FilePreviewResponse<BaseModel>(1, emptyJsonable, "");
    }

    public static FilePreviewResponse<BaseModel> success()
    {
        return new FilePreviewResponse<BaseModel>(0, emptyJsonable, "");
    }

    public static FilePreviewResponse<BaseModel> error(String errorMessage)
    {
        return new FilePreviewResponse<BaseModel>(1, emptyJsonable, errorMessage);
    }

    public static FilePreviewResponse<BaseModel> success(BaseModel data)
    {
        return new FilePreviewResponse<BaseModel>(0, data, "");
    }

    public static FilePreviewResponse<BaseModel> error(int error, String errorMessage)
    {
        return new FilePreviewResponse<BaseModel>(error, emptyJsonable, errorMessage);
    }

    /**
     * Carries data with no message, e.g. error(3, model) yields error 3, that model and an empty
     * message.
     */
    public static FilePreviewResponse<BaseModel> error(int error, BaseModel data)
    {
        return new FilePreviewResponse<BaseModel>(error, data, "");
    }

    public static FilePreviewResponse<BaseModel> error(int error, BaseModel data, String errorMessage)
    {
        return new FilePreviewResponse<BaseModel>(error, data, errorMessage);
    }

    private FilePreviewResponse(int error, BaseModel data, String errorMessage)
    {
        this.error = error;
        this.data = data;
        this.errorMessage = errorMessage;
    }

    public BaseModel getData()
    {
        return data;
    }

    public int getError()
    {
        return error;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }
}
