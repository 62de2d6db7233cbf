/*
 * Wraps a mutable string-to-string map so it can be Java-serialized.
 */
package com.peldalix.jokefaces.api.models

import java.io.Serializable

class JokeStaticKeys : Serializable {
    var staticKeys: MutableMap<String, String> = mutableMapOf()
}
