/*
 * Single-method mapping that turns a timeUs argument into the long index a search seeks toward.
 */
package w5;

/**
 * Stand-in for ExoPlayer's protected BinarySearchSeeker.SeekTimestampConverter: maps a time in
 * microseconds to the seeker's target index (a FLAC sample number).
 */
public interface IndexMapper {
    long getIndex(long timeUs);
}
