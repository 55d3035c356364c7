/*
 * Retrofit declarations for the vod upload service. There is a JSON POST that converts vids, a GET
 * that queries the status of several vids, and a multipart POST that uploads one video file with
 * its metadata parts. Each method returns a Call that has not run yet.
 */
package com.dalveren.react_lib.core

import com.dalveren.sz.library.mediabridge.net.req.GetVidListReq
import com.dalveren.sz.library.mediabridge.net.resp.GetVidListResp
import com.dalveren.sz.library.mediabridge.net.resp.VideoUploadResult
import com.dalveren.sz.library.mediabridge.net.resp.VideosStatus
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

internal interface VideoUploadApi {
    @Headers("Content-Type: application/json")
    @POST("/api/v5/upload/vod/vid_convert")
    fun convertVids(@Body param: GetVidListReq): Call<GetVidListResp>

    @GET("/api/v5/upload/vod/query")
    fun queryVideosStatus(
            @Query("vid") map: ArrayList<String>
    ): Call<VideosStatus>

    @Multipart
    @POST("/api/v5/upload/vod")
    fun uploadVideo(
            @Header("X-FileProxy-App-Token") token: String,
            @Part("call_type") callType: RequestBody,
            @Part("region") region: RequestBody,
            @Part vod: MultipartBody.Part,
            @Part("app_name") app_name: RequestBody,
            @Part("bucket_name") bucket_name: RequestBody,
            @Part("is_return_cdn_domain") is_return_cdn_domain: RequestBody,
            @Part("vid") vid: RequestBody
    ): Call<VideoUploadResult>
}
