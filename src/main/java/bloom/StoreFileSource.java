/*
 * One-method lookup for the file that holds the bloom filter.
 */
package bloom;

import java.io.File;

/**
 * Gives the file in which the ad-blocking bloom filter is stored.
 */
public interface StoreFileSource {
    File getBloomFilterStore();
}
