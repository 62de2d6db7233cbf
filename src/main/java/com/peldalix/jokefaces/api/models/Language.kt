/*
 * Holds a language's name and code, both optional and null by default.
 */
package com.peldalix.jokefaces.api.models

data class Language (
    val name: String? = null,
    val code: String? = null,
)
