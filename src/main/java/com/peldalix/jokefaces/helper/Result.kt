package com.peldalix.jokefaces.helper

import retrofit2.Call
import retrofit2.Response

/**
 * What Call.enqueue hands back: the response, or the error the call failed with.
 */
sealed class Result<T> {
    class Success<T>(val call: Call<T>, val response: Response<T>) : Result<T>()
    class Failure<T>(val call: Call<T>, val error: Throwable) : Result<T>()
}
