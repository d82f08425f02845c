/*
 * Holds the CacheControl given at construction as a final field, so the policy never changes
 * afterwards.
 */
package app.cache;

import okhttp3.CacheControl;

/**
 * The request factory the DI module builds around the cache policy (ActionHandler type 11); it
 * only keeps the policy.
 */
public final class CacheAdapter {
    public final CacheControl cacheControl;

    public CacheAdapter(CacheControl cacheControl) {
        this.cacheControl = cacheControl;
    }
}
