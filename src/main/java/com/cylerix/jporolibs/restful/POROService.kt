/*
 * Retrofit interface for the backend: a raw download from any URL, the suggestion lookup and the
 * feedback submission.
 */
package com.cylerix.jporolibs.restful

import com.cylerix.jporolibs.entry.SuggestionEntry
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface POROService {
    @GET
    fun downloadFileWithDynamicUrlSync(@Url fileUrl: String): Call<ResponseBody>

    /**
     * The leading slash resolves the path from the host root of the base URL, dropping any path
     * the endpoint itself has.
     */
    @GET("/api/v1/mobile/app/suggestion")
    fun info(@Query("language") language: String, @Query("platform") platform: String, @Query("app") app: String): Call<RestDataModel<SuggestionEntry>>

    /**
     * These values are sent as form fields in the POST body rather than as query parameters.
     */
    @FormUrlEncoded
    @POST("/api/v1/mobile/feedback/add")
    fun feedback(@Field("app") app: String, @Field("platform") platform: String, @Field("rating") rating: Int, @Field("message") message: String, @Field("info") info: String): Call<RestModel>
}
