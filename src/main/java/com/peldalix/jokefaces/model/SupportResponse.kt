/*
 * Wraps the list of support entries; data stays null when absent.
 */
package com.peldalix.jokefaces.model

data class SupportResponse(val data: List<SupportDetail>? = null)
