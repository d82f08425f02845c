/*
 * Pairs a cipher configuration object with an int kind, both fixed at construction, for decrypting
 * strings.
 */
package crypto;

import com.google.android.gms.internal.ads.h6_2;

/**
 * Holds the cipher settings EncUtils builds from the keys of the native library "native-code".
 * That library is not part of this build, so EncUtils fails to load before any helper exists,
 * and no decryption is written here.
 */
public final class CipherHelper {
    public final h6_2 config;
    public final int kind;

    /**
     * Both values are stored as given, with no null check on config.
     */
    public CipherHelper(h6_2 config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    public String decrypt(String string) {
        throw new UnsupportedOperationException("The key is held by the native library, which is not available");
    }
}
