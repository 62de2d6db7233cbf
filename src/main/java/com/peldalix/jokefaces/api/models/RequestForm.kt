/*
 * Holds optional name, email and message fields, all mutable and null by default.
 */
package com.peldalix.jokefaces.api.models

data class RequestForm(
    var name: String? = null,
    var email: String? = null,
    var message: String? = null
)
