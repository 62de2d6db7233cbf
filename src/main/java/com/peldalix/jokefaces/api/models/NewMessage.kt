/*
 * Holds new message text, paired with a support id that defaults to 0.
 */
package com.peldalix.jokefaces.api.models

data class NewMessage(var support_id: Int = 0,
                      var message: String? = null)
