/*
 * Byte-level source for parsing image headers. Every method may throw IOException, and running out
 * of bytes is reported with EndOfFileException.
 */
package v4;

import java.io.IOException;

/**
 * Glide's image header reader (private in DefaultImageHeaderParser): getUInt16 reads an unsigned
 * 16-bit value, getUInt8 an unsigned byte, read fills a buffer, skip moves forward.
 */
public interface ImageHeaderReader {
    int getUInt16() throws IOException;

    short getUInt8() throws IOException;

    int read(int length, byte[] buffer) throws IOException;

    long skip(long n) throws IOException;
}
