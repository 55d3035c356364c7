/*
 * Fetches media pages and the profile from the Instagram Graph API's /me/media and /me endpoints
 * through OkHttp, and parses the JSON bodies with Gson into MediaResponse, Profile or
 * ErrorResponse. The Sync methods return the parsed result or throw InstagramApiException, while
 * the async ones report through a ResponseCallback. getMoreMediaSync and getMoreMedia read the
 * cursor kept in one MediaStore and request the page after it. applyMediaResponse then updates
 * that cursor, the end flag and the current list, which getMediaList exposes.
 */
package com.dalveren.social.instagram.api

import com.google.gson.Gson
import com.dalveren.social.instagram.api.InstagramAPI.*
import com.dalveren.react_lib.core.MediaStore
import com.dalveren.social.instagram.getAsync
import com.dalveren.social.instagram.getSync
import java.io.IOException
import okhttp3.OkHttpClient

internal class InstagramAPIImpl(private val httpClient: OkHttpClient) :
    InstagramAPI {

    /**
     * Holds the paging state shared by the sync and async paging calls: next cursor, end flag and
     * the latest page of media.
     */
    private val store = MediaStore()

    @Throws(IOException::class)
    override fun getMoreMediaSync(token: String, limit: Int) {
        // Once paging has ended, this returns without a request and leaves the stored list
        // unchanged.
        if (store.isEnded) {
            return
        }
        // The stored cursor goes in as after, so on the first call it is null and the first page
        // is requested.
        val response = getMediaSync(token, store.nextCursor, null, limit)
        applyMediaResponse(response)
    }

    @Throws(IOException::class)
    override fun getMediaSync(
        token: String,
        after: String?,
        before: String?,
        limit: Int
    ): MediaResponse {

        val response = httpClient.getSync(
            url = "https://graph.instagram.com/me/media",
            queryParams = {
                addQueryParameter("access_token", token)
                addQueryParameter("before", before)
                addQueryParameter("after", after)
                addQueryParameter("limit", limit.toString())
                addQueryParameter(
                    "fields",
                    "id,caption,media_type,media_url,permalink,thumbnail_url,timestamp,username,children{media_url,media_type,permalink,thumbnail_url,timestamp,username,id}"
                )
            }
        )
        // The body can be read only once, so it is read before branching and the same text serves
        // both the success and the error parse.
        val resJson = response.body?.string()
        return if (response.isSuccessful) {
            Gson().fromJson(resJson, MediaResponse::class.java)
        } else {
            // On a non-2xx status, the error JSON's code and message become the thrown exception.
            val errorResponse = Gson().fromJson(resJson, ErrorResponse::class.java)
            throw InstagramApiException(
                errorResponse.errorValue.code,
                errorResponse.errorValue.message
            )
        }
    }

    @Throws(IOException::class)
    override fun getMedia(
        token: String,
        after: String?,
        before: String?,
        limit: Int,
        listener: ResponseCallback<MediaResponse>
    ) {
        httpClient.getAsync(
            url = "https://graph.instagram.com/me/media",
            queryParams = {
                addQueryParameter("access_token", token)
                addQueryParameter("before", before)
                addQueryParameter("after", after)
                addQueryParameter("limit", limit.toString())
                addQueryParameter(
                    "fields",
                    "id,caption,media_type,media_url,permalink,thumbnail_url,timestamp,username,children{media_url,media_type,permalink,thumbnail_url,timestamp,username,id}"
                )
            },
            onResponse = { response ->
                try {
                    // Any exception inside this block, including a JSON parse failure, is caught
                    // below and reported to the listener with code -1.
                    val resJson = response.body?.string()
                    if (response.isSuccessful) {
                        // If Gson yields null, for example for an empty body, the callback returns
                        // and the listener receives no call at all.
                        val mediaResponse = Gson().fromJson(resJson, MediaResponse::class.java)
                            ?: return@getAsync
                        listener.onSuccess(mediaResponse)
                    } else {
                        val errorResponse = Gson().fromJson(resJson, ErrorResponse::class.java)
                        listener.onError(
                            errorCode = errorResponse.errorValue.code,
                            errorMessage = errorResponse.errorValue.message
                        )
                    }
                } catch (e: Exception) {
                    // Local failures use -1 as the error code, with the exception's message or
                    // "Unknown Error" when there is none.
                    listener.onError(
                        errorCode = -1,
                        errorMessage = e.message ?: "Unknown Error"
                    )
                }
            },
            onFailure = { e ->
                listener.onError(
                    errorCode = -1,
                    errorMessage = e.message ?: "Unknown Error"
                )
            }
        )
    }

    @Throws(IOException::class)
    override fun getProfileSync(token: String): Profile {
        // Only the id and username fields are requested, matching what Profile is parsed from.
        val response = httpClient.getSync(
            url = "https://graph.instagram.com/me",
            queryParams = {
                addQueryParameter("access_token", token)
                addQueryParameter("fields", "id,username")
            }
        )
        val resJson = response.body?.string()
        return if (response.isSuccessful) {
            Gson().fromJson(resJson, Profile::class.java)
        } else {
            // sth went wrong, retrieve response error.
            val errorResponse = Gson().fromJson(resJson, ErrorResponse::class.java)
            throw InstagramApiException(
                errorResponse.errorValue.code,
                errorResponse.errorValue.message
            )
        }
    }

    @Throws(IOException::class)
    override fun getProfile(token: String, listener: ResponseCallback<Profile>) {
        httpClient.getAsync(
            url = "https://graph.instagram.com/me",
            queryParams = {
                addQueryParameter("access_token", token)
                addQueryParameter("fields", "id,username")
            },
            onResponse = { response ->
                try {
                    val resJson = response.body?.string()
                    if (response.isSuccessful) {
                        // As in getMedia, a null parse result returns early without notifying the
                        // listener.
                        val profile = Gson().fromJson(resJson, Profile::class.java)
                            ?: return@getAsync
                        listener.onSuccess(profile)
                    } else {
                        val errorResponse = Gson().fromJson(resJson, ErrorResponse::class.java)
                        listener.onError(
                            errorCode = errorResponse.errorValue.code,
                            errorMessage = errorResponse.errorValue.message
                        )
                    }
                } catch (e: Exception) {
                    listener.onError(
                        errorCode = -1,
                        errorMessage = e.message ?: "Unknown Error"
                    )
                }
            },
            onFailure = { e ->
                listener.onError(
                    errorCode = -1,
                    errorMessage = e.message ?: "Unknown Error"
                )
            }
        )
    }

    /**
     * Example: the stored cursor is "A" and the response has no paging, so the cursor becomes null
     * and isEnded becomes true. On a first call the stored cursor is null, and a response whose
     * after cursor is "B" stores "B" and leaves isEnded false.
     */
    private fun applyMediaResponse(response: MediaResponse) {

        val mediaList = response.mediaList
        val paging = response.paging
        // The old cursor must be captured before it is overwritten, because the end test compares
        // the old value with the new one.
        val nextCursor = store.nextCursor
        if (paging == null) {
            store.nextCursor = null
        } else {
            store.nextCursor = paging.cursors.after
        }
        // Ended once a previously present cursor is no longer returned
        store.isEnded =
            (nextCursor != null &&
                    store.nextCursor == null)
        // This replaces the list instead of appending to it, so getMediaList returns only the most
        // recent page.
        store.mediaList = mediaList
    }

    @Throws(IOException::class)
    override fun getMoreMedia(token: String, limit: Int, listener: ResponseCallback<Unit>) {
        // Paging has ended, so success is reported at once without a network request.
        if (store.isEnded) {
            listener.onSuccess(Unit)
            return
        }

        getMedia(token, store.nextCursor, null, limit, object: ResponseCallback<MediaResponse> {
            override fun onSuccess(response: MediaResponse) {
                // The store is updated before the listener runs, so onSuccess can read the new
                // page through getMediaList.
                applyMediaResponse(response)
                listener.onSuccess(Unit)
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                listener.onError(errorCode, errorMessage)
            }
        })
    }

    override fun getMediaList(): List<Media> {
        return store.mediaList
    }

    /**
     * Returns the shared MediaStore itself, not the OkHttpClient, so callers can read and change
     * the paging state directly.
     */
    override fun getHttpClient(): MediaStore {
        return store
    }
}
