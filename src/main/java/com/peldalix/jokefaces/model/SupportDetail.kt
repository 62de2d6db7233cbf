/*
 * Mutable support entry with its messages; all fields have defaults, so partial data still builds
 * it.
 */
package com.peldalix.jokefaces.model

import com.peldalix.jokefaces.api.models.Message

data class SupportDetail(var id: Int? = null, var name: String? = null, var is_open: Int? = null,var is_read:Int =0,var is_expired:Boolean =false, var created_at: String? = null, var messages: List<Message>? = null)
