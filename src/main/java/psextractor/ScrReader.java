/*
 * Peeks at the 33-bit clock value of an MPEG-2 program stream pack without moving the buffer. It
 * copies nine bytes, checks the fixed marker bits, and then joins the clock bits scattered among
 * those bytes.
 */
package psextractor;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.ParsableByteArray;

/**
 * Stands in for ExoPlayer's package-private PsDurationReader.readScrValueFromPack: reads the
 * system clock reference of a pack header, or C.TIME_UNSET when the marker bits do not match.
 */
public final class ScrReader {
    private ScrReader() {
    }

    public static long readScrValue(ParsableByteArray packetBuffer) {
        int originalPosition = packetBuffer.getPosition();
        // With fewer than nine bytes left there is no full field to check; the position stays
        // untouched.
        if (packetBuffer.bytesLeft() < 9) {
            return C.TIME_UNSET;
        }
        byte[] scrBytes = new byte[9];
        packetBuffer.readBytes(scrBytes, 0, 9);
        // Restoring the position makes the method a peek, so the caller can still read the same
        // bytes.
        packetBuffer.setPosition(originalPosition);
        // The first byte's top two bits must be 01 with bit 2 set, and the other checks test
        // single marker bits between clock fields. Any mismatch returns TIME_UNSET.
        if ((scrBytes[0] & 0xC4) != 0x44 || (scrBytes[2] & 0x04) != 0x04 || (scrBytes[4] & 0x04) != 0x04
                || (scrBytes[5] & 0x01) != 0x01 || (scrBytes[8] & 0x03) != 0x03) {
            return C.TIME_UNSET;
        }
        // The field widths 3+2+8+5+2+8+5 add up to 33 bits, highest first; for example, bits 5 to
        // 3 of byte 0 land in bits 32 to 30. Masking after the widening cast removes sign
        // extension.
        return (((long) scrBytes[0] & 0x38) >> 3) << 30
                | ((long) scrBytes[0] & 0x03) << 28
                | ((long) scrBytes[1] & 0xFF) << 20
                | (((long) scrBytes[2] & 0xF8) >> 3) << 15
                | ((long) scrBytes[2] & 0x03) << 13
                | ((long) scrBytes[3] & 0xFF) << 5
                | ((long) scrBytes[4] & 0xF8) >> 3;
    }
}
