/*
 * Retrofit interface for a video upload service. It can query upload status by video ids, upload a
 * file with its metadata as multipart, and convert video ids through a JSON body. Each method
 * returns an unexecuted Call, and the caller chooses whether to run it synchronously or
 * asynchronously.
 */
package com.dalveren.react_lib.core

import com.dalveren.livechat.mediabridgebank.net.req.GetVidListReq
import com.dalveren.livechat.mediabridgebank.net.resp.GetVidListResp
import com.dalveren.livechat.mediabridgebank.net.resp.VideoUploadResult
import com.dalveren.livechat.mediabridgebank.net.resp.VideosStatus
import java.util.ArrayList
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface VodUploadApi {

    /**
     * Each element of the list becomes its own repeated vid query parameter.
     */
    @GET("/api/v5/upload/vod/query")
    fun queryVodStatus(@Query("vid") map: ArrayList<String>) : Call<VideosStatus>

    /**
     * The named parts are sent as form fields. vod has no name, so the Part passed in must carry
     * its own Content-Disposition.
     */
    @Multipart
    @POST("/api/v5/upload/vod")
    fun uploadVod(
        @Header("X-FileProxy-App-Token") token: String,
        @Part("call_type") callType: RequestBody,
        @Part("region") region: RequestBody,
        @Part vod: MultipartBody.Part,
        @Part("app_name") app_name: RequestBody,
        @Part("bucket_name") bucket_name: RequestBody,
        @Part("is_return_cdn_domain") is_return_cdn_domain: RequestBody,
        @Part("vid") vid: RequestBody
    ): Call<VideoUploadResult>

    @Headers("Content-Type: application/json")
    @POST("/api/v5/upload/vod/vid_convert")
    fun convertVid(@Body param: GetVidListReq) : Call<GetVidListResp>
}
