/*
 * Exposes the Kotlin flatten function as a reusable function reference, shared through FLATTEN. It
 * turns a list of iterables into one list that holds all their elements in order; for example,
 * [[1, 2], [3]] becomes [1, 2, 3].
 */
package app.browser;

import java.util.List;

public final class FlattenFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final FlattenFunction FLATTEN = new FlattenFunction(1, kotlin.collections.CollectionsKt.class, "flatten", "flatten(Ljava/lang/Iterable;)Ljava/util/List;", 1);

    @Override
    public final Object invoke(Object obj) {
        List p0 = (List) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
        return kotlin.collections.CollectionsKt.flatten((Iterable) p0);
    }

    public FlattenFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
