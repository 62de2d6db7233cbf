/*
 * Stand-in for the Uri of the media pipeline library the app vendored under its own package (not
 * served): names a source file by its path.
 */
package com.peldalix.jokefaces.videoanimation.mydomain;

public class Uri {

    private final String uri;

    public Uri(String uri) {
        this.uri = uri;
    }

    public String getString() {
        return uri;
    }

    /** The file path, without a file:// scheme. */
    public String getPath() {
        return uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
    }

    @Override
    public String toString() {
        return uri;
    }
}
