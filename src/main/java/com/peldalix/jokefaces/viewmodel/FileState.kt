/*
 * Either a loaded file's text, or an error message with an optional cause.
 */
package com.peldalix.jokefaces.viewmodel

sealed class FileState {

    data class Success(val fileString: String) : FileState()

    data class Error(val message: String, val cause: Exception? = null) : FileState()

}
