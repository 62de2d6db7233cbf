package com.peldalix.jokefaces.helper

import java.io.File
import java.io.FileInputStream

/**
 * Outcome of a step that can fail without throwing: Success carries the model, Error a message
 * and the exception behind it, if any.
 */
abstract class Handling<out T> {
    class Success<out T>(val model: T) : Handling<T>()
    class Error(val message: String, val exception: Exception? = null) : Handling<Nothing>()
}

/**
 * Reads the whole file as text. A missing or unreadable file gives an Error instead of throwing.
 */
fun getStringFromJsonFile(file: File): Handling<String> {
    try {
        return Handling.Success(FileInputStream(file).bufferedReader().use { it.readText() })
    } catch (e: Exception) {
        return Handling.Error("FileReadError", e)
    }
}
