/*
 * Builds a Retrofit client for the given base URL with a Moshi converter and returns a
 * DownloadFileInterface implementation.
 */
package com.peldalix.jokefaces.api

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class RetrofitFactory(val baseUrl: String) {
    val BASE_URL = baseUrl

    fun makeRetrofitService(): DownloadFileInterface {
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(MoshiConverterFactory.create())
            .build().create(DownloadFileInterface::class.java)
    }
}
