/*
 * Hashes a string's UTF-8 bytes to a 32-bit int with MurmurHash2's block, tail and final mixing
 * under a fixed seed, so equal strings always give equal keys.
 */
package app.items;

import java.nio.charset.StandardCharsets;

/**
 * 32-bit MurmurHash2 keys for the ad-block bloom filter (ItemHasher).
 */
public final class ItemKeys {

    private static final int SEED = 0x9747b28c;

    private ItemKeys() {
    }

    public static int keyOf(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        int length = data.length;
        final int m = 0x5bd1e995;
        int h = SEED ^ length;
        int blocks = length / 4;
        for (int i = 0; i < blocks; i++) {
            int offset = i * 4;
            // Blocks are read little-endian, and & 0xff keeps negative bytes from sign-extending.
            int k = (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8)
                    | ((data[offset + 2] & 0xff) << 16) | ((data[offset + 3] & 0xff) << 24);
            k *= m;
            k ^= k >>> 24;
            k *= m;
            h *= m;
            h ^= k;
        }
        int tail = blocks * 4;
        // The cases fall through, so every leftover byte folds in: 5 bytes give one block plus one
        // tail byte.
        switch (length % 4) {
            case 3:
                h ^= (data[tail + 2] & 0xff) << 16;
            case 2:
                h ^= (data[tail + 1] & 0xff) << 8;
            case 1:
                h ^= data[tail] & 0xff;
                h *= m;
        }
        h ^= h >>> 13;
        h *= m;
        h ^= h >>> 15;
        return h;
    }
}
