package work;

public abstract class InputMergerTags {
    public static final String TAG;

    static {
        // Holds one prefixed tag string, computed once when the class loads and shared by every
        // user.
        String tagWithPrefix = ComponentBase.tagWithPrefix("InputMerger");
        nh.Intrinsics.e(tagWithPrefix, "tagWithPrefix(\"InputMerger\")");
        TAG = tagWithPrefix;
    }
}
