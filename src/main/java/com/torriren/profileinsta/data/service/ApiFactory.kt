/*
 * Builds Retrofit CallApi clients that send the stored cookie and a fixed set of headers.
 * createApi reuses RetrofitProvider's shared builders with a lenient Gson converter.
 * createApiForUrl and createApiForUrlSimple build fresh OkHttp clients for a given base URL and
 * choose headers per request by host. The cookie is read once, when each client is built, so an
 * existing client keeps sending that value even after the preference changes.
 */
package com.torriren.profileinsta.data.service

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.google.gson.GsonBuilder
import com.torriren.profileinsta.utils.AppPreferences
import com.torriren.profileinsta.utils.Config
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiFactory {

     /**
      * The client targets the base URL fixed in RetrofitProvider.retrofitBuilder, and lenient Gson
      * accepts JSON that strict parsing rejects. Both timeouts are one minute.
      */
     fun createApi(): CallApi {
         val cookie = loadCookie()

        val builder: OkHttpClient.Builder = RetrofitProvider.getClientBuilder()
        builder.readTimeout(1, TimeUnit.MINUTES)
        builder.connectTimeout(1, TimeUnit.MINUTES)
        builder.addInterceptor(RetrofitProvider.HeaderInterceptor(cookie))
         val gson = GsonBuilder().setLenient().create()
        return RetrofitProvider.retrofitBuilder
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(CallApi::class.java)
    }

    fun createApiForUrl(url: String): CallApi {
        val cookie = loadCookie()
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        builder.readTimeout(1, TimeUnit.MINUTES)
        builder.connectTimeout(1, TimeUnit.MINUTES)
        // Headers are chosen per request. A host whose top private domain starts with "instagram"
        // gets the app-style headers and the cookie. Any other host gets JSON Content-Type and
        // Accept headers. Both branches set the User-Agent from Config and keep the original
        // method and body.
        builder.addInterceptor { chain ->
            if (isInstagramHost(chain.request().url)) {
                val requestBuilder: Request.Builder = chain.request().newBuilder()
                    .header("X-IG-Connection-Type", "WIFI")
                    .header("X-IG-Capabilities", "3Q4=")
                    .header("Accept-Language", "en-US")
                    .header("Accept-Encoding", "deflate, sdch")
                    .header("cookie", cookie)
                requestBuilder.header("User-Agent", Config.userAgent)
                requestBuilder.method(chain.request().method, chain.request().body)
                return@addInterceptor chain.proceed(requestBuilder.build())
            }
            val requestBuilder: Request.Builder = chain.request().newBuilder()
                .header("Content-Type", "application/json; charset=utf-8")
                .header("Accept", "application/json")
            requestBuilder.header("User-Agent", Config.userAgent)
            requestBuilder.method(chain.request().method, chain.request().body)
            return@addInterceptor chain.proceed(requestBuilder.build())
        }
        // Bodies are parsed with a default Gson converter, and methods may return RxJava2
        // Observables as well as Call objects.
        return Retrofit.Builder()
            .baseUrl(url)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(builder.build())
            .build()
            .create(CallApi::class.java)
    }

    /**
     * Uses the same interceptor rules as createApiForUrl, but ScalarsConverterFactory lets String
     * return types, such as getMedia and getUserString, carry the raw response text.
     */
    fun createApiForUrlSimple(url: String): CallApi {

         val cookie = loadCookie()
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        builder.readTimeout(1, TimeUnit.MINUTES)
        builder.connectTimeout(1, TimeUnit.MINUTES)
        builder.addInterceptor { chain ->
            if (isInstagramHost(chain.request().url)) {
                val requestBuilder: Request.Builder = chain.request().newBuilder()
                    .header("X-IG-Connection-Type", "WIFI")
                    .header("X-IG-Capabilities", "3Q4=")
                    .header("Accept-Language", "en-US")
                    .header("Accept-Encoding", "deflate, sdch")
                    .header("cookie", cookie)
                requestBuilder.header("User-Agent", Config.userAgent)
                requestBuilder.method(chain.request().method, chain.request().body)
                return@addInterceptor chain.proceed(requestBuilder.build())
            }
            val requestBuilder: Request.Builder = chain.request().newBuilder()
                .header("Content-Type", "application/json; charset=utf-8")
                .header("Accept", "application/json")
            requestBuilder.header("User-Agent", Config.userAgent)
            requestBuilder.method(chain.request().method, chain.request().body)
            return@addInterceptor chain.proceed(requestBuilder.build())
        }
        return Retrofit.Builder()
            .baseUrl(url)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
            .client(builder.build())
            .build()
            .create(CallApi::class.java)
    }

     private fun isInstagramHost(url: HttpUrl): Boolean {
         return url.topPrivateDomain()?.substringBefore('.') == "instagram"
     }

     // Falls back to the backup cookie when the main one is empty.
     private fun loadCookie(): String {

         // Each branch calls getInstance and reads the preference again; any !! throws
         // NullPointerException when there is no instance or the stored value is null.
         return if (AppPreferences.getInstance()?.getPreference(Config.cookiesKey, String::class.java)!! == "") {
             AppPreferences.getInstance()?.getPreference(Config.cookiesBackupKey, String::class.java)!!
         } else {
             AppPreferences.getInstance()?.getPreference(Config.cookiesKey, String::class.java)!!
         }
     }
}
