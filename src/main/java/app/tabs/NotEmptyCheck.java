/*
 * Kotlin function-reference object for CollectionsKt.isNotEmpty: when invoked with a List, it
 * returns Boolean true if the list has elements.
 */
package app.tabs;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class NotEmptyCheck extends FunctionReferenceImpl implements Function1 {
    /**
     * Single shared instance; arity 1, the name and the signature describe the referenced
     * isNotEmpty function.
     */
    public static final NotEmptyCheck INSTANCE = new NotEmptyCheck(1, CollectionsKt.class, "isNotEmpty", "isNotEmpty(Ljava/util/Collection;)Z", 1);

    @Override
    public final Object invoke(Object param) {
        List list = (List) param;
        Intrinsics.checkNotNullParameter(list, "p0");
        return Boolean.valueOf(!((Collection) list).isEmpty());
    }

    public NotEmptyCheck(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
