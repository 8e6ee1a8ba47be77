/*
 * Builds backend service interfaces through one Retrofit instance. Its OkHttp client stamps each
 * request with the current header values and token, and feeds each response's Date header into the
 * shared ServerClock. Retrofit and the client are made on the first create call, so the base URL
 * is read then and later changes to it are not seen. Header values, by contrast, are read again
 * for every request.
 */
package com.elritix.common.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit over one OkHttp client whose requests carry the [RequestHeaders] and the user's token.
 */
class ServiceFactory : NetworkClient {
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    override val clock = ServerClock()

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build one client.
     */
    private val retrofit: Retrofit by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                    .header("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
                    .header("User-Agent", RequestHeaders.UA)
                    .header("X-App-Version", NetworkConfig.versionName)
                    .header("X-App-Fc", RequestHeaders.CHANNEL)
                    .header("X-Media-Source", RequestHeaders.MEDIA_SOURCE ?: "")
                    .header("Device-Uuid", RequestHeaders.DEVICE_ID)
                    .header("Accept-Language", RequestHeaders.LANG)
                    .header("X-TIMEZONE", RequestHeaders.TIMEZONE)
                    .header("X-OPERATOR", RequestHeaders.OPERATOR_INFO)
                    .header("Authorization", NetworkConfig.token)
                    .build()
                val response = chain.proceed(request)
                // A missing or unparseable Date leaves the clock as it was. A response dated 2500
                // ms ahead of the device sets an offset of 2 seconds.
                response.headers.getDate("Date")?.let { clock.update(it.time) }
                response
            }
            .build()
        Retrofit.Builder()
            .baseUrl(NetworkConfig.baseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    override fun <T> create(service: Class<T>): T = retrofit.create(service)
}
