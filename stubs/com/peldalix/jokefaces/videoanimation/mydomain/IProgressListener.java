/*
 * Stand-in for IProgressListener of the vendored media pipeline library: what MediaComposer reports
 * while it composes.
 */
package com.peldalix.jokefaces.videoanimation.mydomain;

public interface IProgressListener {

    void onMediaStart();

    /** progress runs from 0 to 1. */
    void onMediaProgress(float progress);

    void onMediaDone();

    void onMediaPause();

    void onMediaStop();

    void onError(Exception exception);
}
