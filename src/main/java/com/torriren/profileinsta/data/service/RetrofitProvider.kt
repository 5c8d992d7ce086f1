/*
 * Holds the shared Retrofit and OkHttp builders and the header interceptor that
 * ApiFactory.createApi combines into a client.
 */
package com.torriren.profileinsta.data.service

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.torriren.profileinsta.utils.Config
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {
    /**
     * Fixed to Config's base URL with the RxJava2 adapter and Gson converter. Because builders are
     * mutable, anything a caller adds stays for later callers.
     */
    internal val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
        .baseUrl(Config.getInstagramUrl())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())

    /**
     * Built by ClientBuilderProvider on the first getClientBuilder call, then the same instance is
     * returned every time; the default lazy is synchronized.
     */
    private val clientBuilder : Lazy<OkHttpClient.Builder> = lazy(ClientBuilderProvider)

    fun getClientBuilder(): OkHttpClient.Builder {
        return clientBuilder.value
    }

    private object ClientBuilderProvider : Function0<OkHttpClient.Builder> {
        override operator fun invoke(): OkHttpClient.Builder {
            return OkHttpClient.Builder()
        }
    }

    /**
     * Copies each request with fixed headers, the cookie captured at construction and Config's
     * User-Agent, keeping its method and body.
     */
    class HeaderInterceptor constructor(private val cookie: String) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val builder: Request.Builder = chain.request().newBuilder()
                .header("X-IG-Connection-Type", "WIFI")
                .header("X-IG-Capabilities", "3Q4=")
                .header("Accept-Language", "en-US")
                .header("Accept-Language", "en-US")
                .header("Accept-Encoding", "deflate, sdch")
                .header("cookie", cookie)
            builder.header("User-Agent", Config.userAgent)
            builder.method(chain.request().method, chain.request().body)
            return chain.proceed(builder.build())
        }

    }
}
