/*
 * Describes HTTP endpoints for Retrofit: annotations give each path relative to the client's base
 * URL plus its query, path or form fields. The return type decides delivery: Observable through
 * the RxJava2 adapter, Call for execute or enqueue, or a suspend function returning the body
 * directly.
 */
package com.torriren.profileinsta.data.service

import com.torriren.profileinsta.data.local.model.VersionInfo
import com.torriren.profileinsta.data.local.model.model.ProfileResponse
import com.torriren.profileinsta.data.local.model.result.FollowerListResponse
import com.torriren.profileinsta.data.local.model.result.UserListResponse
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface CallApi {
    /**
     * The same search endpoint is also exposed as getListFirst (Call) and getListUserCorou
     * (suspend).
     */
    @GET("web/search/topsearch")
    fun getListUser(@Query("context") context: String,@Query("count") count: Int, @Query("query") query: String): Observable<FollowerListResponse>

    @GET("web/search/topsearch")
    fun getListFirst(@Query("context") context: String,@Query("count") count: Int, @Query("query") query: String): Call<FollowerListResponse>

    /**
     * Sends five form-encoded fields in a POST body.
     */
    @FormUrlEncoded
    @POST("report.php")
    fun sendCrash(@Field("code") code: String, @Field("name") name: String, @Field("e") e: String, @Field("app") app: String, @Field("activity") activity: String): Call<String>

    @GET(value = "support/update.php")
    fun checkUpdate(): Call<VersionInfo>

    @GET(value = "api/v1/users/{id}/info/")
    fun getInforUser(@Path("id") id: String): Call<ProfileResponse>

    @GET
    fun getMedia(@Url url: String):  Call<String>

    @GET
    fun getUserString(@Url url: String): Call<String>

    /**
     * A leading slash resolves against the host root, dropping any path in the base URL.
     */
    @GET("/simsim.php")
    fun getChat(@Query("lc") lc: String, @Query("deviceId") deviceId: String, @Query("bad") bad: Int, @Query("txt") txt: String): Call<String>

    @GET("/")
    fun getSussgest(): Call<String>

    @GET("web/search/topsearch")
    suspend fun getListUserCorou(@Query("context") context: String, @Query("count") count: Int, @Query("query") query: String): FollowerListResponse

    @GET
    suspend fun getListUserCorouOther(@Url url: String): UserListResponse
}
