/*
 * Stand-in for AndroidMediaObjectFactory of the vendored media pipeline library: the Android side
 * of MediaComposer, one frame helper per factory.
 */
package com.peldalix.jokefaces.videoanimation.android;

import android.content.Context;

import com.peldalix.jokefaces.videoanimation.mydomain.domain.IAndroidMediaObjectFactory;

public class AndroidMediaObjectFactory implements IAndroidMediaObjectFactory {

    private final Context context;
    private final EglUtil eglUtil = new EglUtil();

    public AndroidMediaObjectFactory(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public EglUtil getEglUtil() {
        return eglUtil;
    }
}
