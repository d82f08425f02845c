/*
 * Holds the WorkManager log tag for InputMerger, computed once at class load.
 */
package work;

public abstract class InputMergerTags {
    public static final String TAG;

    static {
        String tagWithPrefix = androidx.work.Logger.tagWithPrefix("InputMerger");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(\"InputMerger\")");
        TAG = tagWithPrefix;
    }
}
