package bloom;

import app.media.hash.ItemHasher;
import kotlin.math.MathKt;

import java.io.Serializable;
import java.util.BitSet;

/**
 * Bloom filter sized for the expected number of insertions at a 1% false-positive rate.
 */
public final class BloomFilter implements Filter, Serializable{
    public final ItemHasher hasher;
    public final int hashCount;
    public final BitSet bits;

    public BloomFilter(int expectedInsertions,ItemHasher hasher){
        this.hasher  = hasher;
        // The optimal bit count for 1% false positives is -n·ln(0.01)/(ln 2)^2. For 1000
        // insertions that is about 9585 bits, and it is floored at 1.
        int bitSize =MathKt.roundToInt((Math.log(0.01) * -expectedInsertions) / (Math.log(2.0) * Math.log(2.0)));
        if(bitSize < 1){
            bitSize = 1;
        }
        // The hash count is (bits/n)·ln 2. With 9585 bits and 1000 insertions that is about 6.6
        // before MathKt.roundToInt, and it is floored at 1.
        int numHashFunctions =MathKt.roundToInt((Math.log(2.0) * bitSize)/expectedInsertions);
        if(numHashFunctions < 1){
            numHashFunctions = 1;
        }
        hashCount = numHashFunctions;
        bits = new BitSet(bitSize);
    }

    /** Sets the item's hashCount bits (double hashing from the hasher's one 32-bit hash). */
    @Override
    public void put(Object item) {
        int hash = hasher.hashItem(item);
        for (int i = 0; i < hashCount; i++) {
            bits.set(index(hash, i));
        }
    }

    /** False when one of the item's bits is clear: the item was never put. */
    @Override
    public boolean mightContain(Object item) {
        int hash = hasher.hashItem(item);
        for (int i = 0; i < hashCount; i++) {
            if (!bits.get(index(hash, i))) {
                return false;
            }
        }
        return true;
    }

    // The second hash is the first with its halves swapped, made odd so that no step is 0.
    private int index(int hash, int i) {
        return Math.floorMod(hash + i * (Integer.rotateLeft(hash, 16) | 1), bits.size());
    }
}
