/*
 * Declares the contract for fetching Instagram media and profile data, together with the
 * Gson-mapped types for its JSON payloads. Each fetch comes in two forms: a blocking one that
 * returns its result or throws IOException, and a callback one that reports through
 * ResponseCallback. Media listing is cursor-paged, and the cursors in a MediaResponse's paging are
 * the values passed back as after or before.
 */
package com.dalveren.social.instagram.api

import com.google.gson.annotations.SerializedName
import com.dalveren.react_lib.core.MediaStore
import java.io.IOException

interface InstagramAPI {
    @Throws(IOException::class)
    fun getMediaSync(
        token: String,
        after: String? = null,
        before: String? = null,
        limit: Int = 25
    ): MediaResponse

    @Throws(IOException::class)
    fun getMedia(
        token: String,
        after: String? = null,
        before: String? = null,
        limit: Int = 25,
        listener: ResponseCallback<MediaResponse>
    )

    /**
     * Failures reach callers as a numeric code plus a message, not as an exception object.
     */
    interface ResponseCallback<T> {
        fun onSuccess(response: T)
        fun onError(errorCode: Int, errorMessage: String)
    }

    fun getMediaList(): List<Media>

    @Throws(IOException::class)
    fun getProfileSync(
        token: String,
    ): Profile

    @Throws(IOException::class)
    fun getProfile(
        token: String,
        listener: ResponseCallback<Profile>
    )

    data class Profile(val id: String, val username: String)

    @Throws(IOException::class)
    fun getMoreMediaSync(
        token: String,
        limit: Int = 25
    )

    @Throws(IOException::class)
    fun getMoreMedia(
        token: String,
        limit: Int = 25,
        listener: ResponseCallback<Unit>
    )

    fun getHttpClient(): MediaStore

    /**
     * The JSON array under "data" becomes mediaList, and paging is nullable, so a response without
     * a paging block still parses.
     */
    data class MediaResponse(
        @SerializedName("data") val mediaList: List<Media>,
        val paging: Paging?
    )

    data class Paging(
        val cursors: Cursors,
        val next: String?,
        val previous: String?
    )

    /**
     * Either cursor may be null, so callers must check it before requesting another page.
     */
    data class Cursors(val after: String?, val before: String?)

    data class Media(
        val caption: String?,
        val id: String,
        @SerializedName("media_type")
        val mediaType: MediaType,
        @SerializedName("media_url") val mediaUrl: String,
        val permalink: String,
        @SerializedName("thumbnail_url")
        val thumbnailUrl: String,
        val timestamp: String,
        val username: String,
        val children: Children?
    )

    data class Children(
        val data: List<Media>
    )

    data class RefreshTokenResponse(
        @SerializedName("access_token") val accessToken: String,
        @SerializedName("token_type") val tokenType: String,
        @SerializedName("expires_in") val expiresIn: Long
    )

    /**
     * Gson maps media_type strings to these constants by name, and its default enum adapter yields
     * null for any other string.
     */
    enum class MediaType {
        IMAGE, VIDEO, CAROUSEL_ALBUM
    }

    class InstagramApiException(val code: Int, msg: String) : IOException(msg)

    data class ErrorResponse(
        @SerializedName("error") val errorValue: Error
    )

    data class Error(
        val message: String,
        val type: String?,
        val code: Int,
        @SerializedName("error_subcode") val subCode: Int?,
        @SerializedName("error_user_title") val userTitle: String?,
        @SerializedName("error_user_msg") val userErrorMsg: String?,
        @SerializedName("fbtrace_id") val fbTraceId: String
    )
}
