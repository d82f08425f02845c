/*
 * Concrete holder that stores a ShimmerConfig as target under tag 0, and adds two linked buffers
 * plus index, retry and state fields for its callers.
 */
package app.media.state;

import app.buffer.BufferDefaults;
import app.buffer.LinkedBuffer;

import app.config.ShimmerConfig;

public final class MediaStateHolderImpl
        extends MediaStateHolder {
    public final LinkedBuffer primaryList = new LinkedBuffer(BufferDefaults.DEFAULT);
    public final LinkedBuffer secondaryList = new LinkedBuffer(4);
    public int currentIndex;
    public int retryCount;
    public boolean isRefreshing;
    public boolean isPaused;

    public MediaStateHolderImpl(ShimmerConfig shimmerConfig) {
        super(shimmerConfig, 0);
    }
}
