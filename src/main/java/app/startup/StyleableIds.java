package app.startup;

/** Attribute id groups of styleable declarations. */
public abstract class StyleableIds {
    /**
     * These arrays are shared and mutable; a write through any reference changes them for every
     * reader.
     */
    public static final int[] tabCountViewAttrs = {2130969955, 2130969956, 2130969957, 2130969958};
    public static final int[] groupAttrIds5 = {2130969871, 2130969872, 2130969873, 2130969874, 2130969875};
    public static final int[] groupAttrIds8 = {2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706};
    public static final int[] nativeAdViewAttrs = {2130969286};
    public static final int[] templateViewAttrs = {2130969206};
    /** NativeAdViewProxy reads the same boolean at index 0 as NativeAdViewDownload: true picks the landscape layout. */
    public static final int[] nativeAdViewProxyAttrs = nativeAdViewAttrs;
}
