package app.ads;

import android.util.Log;

/**
 * Loads the ad-block hosts into the bloom filter; failures go to its logger (BackgroundTask
 * kind 1).
 */
public final class BloomFilterLoader {
    public final Logger logger;

    public BloomFilterLoader() {
        this.logger = (tag, message, throwable) -> Log.e(tag, message, throwable);
    }

    /** Where the loader reports errors. */
    public interface Logger {
        void error(String tag, String message, Throwable throwable);
    }
}
