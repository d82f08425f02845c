/*
 * Holds one mutable static flag, which stays false until code sets it.
 */
package flags;

/**
 * Platform facts recorded when the tunnel starts (ProxyManager).
 */
public final class SdkFlags {
    /** Whether the device runs API level 28 or higher. */
    public static boolean sdkAtLeast28;

    private SdkFlags() {
    }
}
