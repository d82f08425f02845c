/*
 * Reads four bytes as one big-endian int without changing the array.
 */
package psextractor;

/**
 * Stands in for ExoPlayer's private PsBinarySearchSeeker.peekIntAtPosition: the big-endian int at
 * a position of the array.
 */
public final class StartCodeReader {
    private StartCodeReader() {
    }

    public static int peekIntAt(int position, byte[] data) {
        // Each & 255 stops a negative byte from sign-extending over the higher bits. For example,
        // bytes 12 34 56 78 hex give 0x12345678. position + 3 must lie inside the array.
        return ((data[position] & 255) << 24) | ((data[position + 1] & 255) << 16) | ((data[position + 2] & 255) << 8) | (data[position + 3] & 255);
    }
}
