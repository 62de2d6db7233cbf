/*
 * Holds one message record; every field is nullable and defaults to null.
 */
package com.peldalix.jokefaces.api.models

data class Message(
    val id: Int? = null,
    val message: String? = null,
    val is_user_message: Int? = null,
    val created_at: String? = null
)
