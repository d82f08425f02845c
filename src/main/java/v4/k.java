package v4;

import java.io.IOException;

/**
 * Glide's image header reader (private in DefaultImageHeaderParser): b reads an unsigned 16-bit
 * value, d an unsigned byte, h fills a buffer, skip moves forward.
 */
public interface k {
    int b() throws IOException;

    short d() throws IOException;

    int h(int length, byte[] buffer) throws IOException;

    long skip(long n) throws IOException;
}
