/*
 * A 64-entry lookup table in which each 6-bit group of input is used as the index and gives the
 * ASCII byte of that Base64 digit. Example: 0 gives 'A', 26 gives 'a', 52 gives '0' and 63 gives
 * '/'.
 */
package app.codec;

/**
 * Stands in for the encode table of android.util.Base64.Encoder (private there): the standard
 * Base64 alphabet of RFC 2045, as bytes.
 */
public final class Base64Tables {
    public static final byte[] ALPHABET = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
            'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f',
            'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
            'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/',
    };

    private Base64Tables() {
    }
}
