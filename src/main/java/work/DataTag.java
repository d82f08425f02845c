/*
 * Holds the WorkManager log tag for Data, built once when the class loads.
 */
package work;

public abstract class DataTag {
    public static final String TAG;

    static {
        String tagWithPrefix = androidx.work.Logger.tagWithPrefix("Data");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"Data\")");
        TAG = tagWithPrefix;
    }
}
