package com.peldalix.jokefaces.utils;

/**
 * The app's FileProvider (authority com.peldalix.jokefaces.fileprovider), through which a made
 * video is shared as a content:// Uri. Java, so that Kotlin callers reach the inherited static
 * getUriForFile through this class.
 */
public class FileProvider extends androidx.core.content.FileProvider {
}
