/*
 * Declares a Retrofit GET endpoint that streams the body from the given URL.
 */
package com.peldalix.jokefaces.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadFileInterface {
    @Streaming
    @GET
    fun downloadFileByUrl(@Url fileUrl: String): Call<ResponseBody>
}
