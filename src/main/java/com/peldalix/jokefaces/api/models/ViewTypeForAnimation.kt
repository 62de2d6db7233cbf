/*
 * Pairs each view type with an int code and a response string.
 */
package com.peldalix.jokefaces.api.models

enum class ViewTypeForAnimation(val type: Int, val response: String){
    POSTER(0,"VIDEO"),
    VIDEO(1, "GIF")
}
