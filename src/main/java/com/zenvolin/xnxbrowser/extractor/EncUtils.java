/*
 * Builds one shared CipherHelper when the class first loads and exposes decrypt, which turns
 * stored strings into plain text. Two of the helper's configuration values come from native
 * methods. Any failure during that setup is rethrown unchanged, so the class fails to initialize.
 */
package com.zenvolin.xnxbrowser.extractor;

import com.google.android.gms.internal.ads.h6_2;

import crypto.CipherHelper;

import java.security.SecureRandom;

import javax.crypto.spec.IvParameterSpec;

public final class EncUtils {
    public static final CipherHelper decryptor;

    static {
        try {
            EncUtils utils = new EncUtils();
            // Must run before k() and s() are called, because they are native methods bound from
            // this library.
            System.loadLibrary("native-code");
            byte[] ivBytes = new byte[16];
            h6_2 config = new h6_2();
            config.d = utils.k();
            config.c = utils.s();
            // The same array backs the IvParameterSpec built two lines below.
            config.b = ivBytes;
            config.e = SecureRandom.getInstance("SHA1PRNG");
            config.f = new IvParameterSpec((byte[])config.b);
            decryptor = new CipherHelper(config, 11);
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Native accessors; their names are bound by JNI.
    private native String k();
    public native String s();
    /**
     * Errors from the helper are printed and turned into a null return, so callers must handle
     * null rather than catch an exception.
     */
    public static String decrypt(String string) {
        CipherHelper helper = decryptor;
        try {
            return helper.decrypt(string);
        }
        catch(Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    // Rethrows the original throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
