/*
 * onCreate builds the managers, copies the stored texts into memory and only then starts Koin,
 * whose singles hand out these same objects. The init response and the first-open and rate-us
 * flags go straight through CacheManager, so they survive restarts. The text map lives only in
 * memory unless saveStaticKeys is also called.
 */
package com.peldalix.jokefaces;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldalix.jokefaces.api.response.JokeInitResponse;
import com.teldetro.ares.helper.CacheManager;
import com.teldetro.ares.network.NetworkFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The application. mInstance gives every screen the one CacheManager and NetworkFactory (the same
 * instances Koin injects), the static texts of the current language, the cached init response and
 * the first-open and rate-us flags. onCreate starts Koin with the app's definitions (AppModule.kt).
 */
public class BaseApplication extends Application {

    /**
     * Null until onCreate runs; it is assigned first there, so anything started later in onCreate
     * can already reach it.
     */
    public static BaseApplication mInstance;

    private static final String KEY_FIRST_OPEN = "isFirstOpen";
    private static final String KEY_RATE_US_SHOWED = "didRateUsShowed";

    private CacheManager cacheManager;
    private NetworkFactory networkFactory;
    /**
     * Key to text in the current language; starts as the keys stored by the last run.
     */
    private final HashMap<String, String> staticKeys = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Order matters: cacheManager must exist before its stored keys are copied, and both
        // managers must exist before Koin, whose singles read them.
        mInstance = this;
        cacheManager = new CacheManager(this);
        networkFactory = new NetworkFactory(this);
        staticKeys.putAll(cacheManager.getStaticKeys());
        AppModuleKt.startAppKoin(this);
    }

    @NonNull
    public CacheManager getCacheManager() {
        return cacheManager;
    }

    @NonNull
    public NetworkFactory getNetworkFactory() {
        return networkFactory;
    }

    @NonNull
    public Map<String, String> getStaticKeys() {
        // Returns the live map, not a copy, so later setStaticKeys calls show up in any reference
        // already handed out.
        return staticKeys;
    }

    /**
     * Merges keys into the texts in memory; a key already there takes the new text.
     */
    public void setStaticKeys(@NonNull Map<?, ?> keys) {
        for (Map.Entry<?, ?> entry : keys.entrySet()) {
            // Null keys or values are skipped; the rest go through toString, so an Integer value 5
            // is stored as "5".
            if (entry.getKey() != null && entry.getValue() != null) {
                staticKeys.put(entry.getKey().toString(), entry.getValue().toString());
            }
        }
    }

    /**
     * Stores keys in the cache, where the next run and CacheManager.getStaticKey read them.
     */
    public void saveStaticKeys(@NonNull Map<?, ?> keys) {
        // Writes only to the cache; the in-memory map changes only through setStaticKeys.
        cacheManager.saveStaticKeys(keys);
    }

    /**
     * The init response last saved, or null before the first one.
     */
    @Nullable
    public JokeInitResponse getInitResponse() {
        return cacheManager.readObject(JokeInitResponse.class);
    }

    /**
     * Saves the response where cacheManager.readObject(JokeInitResponse.class) reads it; null saves
     * nothing.
     */
    public void saveInitResponse(@Nullable JokeInitResponse initResponse) {
        if (initResponse != null) {
            cacheManager.writeObject(initResponse);
        }
    }

    /**
     * True until saveFirstOpen is called, on this and every later run.
     */
    public boolean isFirstOpen() {
        // Nothing stored yet reads as TRUE.
        return cacheManager.read(KEY_FIRST_OPEN, Boolean.TRUE);
    }

    public void saveFirstOpen() {
        cacheManager.write(KEY_FIRST_OPEN, Boolean.FALSE);
    }

    /**
     * Whether the rate-us prompt was shown; kept across runs, so it is shown once.
     */
    public boolean getDidRateUsShowed() {
        // Defaults to FALSE when nothing is stored.
        return cacheManager.read(KEY_RATE_US_SHOWED, Boolean.FALSE);
    }

    public void setDidRateUsShowed(boolean didRateUsShowed) {
        cacheManager.write(KEY_RATE_US_SHOWED, didRateUsShowed);
    }
}
