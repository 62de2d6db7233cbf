/*
 * Stand-in for IAndroidMediaObjectFactory of the vendored media pipeline library: hands MediaComposer
 * the frame helper it moves pictures with.
 */
package com.peldalix.jokefaces.videoanimation.mydomain.domain;

import com.peldalix.jokefaces.videoanimation.android.EglUtil;

public interface IAndroidMediaObjectFactory {

    EglUtil getEglUtil();
}
