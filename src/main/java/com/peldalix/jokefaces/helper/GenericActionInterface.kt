package com.peldalix.jokefaces.helper

/**
 * Lets a view model hand an action (for example "IntroEnds") back to its screen.
 */
interface GenericActionInterface<T> {
    fun onAction(action: T?)
}
